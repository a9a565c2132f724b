/*
 * Lets the user enter an SMS code to bind a phone number to a login. The screen reads the phone
 * and a code from its intent and starts a 60-second resend countdown at once. The confirm button
 * is enabled only while the code view holds at least four characters. Confirming posts the phone,
 * the SMS code and the intent code, and on success fills AppSession and opens the main page. A
 * background thread drives the countdown through runOnUiThread and shares time, isRun and
 * isSendSms with the UI thread, while tapping tvObtain requests a new code and restarts the
 * countdown on success.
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
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.VerificationCodeView;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserAndAuthBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 绑定手机
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class BoundPhoneTwoActivity extends BaseActivity {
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
    @Bind(R.id.confirm)
    LinearLayout confirm;

    /**
     * Read from the "phone" intent extra in initData and sent unchanged by both requests; it is
     * null if the extra is missing.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_boundphonetwo);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        // Binding has to come before initTitle, which uses baseLeftTextView, baseTitle, confirm
        // and icv; doing it later would leave those fields null.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("绑定手机");
        // The button starts disabled, and its background drawable changes only once onSetChage
        // runs after the first input event.
        confirm.setEnabled(false);
        initData();
        initView();
    }

    /**
     * 设置数据
     */
    private void initData() {
        phone=getIntent().getStringExtra("phone");
        // No code request is made here, so the countdown starts straight away; isSendSms must be
        // set first, or getCode would only make tvObtain unclickable.
        isSendSms = true;
        getCode();
    }
    /**
     * 监听验证码输入
     */
    private void initView() {
        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Both completing and deleting input re-evaluate the button, so it turns off again
                // as soon as a character is removed.
                onSetChage();
            }

            @Override
            public void deleteContent() {
                onSetChage();
            }
        });

    }

    private void onSetChage() {
        // For example, 3 characters keep confirm disabled with the can-not-click background, and 4
        // or more enable it.
        if (icv.getInputContent().toString().length() < 4){
           confirm.setEnabled(false);
            confirm.setBackgroundResource(R.drawable.button_can_not_click_background);
        }else {
           confirm.setEnabled(true);
            confirm.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }

    @OnClick({R.id.baseLeftTextView, R.id.tvObtain, R.id.confirm})
    public void onViewClicked(View view) {
        // All three bound clicks arrive here; tvObtain only reacts when the countdown is not
        // running, because getCode keeps it unclickable until time reaches 0.
        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.tvObtain:
                net_code(phone);

                break;
            case R.id.confirm:
                // The code is read from the view at click time rather than cached.
                weixinLogin(phone,icv.getInputContent().toString());
                break;
        }
    }

    /**
     * 微信登录并绑定手机
     */
    private void weixinLogin(String phone, String verificationCode) {
        // The body is sent as a JSON string, not as form fields; "code" comes from the intent
        // extra of the same name, and systemType and deviceType are fixed at "1".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("telephone", phone);
        paramMap.put("verifyCode", verificationCode);
        paramMap.put("code",getIntent().getStringExtra("code"));
        paramMap.put("systemType", "1");
        paramMap.put("deviceType", "1");
        //手机标识
        paramMap.put("identifying", AppSession.getDeviceId());
        Logcat.i(new Gson().toJson(paramMap));
        //提交json数据并实现一个回调接口
        HttpUtils.postString(AppUrl.wxLogin, new Gson().toJson(paramMap), this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // On state "0" the returnData is parsed as AppUserAndAuthBean, and its
                        // token, user ID, phone, head URL and nickname replace the session values;
                        // the stored password is cleared and the login flag is set to 1 before
                        // MainPageActivity opens with "home" true. Other states do nothing here.
                        AppUserAndAuthBean register = new Gson().fromJson(response.getReturnData(), AppUserAndAuthBean.class);
                        AppSession.setPassword("");
                        AppSession.setToken(register.getToken());
                        AppSession.setUserId(register.getUserId());
                        AppSession.setPhone(register.getTelephone());
                        AppSession.setHeadUrl(register.getHeadUrl());
                        AppSession.setNickName(register.getNickname());
                        AppSession.setIsLogin(1);
                        Intent intent = new Intent(BoundPhoneTwoActivity.this, MainPageActivity.class);
                        intent.putExtra("home", true);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the main page does not
                        // return to it.
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged; confirm stays enabled, so the user can tap it again.
                Logcat.e(e.getMessage());

            }
        });

    }
  /**
     * 发送绑定验证码
     *
     * @param phone
     */
    private void net_code(String phone) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("telephone", phone);

        // Posts only the phone; until the server answers "0", tvObtain stays clickable, since only
        // getCode disables it.
        HttpUtils.post(AppUrl.wxLoginSendBindingCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // Success restarts the countdown from 60, because the new thread resets
                        // time and isRun, and then two toasts with the same text are shown.
                        isSendSms = true;
                        getCode();
                        ToastUtil.showToastBottomShort("验证码已发送");
                        Toast.makeText(BoundPhoneTwoActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * time, isRun and isSendSms are written by the countdown thread's posted runnables and read by
     * getCode; onDestroy also sets isRun to false.
     */
    private int time;
    private boolean isRun = true;
    /**
     * getCode starts a countdown only when this is true; each caller sets it first, and the end of
     * the countdown sets it true again.
     */
    private boolean isSendSms = false;

    /**
     * 重新获取验证码的倒计时
     */
    private void getCode() {
        // tvObtain stays unclickable until the time == 0 branch of the countdown restores it.
        tvObtain.setClickable(false);
        if (isSendSms) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Timeline: the first post, after 1 s, shows "/60s " and leaves time at 59;
                    // the sixtieth shows "/1s " and leaves 0; the sixty-first switches to the
                    // resend label, so the button is blocked for about 61 seconds.
                    time = 60;
                    isRun = true;
                    // The loop runs until the UI-thread runnable or onDestroy sets isRun to false. Each pass
                    // sleeps one second before posting the label update.
                    while (isRun) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The time == 0 branch stops the loop (as onDestroy does) and is the
                                // only place that makes tvObtain clickable again.
                                if (time == 0) {
                                    tvObtain.setText(" / 重新获取");
                                    tvObtain.setTextColor(ContextCompat.getColor(BoundPhoneTwoActivity.this, R.color.app_main_color));
                                    isSendSms = true;
                                    isRun = false;
                                    tvObtain.setClickable(true);
                                } else {
                                    // Post-decrement: the label shows the current value, and time
                                    // then drops by one for the next tick.
                                    tvObtain.setText("/"+time--+"s ");
                                    tvObtain.setTextColor(ContextCompat.getColor(BoundPhoneTwoActivity.this, R.color.colorSecondaryText));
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
        // Stops the countdown loop at its next isRun check, so it stops posting label updates for
        // this screen.
        isRun = false;
    }
}
