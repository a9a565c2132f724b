/*
 * Shows a bottom sheet of share targets. When one is tapped, it sends a fixed title and logo plus
 * the caller's url and content text to that platform through the OnekeyShare helper of the
 * ShareSDK library. Each call inflates a new sheet and overwrites the static view fields, so they
 * refer to the latest dialog. One OnekeyShare object is configured before any tap and shared by
 * all four target buttons, which set its platform, show it, then close the sheet.
 */
package com.privenix.hydra.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privenix.core.base.CoreUrl;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.BottomDialog;
import com.privenix.hydra.R;

import java.util.HashMap;

/**
 * 分享
 */

public class ShareUtil {
    private static BottomDialog bottomDialog;
    private static TextView tvWeixinFirend;
    private static TextView tvWeixinCircle;
    private static TextView tvQQFriend;
    private static TextView tvWeiBo;
    private static TextView tvCancel;
    private static View headView;
    private final static String TITLE = "九益车";
    /**
     * Built once from CoreUrl.baseUrl when the class initializes, so a later change to baseUrl is
     * not reflected here.
     */
    private final static String IMAGE_URL = CoreUrl.baseUrl+"html/img/logo.png";

    public static void showChoosePicDialog(final Activity activity, String url, String content) {
        headView = LayoutInflater.from(activity).inflate(R.layout.share_popwindows, null);
        tvWeixinFirend = (TextView) headView.findViewById(R.id.tvWeixinFirend);
        tvWeixinCircle = (TextView) headView.findViewById(R.id.tvWeixinCircle);
        tvQQFriend = (TextView) headView.findViewById(R.id.tvQQFriend);
        tvWeiBo = (TextView) headView.findViewById(R.id.tvWeiBo);
        tvCancel = (TextView) headView.findViewById(R.id.tvCancel);
        bottomDialog = new BottomDialog(activity);
        bottomDialog.setView(headView);
        bottomDialog.show();

        final OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(IMAGE_URL);
        oks.setTitle(TITLE);
        oks.setText(content);
        oks.setUrl(url);

        // Only a completed share gives feedback; onError and onCancel are empty, so the user sees
        // nothing on failure or cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showToastBottomShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cancel only closes the sheet; the prepared OnekeyShare is never shown.
                bottomDialog.dismiss();
            }
        });

        tvWeixinFirend.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The platform is set before show so the share goes to that target directly; the
                // sheet is closed after the share UI starts.
                oks.setPlatform(Wechat.NAME);
                oks.show(activity);
                bottomDialog.dismiss();
            }
        });

        tvWeixinCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                oks.setPlatform(WechatMoments.NAME);
                oks.show(activity);
                bottomDialog.dismiss();
            }
        });

        tvQQFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                oks.setPlatform(QQ.NAME);
                oks.show(activity);
                bottomDialog.dismiss();
            }
        });

        tvWeiBo.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                oks.setPlatform(SinaWeibo.NAME);
                oks.show(activity);
                bottomDialog.dismiss();
            }
        });
    }

}
