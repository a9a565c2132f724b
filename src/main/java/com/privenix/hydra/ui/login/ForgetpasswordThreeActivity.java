/*
 * Last step of the forgot-password flow: the user types a new password for the phone number passed
 * in by the previous screen, and the login button hashes it and posts it to the server. After
 * binding, initTitle reads the phone extra and installs the password watcher and input filters. On
 * a "0" reply the new password and phone go into AppSession and LoginActivity opens with toHome
 * set.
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
import com.privenix.core.util.AppSession;
import com.privenix.core.util.Logcat;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.login.AppUserAndAuthBean;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.MD5Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/***
 * 修改密码
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class ForgetpasswordThreeActivity extends BaseActivity {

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
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.tvComplete)
    TextView tvComplete;

    /**
     * True while the password field masks its text; it starts true and each tap on ivSee flips it.
     */
    private boolean passwordHidden = true;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_forgetpassword_three_activity);
        //透明状态栏
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,
                R.color.transparent));
        // Views must be bound before initTitle, which dereferences them.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("忘记密码");
        // Stays disabled until the text watcher sees a non-empty password.
        llLogin.setEnabled(false);
        initData();
        initView();
    }

    private void initData() {
        // getStringExtra gives null when the caller set no phone extra, and the value is sent in
        // the request as it is.
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * The length filter caps input at 16 characters; with the under-6 check on click this gives
     * the 6 to 16 range named in the error toast.
     */
    private void initView() {
        //监听事件
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so emptying the field disables the
                // button again.
                onSetChage();
            }
        });
        //限制特殊字符输入
        etPassword.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});
    }


    /**
     * 检测EditText内容是否有改变,改变按钮背景
     */
    private void onSetChage() {
        if (!TextUtils.isEmpty(etPassword.getText().toString())) {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        } else {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        }
    }

    //正则表达式，限制密码可输入的字符
    InputFilter inputFilter = new InputFilter() {


        // The pattern is anchored at the start and searched with find, so only the first character
        // of each inserted chunk is tested.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\%\\\\—\\\\-\\\\\\\\…\\\\,\\\\!\\\\《》\\\\、\\\\()\\\\:\\\\?]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // Returning an empty string drops the whole inserted chunk, while null accepts it
            // unchanged. A paste of "a#" is kept because its first character matches; "#a" is
            // rejected entirely.
            if (!matcher.find()) {
                return "";
            } else {
                return null;
            }
        }

    };


    @OnClick({R.id.baseLeftTextView,R.id.llLogin,R.id.tvRegister,R.id.ivSee})
    public void onViewClicked(View view) {
        Intent intentregister;
        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.llLogin:
                // Only the lower bound is checked here because the filter already caps length at
                // 16; five characters, for example, show the toast and send nothing.
                if (etPassword.getText().toString().length()<6){
                    ToastUtil.showToastBottomShort("密码格式错误，应为6-16位字符");
                    return;
                }
                net_forgetPasswordThree(phone,etPassword.getText().toString());
                break;
            case R.id.tvRegister:
                intentregister = new Intent(ForgetpasswordThreeActivity.this, RegisterActivity.class);
                startActivity(intentregister);
                break;
            case R.id.ivSee:
                // When the text is visible, this branch masks it again; otherwise
                // HideReturnsTransformationMethod shows it plainly. The icon and the flag change
                // together, so the next tap reverses the state.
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
        }
    }

    private void net_forgetPasswordThree(String phone,String password) {
        AppUserAndAuthBean requestBean = new AppUserAndAuthBean();
        requestBean.setTelephone(phone);
        // Only the MD5 digest from MD5Util.md5_32 is sent, never the typed text.
        requestBean.setPassword(MD5Util.md5_32(password));

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        HttpUtils.postString(AppUrl.forgetPasswordThree, json, this, new HttpUtils.HttpCallBack<AppUserAndAuthBean>() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    // A return state of "0" means success; the plain text still in the field, not
                    // the digest, is saved as the session password.
                    case "0":
                        ToastUtil.showToastBottomShort("修改密码成功");
                        AppSession.setPassword(etPassword.getText().toString());
                        AppSession.setPhone(phone);
                        Intent intent=new Intent(ForgetpasswordThreeActivity.this, LoginActivity.class);
                        // toHome makes LoginActivity open MainPageActivity after its next
                        // successful login instead of just closing.
                        intent.putExtra("toHome", true);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        // Any other state shows the server's message and leaves the user here to
                        // try again.
                        ToastUtil.showToastBottomShort(response.getReturnMsg());
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged; no toast is shown and the button stays
                // enabled.
                Logcat.e(e.getMessage());
            }
        });
    }
}
