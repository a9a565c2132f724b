/*
 * Runs the second step of password recovery: the screen takes a phone number from the launching
 * intent, starts a 60-second resend countdown on entry and collects a verification code. The code
 * box listener enables the submit row once four or more characters are entered. Submitting posts
 * telephone and code as JSON and, on return state "0", opens ForgetpasswordThreeActivity with the
 * phone. A background thread counts down and posts each tick to the UI thread, sharing time, isRun
 * and isSendSms with it; onDestroy clears isRun to stop it. Resend posts the phone as a form
 * parameter and restarts the countdown on success.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.VerificationCodeView;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserBean;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @describe 找回密码页面步骤二
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class ShortmessagecodeActivity extends BaseActivity {
    @Bind(R.id.baseLeftTextView)
    ImageView baseLeftTextView;
    @Bind(R.id.baseLeftToolbar)
    RelativeLayout baseLeftToolbar;
    @Bind(R.id.baseTitle)
    TextView baseTitle;
    @Bind(R.id.toolbarLayout)
    FrameLayout toolbarLayout;
    @Bind(R.id.icv)
    VerificationCodeView icv;
    @Bind(R.id.tvObtain)
    TextView tvObtain;
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    @Bind(R.id.tvRegister)
    TextView tvRegister;

    private String phone;
    private int time;//发送验证码
    private boolean isSendSms = false;//发送验证码
    /**
     * Read by the countdown thread, and written from the UI thread by the zero tick and by
     * onDestroy.
     */
    private boolean isRun = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_shortmessagecode_activity);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        // bind must follow setContentView, since it looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("忘记密码");
        //llLogin按钮置灰
        llLogin.setEnabled(false);
        // initData starts the countdown before initView registers the code box listener.
        initData();
        initView();
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
        // The countdown starts on entry without a request from this screen; getCode runs its
        // thread only while isSendSms is true.
        isSendSms = true;
        getCode();
    }

    private void initView() {
        // Both completing and deleting input re-run the length check.
        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                onSetChage();
            }

            @Override
            public void deleteContent() {
                onSetChage();
            }
        });
    }

    //文本框改变
    private void onSetChage() {
        // With "123" the row stays disabled and grey; with "1234" it is enabled with the clickable
        // background.
        if (icv.getInputContent().toString().length() < 4) {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        } else {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }

    @OnClick({R.id.baseLeftTextView, R.id.tvObtain, R.id.llLogin, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.llLogin:
                // The code is read at click time; the row is enabled only once the box holds four
                // or more characters.
                net_forgetPasswordTwo(phone, icv.getInputContent().toString());
                break;
            case R.id.tvObtain:
                // getCode makes tvObtain unclickable while a countdown runs, so a resend is
                // reachable only after the zero tick.
                net_code(phone);
                break;
            case R.id.tvRegister:
                // Opens RegisterActivity on top of this screen.
                Intent intentregister = new Intent(this, RegisterActivity.class);
                startActivity(intentregister);
                break;
        }
    }

    //-----------------------------------------------------网络请求---------------------------------------\\
    /**
     * 找回密码第二步
     */
    private void net_forgetPasswordTwo(final String phone, String verificationCode) {
        // Gson omits null fields by default, so the body carries only telephone and the
        // verification code.
        AppUserBean requestBean = new AppUserBean();
        requestBean.setTelephone(phone);
        requestBean.setVerificationCode(verificationCode);
        String jsonContent = new Gson().toJson(requestBean);
        HttpUtils.postString(AppUrl.forgetPasswordTwo, jsonContent, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only state "0" moves on; any other state leaves the user here with no action.
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(ShortmessagecodeActivity.this, ForgetpasswordThreeActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged.
                Logcat.e(e.getMessage());
            }
        });
    }

    //验证码
    private void net_code(String phone) {
        // Unlike the submit request, resend sends the phone as a form parameter map under the key
        // "telephone" rather than as JSON.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("telephone", phone);
        HttpUtils.post(AppUrl.sendForgetPasswordVerifyCode, paramMap, this, new HttpUtils.HttpCallBack() {

            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // Success sets isSendSms so that getCode starts a new countdown; both a
                        // ToastUtil message and a platform Toast then announce it.
                        isSendSms = true;
                        getCode();
                        ToastUtil.showToastBottomShort("验证码已发送");
                        Toast.makeText(ShortmessagecodeActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {


            }
        });

    }

    /**
     * 验证码倒计时
     */
    private void getCode() {
        // Made unclickable before the thread starts; it is restored only by the zero tick.
        tvObtain.setClickable(false);
        if (isSendSms) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Resetting time gives each new countdown a fresh count of 60.
                    time = 60;
                    isRun = true;
                    while (isRun) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        // Views are only touched on the main thread, so each tick posts its update
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // This branch ends the loop (as onDestroy does when the screen
                                // closes) and is the only place that makes the button clickable again.
                                if (time == 0) {
                                    tvObtain.setText(" / 重新获取");
                                    tvObtain.setTextColor(ContextCompat.getColor(ShortmessagecodeActivity.this, R.color.app_main_color));
                                    isSendSms = true;
                                    isRun = false;
                                    tvObtain.setClickable(true);
                                } else {
                                    // From 60, the first tick shows "/60s " and leaves 59, and the
                                    // sixtieth shows "/1s " and leaves 0. The next tick takes the
                                    // retry branch.
                                    tvObtain.setText("/" + time-- + "s ");
                                    tvObtain.setTextColor(ContextCompat.getColor(ShortmessagecodeActivity.this, R.color.colorSecondaryText));

                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * 页面关闭时结束验证码倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the thread's loop at its next check, so ticks stop once the screen closes.
        isRun = false;
    }
}
