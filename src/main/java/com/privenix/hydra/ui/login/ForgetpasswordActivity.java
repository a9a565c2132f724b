/*
 * Starts password recovery from a phone number. The submit area llLogin is enabled only while the
 * phone field is non-empty. Tapping it checks the length first and then a prefix-and-digits
 * pattern, and only a number that passes both is posted to request a reset code. A success
 * response opens ShortmessagecodeActivity with the number, the register link opens
 * RegisterActivity, and the back icon finishes the screen.
 */
package com.privenix.hydra.ui.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 忘记密码界面
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class ForgetpasswordActivity extends BaseActivity {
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
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    @Bind(R.id.tvRegister)
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_forgetpassword);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        // Binding must come before initTitle, which uses baseLeftTextView, baseTitle, llLogin and
        // etPhone.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("忘记密码");
        // It starts disabled; afterTextChanged switches both its state and its background on every
        // edit.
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
            public void afterTextChanged(Editable s) {
                onSetChage();
            }
        });
    }

    private void onSetChage() {
        // Any non-empty text enables the button, even a single space, since the real check happens
        // on click.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
           llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        } else {
           llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }

    /**
     * Each alternative is a three-digit prefix followed by exactly eight digits, anchored at both
     * ends, so any match is 11 characters long; for example, 13812345678 matches, while a prefix
     * of 146 does not.
     */
    private static final String regEx = "^((13[0-9])|(15[^4,\\D])|(14[579])|(17[0-9])|(18[0,0-9]))\\d{8}$";

    @OnClick({R.id.baseLeftTextView, R.id.llLogin, R.id.tvRegister})
    public void onViewClicked(View view) {
        // This is computed on every click, back and register included, though only the llLogin
        // case uses it.
        boolean result = Pattern.compile(regEx).matcher(etPhone.getText().toString()).find();
        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.llLogin:
                //长度不足
                if (etPhone.getText().toString().length() < 11) {
                    ToastUtil.showToastBottomShort("错误的手机格式");
                    //匹配错误
                } else if (!result) {
                    ToastUtil.showToastBottomShort("错误的手机格式");
                } else {
                    net_sendForgetPasswordVerifyCode(etPhone.getText().toString());
                }
                break;
            case R.id.tvRegister:
                Intent intentregister = new Intent(this, RegisterActivity.class);
                startActivity(intentregister);
                break;
        }
    }

    /**
     * 发送忘记密码验证码
     *
     * @param phone
     */
    private void net_sendForgetPasswordVerifyCode(final String phone) {

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("telephone", phone);

        // On state "0" the checked number goes to ShortmessagecodeActivity as the "phone" extra,
        // and this screen stays open; other states do nothing, and errors are only logged.
        HttpUtils.post(AppUrl.sendForgetPasswordVerifyCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent = new Intent(ForgetpasswordActivity.this, ShortmessagecodeActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Logcat.e(e.getMessage());
            }
        });
    }
}
