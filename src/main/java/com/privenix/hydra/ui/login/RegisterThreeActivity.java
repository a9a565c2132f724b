/*
 * Final registration step: the user sets a password, and the screen then registers the account
 * with the phone and name passed in by the previous screen. Typing updates the submit button's
 * enabled state, and the submit click checks the password's length and character mix before
 * posting a JSON request with an MD5-hashed password. A success response fills the app session and
 * opens the main page. Other clicks close the screen, open login, toggle password visibility, or
 * fetch the agreement URL and show it in a web screen.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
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
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.BaseCallBack;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserAndAuthBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.MD5Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class RegisterThreeActivity extends BaseActivity {


    /**
     * True while the password is masked; the ivSee click flips it together with the icon and the
     * transformation method.
     */
    private boolean passwordHidden = true;
    @Bind(R.id.baseLeftTextView)
    ImageView baseLeftTextView;
    @Bind(R.id.baseLeftToolbar)
    RelativeLayout baseLeftToolbar;
    @Bind(R.id.baseTitle)
    TextView baseTitle;
    @Bind(R.id.toolbarLayout)
    FrameLayout toolbarLayout;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.ivSee)
    ImageView ivSee;
    @Bind(R.id.tvComplete)
    TextView tvComplete;

    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;

    /**
     * Filled from the launching intent's extras in initData; if an extra is missing the value
     * stays null and is sent as-is in the register request.
     */
    private String phone;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens and pans the window rather than resizing
        // it once the keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.login_register_three_activity);
        StatusBarCompat.setStatusBarColor(RegisterThreeActivity.this, ContextCompat.getColor(this, R.color.transparent));
        // Must run before initTitle, because every @Bind field is null until ButterKnife assigns
        // it.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("注册");
        // Submit starts disabled; onSetChage enables it once the password field holds any text.
        llLogin.setEnabled(false);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");

    }

    private void initView() {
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

        // The custom filter runs first and the length filter caps input at 16 characters, which
        // matches the upper bound of regEx.
        etPassword.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});
    }

    /**
     * Called after every edit, so the button's enabled state and its background always follow
     * whether the field is empty.
     */
    private void onSetChage() {
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        } else {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }


    /**
     * Needs 6 to 16 non-whitespace characters that are not all uppercase, all lowercase, all
     * digits, or all non-word/underscore characters. For example, "abcdef" fails the lowercase
     * lookahead and "123456" fails the digit lookahead, while "abc123" passes.
     */
    private static final String regEx = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$";


    @OnClick({R.id.baseLeftTextView,R.id.llLogin, R.id.tvRegister, R.id.ivSee, R.id.tvAgreement})
    public void onViewClicked(View view) {
        // The match is computed for every click, whatever the view, but only the llLogin branch
        // reads result.
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(etPassword.getText().toString());
        boolean result = matcher.find();

        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;

            case R.id.llLogin:
                // Length is checked before the regex, so "ab1" gets the format toast, while
                // "abcdefg" passes this check and then fails the regex with the
                // two-character-types toast.
                if(etPassword.getText().toString().length()< 6){
                    ToastUtil.showToastBottomShort("密码格式错误，应为6-16位字符");
                } else if (!result) {
                    ToastUtil.showToastBottomShort("请设置6-16位密码，需包含两种字符");
                } else {

                    // The device id and the two "1" arguments fill the identifying, systemType and
                    // deviceType fields of the request bean.
                    String identifying = AppSession.getDeviceId();
                    net_registerThree(name, phone, etPassword.getText().toString(), "1", "1", identifying);
                }

                break;
            case R.id.tvRegister:
                Intent intentregister = new Intent(this, LoginActivity.class);
                startActivity(intentregister);
                break;
            case R.id.ivSee:
                // If the password is shown, this masks it again and sets the visible icon; if it
                // is masked, HideReturnsTransformationMethod shows the plain text and the icon
                // switches.
                if (!passwordHidden) {
                    ivSee.setImageResource(R.mipmap.ic_input_visible);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordHidden = true;
                } else {
                    ivSee.setImageResource(R.mipmap.ic_input_uvisible);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordHidden = false;
                }
                break;

            case R.id.tvAgreement:
                net_protocol();
                break;
        }

    }

    private void net_registerThree(String name, String phone, String password, String systemType, String deviceType, String identifying) {
        //创建用户信息对象
        final AppUserAndAuthBean requestBean = new AppUserAndAuthBean();
        requestBean.setNickname(name);//用户呢称
        requestBean.setTelephone(phone);//手机号
        // Only the 32-character MD5 hex digest of the password goes into the request body.
        requestBean.setPassword(MD5Util.md5_32(password));//密码
        requestBean.setSystemType(systemType);// 系统类型
        requestBean.setDeviceType(deviceType);// 设备类型
        requestBean.setIdentifying(identifying);// 设备id

        //将信息对象转换成json串
        Gson gson = new Gson();
        final String jsonContent = gson.toJson(requestBean);

        HttpUtils.postString(AppUrl.registerThree, jsonContent, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" is handled; any other state falls through the switch with
                // no message to the user.
                switch (response.getReturnState()) {
                    case "0":
                        //返回注册用户信息
                        AppUserAndAuthBean register = new Gson().fromJson(response.getReturnData(), AppUserAndAuthBean.class);

                        //将获取登录用户信息存入App缓存中
                        AppSession.setPassword(etPassword.getText().toString());
                        // The session is filled from the user object the server returned, while
                        // the stored password is the plain text re-read from the field when the
                        // response arrives.
                        AppSession.setToken(register.getToken());
                        AppSession.setUserId(register.getUserId());
                        AppSession.setPhone(register.getTelephone());
                        AppSession.setHeadUrl(register.getHeadUrl());
                        AppSession.setNickName(register.getNickname());

                        ///跳转到首页
                        Intent intent = new Intent(RegisterThreeActivity.this, MainPageActivity.class);
                        // The "home" extra is set and the registered flag is saved before the main
                        // page starts.
                        intent.putExtra("home", true);
                        //设置标志为注册完成标志
                        AppSession.setIsRegister(1);
                        startActivity(intent);
                        break;
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged; nothing is disabled, so the user can tap submit again.
                Logcat.e(e.getMessage());
            }
        });
    }

    private String url;

    private void net_protocol() {
        final RequestCall call = OkHttpUtils.get().url(AppUrl.agreement).build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onResponse(BaseBean response) {
                // On success the return data is used directly as the page URL, and the "type"
                // extra is passed to WebActivity.
                if ("0".equals(response.getReturnState())) {
                    url = response.getReturnData();
                    Intent intent = new Intent(RegisterThreeActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", "reqister");
                    startActivity(intent);
                }
            }
        });
    }

    //不允许输入空格特殊字符
    InputFilter inputFilter = new InputFilter() {

        // Accepts a chunk only if every character is a letter, a digit, or one of the listed
        // punctuation marks; the trailing + means an empty chunk does not match.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\%\\\\—\\\\-\\\\\\\\…\\\\,\\\\!\\\\《》\\\\、\\\\()\\\\:\\\\?]+");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole source chunk is tested. A typed or pasted chunk with any other character
            // is replaced by "", so nothing is inserted. On deletion the source is empty, so
            // returning "" leaves the deletion as it was.
            Matcher matcher = pattern.matcher(source);
            if (matcher.matches()) {
                return null;
            } else {
                return "";
            }
        }
    };

}
