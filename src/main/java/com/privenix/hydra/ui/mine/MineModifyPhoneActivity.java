/*
 * Collects a new phone number and asks the server to send a verification code for the phone
 * change. The send button and the clear icon follow one rule, applied after every edit: the button
 * is enabled when the text is non-empty. A successful POST opens MinePhoneMessageActivity with the
 * number, and this screen stays underneath it. onCreate stores the instance in a static field.
 */
package com.privenix.hydra.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineModifyPhoneActivity extends BaseActivity {

    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.ivDelet)
    ImageView ivDelet;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Set to the latest instance in onCreate and never cleared in this class.
     */
    public static Activity mineModifyPhoneActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_modify_phone);
        ButterKnife.bind(this);
        mineModifyPhoneActivity=this;

        initView();
    }

    private void initView() {
        setTitleText("修改绑定手机").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickFinish();

        // onSetChage is not called at startup, so until the first edit the button keeps whatever
        // state the layout gives it.
        ivDelet.setVisibility(View.GONE);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the nickname screen, this has no minimum length: any non-empty text
                // enables sending.
                onSetChage();
            }
        });
    }

    private void onSetChage() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            tvLogin.setEnabled(false);
            tvLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
            ivDelet.setVisibility(View.GONE);
        } else {
            tvLogin.setEnabled(true);
            tvLogin.setBackgroundResource(R.drawable.button_can_click_background);
            ivDelet.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivDelet, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelet:
                // Emptying the field fires afterTextChanged, which disables the button and hides
                // this icon.
                etName.setText("");
                break;
            case R.id.tvLogin:
                netModifyPhone();
                break;
        }
    }

    private void netModifyPhone() {
        Map<String, String> paramMap = new HashMap<>();
        // The raw text is sent with no check on its format.
        paramMap.put("phone", etName.getText().toString());

        HttpUtils.post(AppUrl.sendChangePhoneVerifyCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" moves on; other states and onError leave the user here
                // with no feedback.
                switch (response.getReturnState()) {
                    case "0":
                        Intent intent=new Intent(MineModifyPhoneActivity.this,MinePhoneMessageActivity.class);
                        // The number is read when the reply arrives, so an edit made while the
                        // request is pending changes what is passed on.
                        intent.putExtra("phone",etName.getText().toString());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
