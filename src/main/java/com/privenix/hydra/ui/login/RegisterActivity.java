/*
 * Runs the first registration screen. The user types a display name into etPhone and a phone
 * number into etPassword, and the submit row llLogin is enabled only while both fields are
 * non-empty. A submit click checks the name length and the phone pattern, then posts both values
 * as JSON to ask for a verification code; a success reply opens RegisterTwoActivity with them. The
 * agreement link fetches a URL from the server and shows it in WebActivity, while the back and
 * tvRegister views leave this screen.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserBean;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.baseLeftTextView)
    ImageView baseLeftTextView;
    @Bind(R.id.baseLeftToolbar)
    RelativeLayout baseLeftToolbar;
    @Bind(R.id.baseTitle)
    TextView baseTitle;
    @Bind(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    //验证手机号
    private static final String regEx = "^((13[0-9])|(15[^4,\\D])|(14[579])|(17[0-9])|(18[0,0-9]))\\d{8}$";
    private static final String regEx1 = "[^a-zA-Z0-9\\u4E00-\\u9FA5_]";//过滤输入中特殊字符
    /**
     * Holds the agreement URL from the last successful net_protocol reply.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and when it does appear the window pans
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.login_register_activity);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        // Views must be bound before initTitle, because initTitle and initView read the bound
        // fields.
        ButterKnife.bind(this);
        initTitle();
    }

    /**
     * 初始化Toolbar
     */
    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("注册");
        // onSetChage runs only after a text change, so the row has to start disabled here;
        // otherwise it would be clickable before anything is typed.
        llLogin.setEnabled(false);
        initView();
    }

    private void initView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit in either field re-checks both fields, so the enabled state always
                // reflects the current pair of values.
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
            public void afterTextChanged(Editable editable) {
                onSetChage();
            }
        });
        // Filters run in array order on both typed and pasted text. inputFilter rejects a whole
        // insertion that has any character outside its set, and LengthFilter caps the name at 20
        // characters, which matches the 2-20 message.
        etPhone.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    }

    private void onSetChage() {
        //判断输入框是否为空
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())) {
            //如果输入手机号和密码都不为空
            llLogin.setEnabled(true);
            // The background is swapped together with the enabled flag, so the row's look follows
            // its state.
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        } else {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        }
    }

    @OnClick({R.id.baseLeftTextView, R.id.tvRegister, R.id.tvAgreement, R.id.llLogin})
    public void onViewClicked(View view) {

        // The phone check runs before the switch on every click, but only the llLogin case reads
        // result. The pattern is anchored with ^ and $, so find() succeeds only when the whole
        // etPassword text is a listed prefix followed by exactly 8 digits.
        Pattern p = Pattern.compile(regEx);
        //获取输入框输入的内容。
        Matcher m = p.matcher(etPassword.getText().toString());
        //验证手机号
        boolean result = m.find();
        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.tvRegister:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvAgreement:
                net_protocol();
                break;
            case R.id.llLogin:
                if (TextUtils.isEmpty(etPhone.getText().toString())){
                    ToastUtil.showToastBottomShort("姓名为2-20位字符");
                }
                // The checks run in order and stop at the first one that fails. A name "A" stops
                // at the length check, and "Li" with phone text "1234" stops at the 11-character
                // check. Only text that passes both checks and the pattern is sent.
                if (etPhone.getText().toString().length()<2) {
                    ToastUtil.showToastBottomShort("姓名为2-20位字符");
                } else if (etPassword.getText().toString().length()<11){
                    ToastUtil.showToastBottomShort("错误的手机格式");
                } else {
                    if (!result) {
                        ToastUtil.showToastBottomShort("错误的手机格式");
                    } else {
                        // The etPhone text goes in as the name and the etPassword text as the
                        // phone, matching the parameter order of net_sendRegisterVerifyCode.
                        net_sendRegisterVerifyCode(etPhone.getText().toString(), etPassword.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Sends nickname and telephone as Gson JSON through HttpUtils.postString. Only returnState "0"
     * is acted on: it shows a toast and starts RegisterTwoActivity with "phone" and "name" extras.
     * Any other state does nothing here. This activity is not finished, so going back returns to
     * it.
     */
    private void net_sendRegisterVerifyCode(final String name, final String phone) {
        AppUserBean requestBean = new AppUserBean();
        requestBean.setNickname(name);
        requestBean.setTelephone(phone);
        String json = new Gson().toJson(requestBean);
        HttpUtils.postString(AppUrl.sendRegisterVerifyCode, json, RegisterActivity.this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        ToastUtil.showToastBottomShort("验证码已发送");
                        Intent intentlogin = new Intent(RegisterActivity.this, RegisterTwoActivity.class);
                        intentlogin.putExtra("phone", phone);
                        intentlogin.putExtra("name", name);
                        startActivity(intentlogin);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged from this callback.
                Logcat.e(e.getMessage());
            }
        });
    }

    InputFilter inputFilter = new InputFilter() {
        // Used with matches(), so every character of the inserted text is tested. For example, a
        // pasted "a#" is dropped because of the "#".
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5a-zA-Z0-9\\%\\\\—\\\\-\\\\\\\\…\\\\,\\\\!\\\\《》\\\\、\\\\()\\\\:\\\\?]+");

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // Returning "" throws away the inserted text and returning null keeps it as typed. A
            // deletion passes an empty source, which fails the + pattern and returns "", so
            // deleting still works.
            Matcher matcher = pattern.matcher(source);
            //将特殊字符过滤掉
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    };

    private void net_protocol() {
        // A returnState of "0" means returnData holds the agreement URL, which is saved in url and
        // opened in WebActivity with a type extra. Other states are ignored.
        RequestCall call = OkHttpUtils.get().url(AppUrl.agreement).build();
        call.execute(new BaseCallBack(RegisterActivity.this) {
            @Override
            public void onResponse(BaseBean response) {
                if ("0".equals(response.getReturnState())) {
                    url = response.getReturnData();
                    Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", "reqister");
                    startActivity(intent);
                }
            }
        });
    }

}
