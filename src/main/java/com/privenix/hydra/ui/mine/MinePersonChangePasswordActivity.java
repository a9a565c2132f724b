/*
 * Lets the user enter a new password and send it to the server together with the old one passed in
 * the launching intent. Each edit re-checks the input length and enables the submit row only at
 * six or more characters. The eye icon switches the field between masked and plain text, tracked
 * by the passwordHidden flag. A submit posts both hashed values, and when the server answers with
 * state "0", it saves the new password in the session and closes the screen.
 */
package com.privenix.hydra.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.privenix.hydra.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码
 */

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MinePersonChangePasswordActivity extends BaseActivity {
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.ivSee)
    ImageView ivSee;
    @Bind(R.id.llLogin)
    LinearLayout llLogin;
    /**
     * Starts true to match the masked input; each tap on ivSee flips it and swaps the
     * transformation, so the flag must stay in step with what the field shows.
     */
    private boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_person_change_password_activity);
        // Binding must run after setContentView, because the bound views are looked up in that
        // layout, and before initView, which uses etName.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleText("修改密码").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickFinish();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including deletions, so the submit row follows the
                // current text length.
                onSetChage();
            }
        });
    }

    @OnClick({R.id.llLogin, R.id.ivSee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLogin:
                netChagePassword();
                break;
            case R.id.ivSee:
                if (!passwordHidden) {
                    ivSee.setImageResource(R.mipmap.ic_input_visible);
                    etName.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordHidden = true;
                } else {
                    ivSee.setImageResource(R.mipmap.ic_input_uvisible);
                    etName.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordHidden = false;
                }
                break;
        }
    }

    private void netChagePassword() {
        Map<String, String> paramMap = new HashMap<>();
        // The old password comes from the launching intent's "oldPwd" extra, not from user input;
        // both values pass through MD5Util.md5_32 before sending.
        paramMap.put("oldPwd", MD5Util.md5_32(getIntent().getStringExtra("oldPwd")));
        paramMap.put("newPwd", MD5Util.md5_32(etName.getText().toString()));
        HttpUtils.post(AppUrl.changePassword, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" is acted on; any other state leaves the screen open with
                // no message.
                switch (response.getReturnState()) {
                    case "0":
                        // The session keeps the plain text just entered, not the hashed value sent
                        // to the server.
                        AppSession.setPassword(etName.getText().toString());
                        ToastUtil.showToastBottomShort("修改密码成功");
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void onSetChage() {
        // For example, "abc12" (5 characters) disables the row and shows the inactive background,
        // while "abc123" (6 characters) enables it.
        if (!TextUtils.isEmpty(etName.getText().toString()) && etName.getText().toString().length() >= 6) {
            llLogin.setEnabled(true);
            llLogin.setBackgroundResource(R.drawable.button_can_click_background);
        } else {
            llLogin.setEnabled(false);
            llLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
        }
    }
}
