/*
 * Runs the second step of changing the bound phone number: on open it shows which number the code
 * was sent to, starts a 60-second resend countdown, and lets the user type the code and submit it.
 * The new number arrives as the "phone" intent extra and is used for the prompt, the change
 * request and the saved session value. The countdown runs on a background thread that sleeps one
 * second at a time and posts each tick to the UI thread, sharing time and isRun with it. The
 * submit button is enabled only while the code field holds text.
 */
package com.privenix.hydra.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Class Note: 修改验证码
 */

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MinePhoneMessageActivity extends BaseActivity {
    @Bind(R.id.tvPrompt)
    TextView tvPrompt;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvAgain)
    TextView tvAgain;
    @Bind(R.id.tvCountdown)
    TextView tvCountdown;
    @Bind(R.id.tvLogin)
    TextView tvLogin;

    /**
     * Gate for starting the countdown thread in getCode; it is set before the first call and again
     * when a countdown ends, so the next resend click also starts a thread.
     */
    private boolean isSendSms = false;
    /**
     * Loop flag for the countdown thread; the UI-thread tick clears it when time reaches 0, which
     * ends the loop.
     */
    private boolean isRun = true;
    /**
     * Seconds left, set to 59 by the background thread and lowered only inside the UI-thread tick.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_phone_message_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleText("修改绑定手机").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickFinish();
        tvPrompt.setText("验证码短信已发送至 " + getIntent().getStringExtra("phone"));
        // Must be set before getCode, otherwise the first call would only grey out the button and
        // never start the countdown.
        isSendSms = true;
        getCode();

        /**
         * 添加监听事件，改变登录按钮状态
         */
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSetChage();
            }
        });
    }

    /**
     * Mirrors the field's content onto the submit button after every edit: an empty field disables
     * it with the inactive background, and any text enables it with the active one.
     */
    private void onSetChage() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            tvLogin.setEnabled(false);
            tvLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        } else {
            tvLogin.setEnabled(true);
            tvLogin.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }

    /**
     * Butter Knife routes both clickable views here; tvAgain becomes clickable only when a
     * countdown has reached 0, and asks for a new code, which starts a fresh countdown.
     */
    @OnClick({R.id.tvLogin, R.id.tvAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                netchangePhone();
                break;
            case R.id.tvAgain:
                //重新发送验证码
                netModifyPhone();
                break;
        }
    }

    /**
     * Sends the new number and the typed code to changePhone; the outcome is handled only in
     * onResponse.
     */
    private void netchangePhone() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("newTelNumber", getIntent().getStringExtra("phone"));
        paramMap.put("verificationCode", etName.getText().toString());
        HttpUtils.post(AppUrl.changePhone, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // State "0" is success: the earlier phone-entry screen is closed through its
                // static reference, the session phone becomes the new number and this screen
                // closes. State "13" shows the server's message, and any other state is ignored.
                switch (response.getReturnState()) {
                    case "0":
                        //1、结束MineModifyPhoneActivity
                        //2、finish此界面--显示用户信息
                        //3、修改AppSession的手机号
                        MineModifyPhoneActivity.mineModifyPhoneActivity.finish();
                        ToastUtil.showToastBottomShort("修改成功");
                        AppSession.setPhone(getIntent().getStringExtra("phone"));
                        MinePhoneMessageActivity.this.finish();
                        break;
                    case "13":
                        ToastUtil.showToastBottomShort(response.getReturnMsg().toString());
                        break;
                }
            }


            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Requests a new code for the new number from sendChangePhoneVerifyCode and, on state "0",
     * restarts the countdown and toasts the returned data.
     */
    private void netModifyPhone() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", getIntent().getStringExtra("phone"));
        HttpUtils.post(AppUrl.sendChangePhoneVerifyCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        isSendSms = true;
                        getCode();
                        ToastUtil.showToastBottomShort(response.getReturnData().toString());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Greys out tvAgain, shows "60s" and makes it unclickable, then starts the countdown thread
     * only if isSendSms is set.
     */
    private void getCode() {
        tvAgain.setBackgroundResource(R.drawable.message_background_gray);
        tvAgain.setText("60s");
        tvAgain.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        tvAgain.setClickable(false);
        if (isSendSms) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    time = 59;
                    isRun = true;
                    // Each pass sleeps one second and posts one tick: ticks 1 to 59 show "59s "
                    // down to "1s " and leave time at 0, so tick 60 restores the resend button and
                    // clears isRun, about 60 seconds after the start.
                    while (isRun) {
                        try {
                            // An interrupt only cuts this wait short; the loop carries on.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Restores the resend text, colours and clickability, and re-arms
                                // isSendSms so the next click starts a new thread.
                                if (time == 0) {
                                    tvAgain.setVisibility(View.VISIBLE);
                                    tvAgain.setText("重新发送");
                                    tvAgain.setBackgroundResource(R.drawable.message_background_light);
                                    tvAgain.setTextColor(ContextCompat.getColor(MinePhoneMessageActivity.this, R.color.app_main_color));
                                    isSendSms = true;
                                    isRun = false;
                                    tvAgain.setClickable(true);
                                } else {
                                    // The post-decrement shows the current value first and then
                                    // lowers it for the next tick.
                                    tvAgain.setText(time-- + "s ");
                                    tvAgain.setTextColor(ContextCompat.getColor(MinePhoneMessageActivity.this, R.color.colorSecondaryText));
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
