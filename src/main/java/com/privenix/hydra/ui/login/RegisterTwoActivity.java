/*
 * Runs the second registration step: the screen receives a phone number and nickname from the
 * launching intent, starts a 60-second resend countdown on entry and lets the user enter a
 * verification code. The code box listener enables the submit row only once at least four
 * characters are present. Submitting posts telephone, nickname and code as JSON and, on return
 * state "0", opens RegisterThreeActivity with the same phone and name. A background thread drives
 * the countdown and posts each tick to the UI thread, sharing time, isRun and isSendSms with it;
 * onDestroy clears isRun to stop it. Other buttons resend the code, go back, open LoginActivity,
 * or fetch and open the agreement page.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseCallBack;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.VerificationCodeView;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserBean;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * @describe 注册页面步骤二
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class RegisterTwoActivity extends BaseActivity {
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
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    private String phone;
    private String name;
    private int time;//发送验证码
    private boolean isSendSms = false;//发送验证码
    /**
     * Keeps the countdown loop alive; it is set true when a loop starts and set false by the zero
     * tick or by onDestroy.
     */
    private boolean isRun = true;
    /**
     * Holds the agreement address from the last successful net_protocol response.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setContentView must come before ButterKnife.bind, because binding looks up these ids in
        // the inflated layout, and initTitle then relies on the bound fields.
        setContentView(R.layout.login_register_two_activity);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        ButterKnife.bind(this);
        initTitle();

    }
    private void initTitle(){
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("注册");
        //llLogin按钮置灰
        llLogin.setEnabled(false);
        // initData runs before initView, so the countdown is already running when the code box
        // listener is registered.
        initData();
        initView();
    }

    private void initData() {
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        name=intent.getStringExtra("name");
        // The countdown starts on entry without sending a request from this screen; getCode only
        // starts its thread while isSendSms is true.
        isSendSms = true;
        getCode();
    }

    private void initView() {
        // Both completing and deleting input re-run the length check, so the button follows the
        // content in either direction.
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
        // Four characters is the threshold: with "123" the row stays disabled with the grey
        // background, and with "1234" it is enabled with the clickable background.
        if (icv.getInputContent().toString().length() < 4) {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        } else {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }

    @OnClick({R.id.baseLeftTextView, R.id.tvObtain, R.id.llLogin,R.id.tvRegister,R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.llLogin:
                // The code is read from the box at click time; the row is only enabled once the
                // box holds four or more characters.
                net_registerTwo(name,phone,icv.getInputContent().toString());
                break;
            case R.id.tvObtain:
                // net_code returns before its response arrives, so both clears run at once; the
                // countdown restarts only if the response carries state "0".
                icv.clearInputContent();
                net_code(phone,name);
                icv.clearInputContent();
                break;
            case R.id.tvRegister:
                // Opens LoginActivity on top of this screen, which stays in the back stack.
                Intent intentregister =new Intent(this,LoginActivity. class);
                startActivity(intentregister);
                break;
            case R.id.tvAgreement:
                net_protocol();
                break;
        }
    }



    //-----------------------------------------------------网络请求---------------------------------------\\
    /**
     * 注册第二步
     */
    private void net_registerTwo(final String name, final String phone, String verificationCode) {

        // Only the three fields set here carry values; Gson omits null fields by default, so the
        // JSON body holds telephone, nickname and verification code.
        AppUserBean requestBean = new AppUserBean();
        requestBean.setTelephone(phone);
        requestBean.setNickname(name);
        requestBean.setVerificationCode(verificationCode);
        String jsonContent = new Gson().toJson(requestBean);
        HttpUtils.postNoToken(AppUrl.registerTwo, jsonContent, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" has a branch; any other state leaves the user on this
                // screen with no action.
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent =new Intent (RegisterTwoActivity.this,RegisterThreeActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("name",name);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged; the user stays on this screen.
                Logcat.e(e.getMessage());
            }
        });
    }
    //验证码
    private  void  net_code(String phone,String name){
        AppUserBean  requestBean =new AppUserBean();
        requestBean.setNickname(name);
        requestBean.setTelephone(phone);
        String jsonContent=new Gson().toJson(requestBean);
        HttpUtils.postString(AppUrl.sendRegisterVerifyCode,jsonContent,this,new HttpUtils.HttpCallBack(){

            @Override
            public void onResponse(BaseBean response,int id){
                switch (response.getReturnState()){
                    case "0":
                        // A successful resend sets isSendSms so that getCode starts a fresh
                        // 60-second countdown.
                        isSendSms=true;
                        getCode();
                        ToastUtil.showToastBottomShort("验证码已发送");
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
        // The button is made unclickable before the thread starts; only the zero tick makes it
        // clickable again.
        tvObtain.setClickable(false);
        if (isSendSms) {
            new Thread(new Runnable(){
                @Override
                public void run() {
                    // Resetting time here gives each new thread a fresh count of 60.
                    time = 60;
                    isRun = true;
                    // The loop only ends when the UI-thread runnable or onDestroy sets isRun to false. The
                    // check can read it before that runnable has run, so one more tick may be
                    // posted.
                    while (isRun) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        // Views may only be touched on the main thread, so each tick posts its
                        // update there.
                        runOnUiThread(new  Runnable(){
                            @Override
                            public void run() {

                                // Starting at 60, the first tick shows "/60s " and leaves 59, and
                                // the sixtieth shows "/1s " and leaves 0. The sixty-first tick
                                // takes this branch and stops the loop, about 61 seconds after
                                // start.
                                if (time == 0) {
                                    tvObtain.setText(" / 重新获取");
                                    tvObtain.setTextColor(ContextCompat.getColor(RegisterTwoActivity.this, R.color.app_main_color));
                                    isSendSms = true;
                                    isRun = false;
                                    tvObtain.setClickable(true);
                                } else {
                                    // time-- displays the current value, then lowers it by one for
                                    // the next tick.
                                    tvObtain.setText("/" + time--+"s ");
                                    tvObtain.setTextColor(ContextCompat.getColor(RegisterTwoActivity.this, R.color.colorSecondaryText));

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
        // Clearing isRun ends the countdown thread's loop at its next check, so it stops posting
        // ticks for a closed screen.
        isRun = false;
    }
    /**
     * app用户服务承诺网络请求
     */
    private void net_protocol() {
        // A plain GET with no body; the response's returnData is used as the agreement URL.
        RequestCall call = OkHttpUtils.get().url(AppUrl.agreement).build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onResponse(BaseBean response) {
                // Only state "0" opens WebActivity; any other state does nothing here.
                if ("0".equals(response.getReturnState())) {
                    url=response.getReturnData();
                    Intent intent=new Intent(RegisterTwoActivity.this, WebActivity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("type","reqister");
                    startActivity(intent);
                }
            }
        });

    }


}
