/*
 * Collects a phone number to bind and keeps the continue button disabled while the field is empty.
 * On continue, the number must be at least 11 characters and match regEx. Only then does it
 * request a binding code for that number and open BoundPhoneTwoActivity with the number and the
 * code extra this activity was started with. The code request is asynchronous, and the next screen
 * opens without waiting for its result. The back icon just closes the screen.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class BoundPhoneActivity extends BaseActivity {
    /**
     * Accepts exactly 11 digits: a prefix from the listed 13, 14, 15, 17 or 18 groups followed by
     * the remaining digits. For example, 13812345678 matches, while 15412345678 fails because the
     * 15 group excludes a following 4.
     */
    private static final String regEx = "^((13[0-9])|(15[^4,\\D])|(14[579])|(17[0-9])|(18[0,0-9]))\\d{8}$";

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_boundphone);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initTitle uses them straight after.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        baseLeftTextView.setVisibility(View.VISIBLE);
        baseTitle.setText("绑定手机");
        // The button stays disabled until text is entered; afterTextChanged keeps it in step from
        // then on.
        llLogin.setEnabled(false);
        initView();
    }

    private void initView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button state follows the
                // current text.
                onSetChage();
            }
        });
    }

    //改变样式
    private void onSetChage() {
        // Only emptiness is checked here; the format is validated on click.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        } else {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        }
    }

    @OnClick({R.id.baseLeftTextView, R.id.llLogin})
    public void onViewClicked(View view) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(etPhone.getText().toString());

        switch (view.getId()) {
            case R.id.baseLeftTextView:
                finish();
                break;
            case R.id.llLogin:
                // Input shorter than 11 characters is rejected first; longer or malformed input is
                // rejected by the anchored pattern below.
                if (etPhone.getText().toString().length() < 11) {
                    ToastUtil.showToastBottomShort("错误的手机格式");
                    break;
                }
                // Because the pattern is anchored at both ends, find succeeds only when the whole
                // text matches.
                if (!m.find()) {
                    ToastUtil.showToastBottomShort("错误的手机格式");
                    break;
                }
                // The code request is sent and the next screen opened in the same step, so the
                // next screen appears whatever the send result.
                getVerifyCode(etPhone.getText().toString());//获取验证码
                Intent intent=new Intent(this,BoundPhoneTwoActivity.class);
                intent.putExtra("phone",etPhone.getText().toString());
                // The code extra received by this activity is forwarded unchanged.
                intent.putExtra("code",getIntent().getStringExtra("code"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String phone) {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("telephone", phone);
        // Posts the number as telephone to the binding-code endpoint; only return state "0" gives
        // feedback, and errors are ignored.
        HttpUtils.post(AppUrl.wxLoginSendBindingCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        ToastUtil.showToastBottomShort("验证码已发送");
                        Toast.makeText(BoundPhoneActivity.this,"验证码已发送",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
