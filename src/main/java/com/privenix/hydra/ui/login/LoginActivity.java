/*
 * Login screen: the user enters a phone number and password, or taps the WeChat entry to start a
 * WeChat authorization request. After binding, initTitle prefills the saved phone and installs
 * watchers that enable the login button only when both fields are filled. A login tap checks the
 * phone length, phone pattern and password length, then posts the hashed password with device
 * details. A "0" reply stores the returned user data in AppSession and closes the screen, first
 * opening the home screen when the toHome extra is set.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserAndAuthBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.MD5Util;
import com.privenix.hydra.utils.SoftKeyBoardListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Pattern;

import okhttp3.Call;

/***
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.baseLeftTextView)
    ImageView baseLeftTextView;
    @Bind(R.id.baseLeftToolbar)
    RelativeLayout baseLeftToolbar;
    @Bind(R.id.baseTitle)
    TextView baseTitle;
    @Bind(R.id.toolbarLayout)
    FrameLayout toolbarLayout;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.ivForget)
    ImageView ivForget;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    @Bind(R.id.weixin)
    LinearLayout weixin;

    /**
     * A new instance is created by initWeixin on each WeChat tap; it is null until then.
     */
    private IWXAPI api;
    //手机号码验证合法
    private static final String regEx = "^((13[0-9])|(15[^4,\\D])|(14[579])|(17[0-9])|(18[0,0-9]))\\d{8}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_login_activity);
        //透明状态栏
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,
                R.color.transparent));
        ButterKnife.bind(this);
        // Only a launch carrying fromMine=true resets the session flag; other callers leave it as
        // stored.
        if (getIntent().getBooleanExtra("fromMine", false)) {
            AppSession.setIsFlag(false);
        }
        initTitle();
    }

    /***
     * 初始化微信
     */
    private void initWeixin() {
        //初始化WXAPI
        api = WXAPIFactory.createWXAPI(this, null);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The request asks for the user-info scope, and the state string is echoed back in
        // WeChat's response, so the reply can be matched to this request.
        SendAuth.Req req = new SendAuth.Req();
        //重要参数
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_hydra";
        // sendReq hands the request to the WeChat app; nothing in this class receives the result.
        api.sendReq(req);
    }

    private void initTitle() {
        baseTitle.setText("登录");
        llLogin.setEnabled(false);
        baseLeftTextView.setVisibility(View.VISIBLE);
        // The back button gets its listener here rather than through @OnClick, so onViewClicked
        // has no case for it.
        baseLeftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        initData();
        initView();
    }

    /***
     * 初始化Data数据
     */
    private void initData() {
        // Prefills the last phone number kept in AppSession; an empty stored value leaves the
        // field blank.
        etPhone.setText(AppSession.getPhone());
        if (TextUtils.isEmpty(AppSession.getPhone())) {
            etPhone.setText("");
        } else {
            etPhone.setText(AppSession.getPhone());
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //监听事件
        etPhone.addTextChangedListener(new TextWatcher() {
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
        etPassword.addTextChangedListener(new TextWatcher() {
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
        // The WeChat entry is hidden while the soft keyboard is up and shown again 50 ms after it
        // hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                weixin.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        weixin.setVisibility(View.VISIBLE);
                    }
                }, 50);
            }
        });
    }

    /**
     * 检测EditText内容是否有改变,改变按钮背景
     */
    private void onSetChage() {
        // Both fields must be non-empty; clearing either one disables the button and switches to
        // the greyed background.
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())) {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        } else {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        }
    }

    @OnClick({R.id.weixin, R.id.llLogin, R.id.ivForget, R.id.tvRegister})
    public void onViewClicked(View view) {
        Intent intentregister;
        Pattern pLogin = Pattern.compile(regEx);
        // The pattern accepts exactly 11 digits: a 13, 15, 14, 17 or 18 prefix with an allowed
        // third digit (the 15 prefix excludes 154), then eight digits. For example, 13812345678
        // matches as "138" plus "12345678". The test runs on every click, but only the login case
        // uses it.
        boolean validPhone = pLogin.matcher(etPhone.getText().toString()).find();
        switch (view.getId()) {
            case R.id.weixin:
                initWeixin();
                break;
            case R.id.llLogin:
                // Checks run in order: length, then pattern, then password length, and the first
                // failure shows a toast and stops. A 10-digit number fails the length test, and 12
                // digits pass it but fail the anchored pattern.
                if (etPhone.getText().toString().length() < 11) {
                    ToastUtil.showToastBottomShort("错误的手机格式");
                    return;
                }
                if (!validPhone) {
                    ToastUtil.showToastBottomShort("错误的手机格式");
                    return;
                }
                if (etPassword.getText().toString().length() < 6) {
                    ToastUtil.showToastBottomShort("密码格式错误，应为6-16位字符");
                    return;
                }
                // The device id from AppSession is sent along with the two fixed type codes.
                String identifying = AppSession.getDeviceId();
                net_login(etPhone.getText().toString(), etPassword.getText().toString(), "1", "1", identifying);
                break;
            case R.id.tvRegister:
                intentregister = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intentregister);
                break;
            case R.id.ivForget:
                Intent intent = new Intent(LoginActivity.this, ForgetpasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void net_login(String phone, String password, String systemType, String deviceType, String identifying) {
        AppUserAndAuthBean requestBean = new AppUserAndAuthBean();
        requestBean.setTelephone(phone);
        // The password travels only as its MD5 digest, while the typed plain text is what gets
        // stored in AppSession on success.
        requestBean.setPassword(MD5Util.md5_32(password));
        requestBean.setSystemType(systemType);
        requestBean.setDeviceType(deviceType);
        requestBean.setIdentifying(identifying);

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        HttpUtils.postString(AppUrl.login, json, this, new HttpUtils.HttpCallBack<AppUserAndAuthBean>() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only the "0" state has a case; any other reply produces no message and leaves
                // the user on this screen.
                switch (response.getReturnState()) {
                    case "0":
                        Gson gson = new Gson();
                        // On success returnData holds the user record as JSON. Its token, user id,
                        // phone, avatar URL and nickname are copied into AppSession, and the login
                        // flag is set to 1.
                        AppUserAndAuthBean loginBean = gson.fromJson(response.getReturnData(), AppUserAndAuthBean.class);
                        AppSession.setPassword(etPassword.getText().toString());
                        AppSession.setToken(loginBean.getToken());
                        AppSession.setUserId(loginBean.getUserId());
                        AppSession.setPhone(loginBean.getTelephone());
                        AppSession.setHeadUrl(loginBean.getHeadUrl());
                        AppSession.setNickName(loginBean.getNickname());
                        AppSession.setIsLogin(1);
                        // ForgetpasswordThreeActivity sets toHome after a password reset; in that
                        // case the home screen opens with home=true before this activity closes.
                        if (getIntent().getBooleanExtra("toHome", false)) {
                            Intent intent=new Intent(LoginActivity.this, MainPageActivity.class);
                            intent.putExtra("home",true);
                            startActivity(intent);
                        }
                        finish();
                        break;

                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Request failures are only logged.
                Logcat.e(e.getMessage());
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
