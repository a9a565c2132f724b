/*
 * Runs the user profile tab. It shows logged-in or logged-out header views based on the session
 * token, loads the customer service number and the about-us link from the server, and routes each
 * menu tap to its screen. Views are bound in onCreateView and unbound in onDestroyView. initView
 * needs the activity, because it sets the status bar and adds a layout listener on the activity
 * window. That listener reapplies the status bar only while isMineFragment is true. Most menu
 * entries open the login screen with fromMine set when no token is stored.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseFragment;
import com.privenix.core.util.AppSession;
import com.privenix.core.widget.CircularImage;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.callback.AppCallBack;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.advice.AdviceListActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.utils.ShareUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class MineFragment extends BaseFragment {

    @Bind(R.id.custom_phone)
    TextView customPhone;
    @Bind(R.id.image_unLogin)
    CircularImage imageUnLogin;
    @Bind(R.id.image_login)
    CircularImage imageLogin;
    @Bind(R.id.image_background)
    View imageBackground;
    @Bind(R.id.username)
    TextView username;

    private View statusBarView;
    /**
     * True from initView and on unhide, false on hide. The layout listener only reapplies the
     * status bar while it is true.
     */
    private boolean isMineFragment = false;
    /**
     * Starts empty and is filled by netAboutUs on a "0" reply. The about-us page and share both
     * read whatever value it holds at tap time.
     */
    private String aboutUsUrl = "";
    /** Added to the decor view in initView and removed in onDestroyView. */
    private View.OnLayoutChangeListener layoutListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, so the root keeps its layout params. The
        // bind here is matched by the unbind in onDestroyView.
        View view = inflater.inflate(R.layout.mine_fragment, container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void getCustomTel() {
        RequestCall call = OkHttpUtils.get().
                url(AppUrl.getTel).
                build();

        // The answer arrives asynchronously. On a "0" state, returnData becomes the phone text;
        // other states leave the text as it was.
        call.execute(new AppCallBack(getActivity()) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                switch (response.getReturnState()) {
                    case "0":
                        // The view may have been unbound (onDestroyView) before the answer came.
                        if (customPhone != null) {
                            customPhone.setText(response.getReturnData());
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }

    private void initView() {
        // Set before the listener is added, so the first layout pass already reapplies the status
        // bar.
        isMineFragment = true;
        initStatusBar();
        // The listener is added to the activity's decor view, which lives longer than this
        // fragment's view, so onDestroyView removes it again.
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout change of the whole window, so while this tab shows, the
                // colour is set again each time the window is laid out.
                if (isMineFragment) {
                    initStatusBar();
                }
            }
        });

        netAboutUs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on each resume and on each unhide, so the shown number follows the server.
        getCustomTel();

        AppSession.setIsFlag(false);
        // A non-empty token counts as logged in: the avatar, background and nickname show and the
        // login button hides. Otherwise the reverse happens, and the login image is loaded into
        // imageUnLogin.
        if (!StringUtil.isEmpty(AppSession.getToken())) {
            imageBackground.setVisibility(View.VISIBLE);
            imageLogin.setVisibility(View.VISIBLE);
            imageUnLogin.setVisibility(View.GONE);
            username.setVisibility(View.VISIBLE);
            username.setText(AppSession.getNickName());
            // If the head image URL fails to load, the default avatar is shown instead.
            Glide.with(getActivity()).load(AppSession.getHeadUrl()).error(R.mipmap.avatar_default).into(imageLogin);
        } else {
            imageBackground.setVisibility(View.GONE);
            imageLogin.setVisibility(View.GONE);
            imageUnLogin.setVisibility(View.VISIBLE);
            username.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.mipmap.btn_profile_login).error(R.mipmap.btn_profile_login).into(imageUnLogin);
        }
    }

    /**
     * ImmersionBar is tied to this fragment and sets the app's main colour with light status bar
     * text.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.app_main_color_bg)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The session flag is true while this tab is hidden and false while it is visible or
            // resumed.
            AppSession.setIsFlag(true);
            isMineFragment = false;
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.appBar));
            }
        } else {
            AppSession.setIsFlag(false);
            getCustomTel();
            isMineFragment = true;
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_main_color_bg));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run while getActivity is still set, since the listener lives on the activity's
        // decor view. The unbind after it clears the view fields.
        getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(layoutListener);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.share, R.id
            .tvPersonal, R.id.tvMyevaluation, R.id.tvMycoupon, R.id.tvMycar, R.id.tvSetting,
            R.id.image_unLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1://停车缴费界面
                // Example: with no token, tapping ll_1 opens LoginActivity with fromMine true
                // instead of the payment order list. The same check guards ll_2, tvPersonal,
                // tvMyevaluation, tvMycoupon, tvMycar and ll_4.
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getContext(), MinePayOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_2://购买订单界面
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getContext(), MineBuyOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_3://关于我们
                // This request only updates aboutUsUrl later. The intent below carries the value
                // already held, which is empty if no answer has arrived yet.
                netAboutUs();
                Intent aboutIntent = new Intent(getActivity(), WebActivity.class);
                aboutIntent.putExtra("url", aboutUsUrl);
                aboutIntent.putExtra("type", "aboutUs");
                startActivity(aboutIntent);
                break;

            case R.id.image_unLogin://登录
                // A tap does nothing once a token is stored.
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                }
                break;

            case R.id.tvSetting: //设置
                Intent setIntent = new Intent(getContext(), SettingActivity.class);
                startActivity(setIntent);
                break;

            case R.id.share: //分享
                // Shares the same about-us link, so before netAboutUs answers, it shares an empty
                // string.
                ShareUtil.showChoosePicDialog(getActivity(), aboutUsUrl, "关于我们");
                break;

            case R.id.tvPersonal: //个人信息
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    Intent personIntent = new Intent(getContext(), MinePersonInfoActivity.class);
                    startActivity(personIntent);
                }
                break;

            case R.id.tvMyevaluation: //我的评价
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    startActivity(new Intent(getActivity(), MineMyEvaluateListActivity.class));
                }
                break;

            case R.id.tvMycoupon: //我的优惠券
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    startActivity(new Intent(getActivity(), MineCouponActivity.class));
                }
                break;

            case R.id.tvMycar: //我的车牌
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    Intent carIntent = new Intent(getContext(), MIneCarPageActivity.class);
                    startActivity(carIntent);
                }
                break;

            case R.id.ll_4: //我要建议
                if (StringUtil.isEmpty(AppSession.getToken())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromMine", true);
                    startActivity(loginIntent);
                } else {
                    Intent adviceIntent = new Intent(getActivity(), AdviceListActivity.class);
                    startActivity(adviceIntent);
                }
                break;

            case R.id.ll_5: //客服电话
                // The number is the text shown in customPhone. ACTION_DIAL only opens the dialer
                // with it filled in and does not place the call.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customPhone.getText().toString()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
                break;
        }
    }

    private void netAboutUs() {
        RequestCall call = OkHttpUtils.get().
                url(AppUrl.aboutUs).
                build();

        call.execute(new AppCallBack(getActivity()) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                // Putting the literal first avoids a NullPointerException if the state is null.
                // Non-zero states keep the previous link.
                if ("0".equals(response.getReturnState())) {
                    aboutUsUrl = response.getReturnData();
                }
            }
        });
    }
}
