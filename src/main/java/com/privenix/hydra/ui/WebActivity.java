package com.privenix.hydra.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.utils.GetUnreadNumUtil;
import com.privenix.hydra.utils.OpenLocalMapUtil;
import com.privenix.hydra.utils.ShareUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class WebActivity extends BaseActivity {


    @Bind(R.id.web)
    WebView web;

    private String url;
    private String content = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_web_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setGeolocationEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setDefaultTextEncodingName("utf-8");

        if (getIntent().getStringExtra("type").equals("reqister")) {
            setTitleText("注册协议");
        } else if (getIntent().getStringExtra("type").equals("banner")) {
            setTitleText("活动");
            setRightIcon(R.mipmap.ic_nav_share1);
            content = "活动";
            setRightOnClickListener(mListener);
        } else if (getIntent().getStringExtra("type").equals("news")) {
            setTitleText("资讯");
            setRightIcon(R.mipmap.ic_nav_share1);
            content = "资讯";
            setRightOnClickListener(mListener);
        } else if (getIntent().getStringExtra("type").equals("club")) {
            setTitleText("车友会");
            setRightIcon(R.mipmap.ic_nav_share1);
            content = "车友会";
            setRightOnClickListener(mListener);
        } else if (getIntent().getStringExtra("type").equals("userActivity")) {
            setTitleText("用户专属");
            setRightIcon(R.mipmap.ic_nav_share1);
            content = "用户专属活动";
            setRightOnClickListener(mListener);
        } else if (getIntent().getStringExtra("type").equals("systemMsg")) {
            AppSession.setMessageUnread(GetUnreadNumUtil.getMessageUnreadNum(this));
            Intent intent = new Intent("message_unread");
            sendBroadcast(intent);
            setTitleText("系统消息");
        } else if (getIntent().getStringExtra("type").equals("aboutUs")) {
            setTitleText("关于我们");
        } else if (getIntent().getStringExtra("type").equals("insurance")) {
            setTitleText(getIntent().getStringExtra("name"));
        } else if (getIntent().getStringExtra("type").equals("oil")) {
            setTitleText("特惠加油");
        }
        setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        web.loadUrl(url);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("androidamap://")) {
                    if (!OpenLocalMapUtil.isGdMapInstalled()) {
                        return false;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else if (url.startsWith("weixin://")
                        || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://test-open.czb365.com");
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        web.setWebChromeClient(new WebChromeClient());

    }

    /**
     * 分享按钮点击事件
     */
    private OnClickListener mListener = new OnClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            ShareUtil.showChoosePicDialog(WebActivity.this, url, content);
        }
    };


    @Override
    protected void onDestroy() {
        if (web != null) web.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    finish();
                }
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
}
