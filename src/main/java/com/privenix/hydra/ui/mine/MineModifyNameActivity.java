/*
 * Lets the user change their nickname. The field is prefilled from AppSession, and a text watcher
 * switches the submit button and the clear icon as the text length changes. Tapping submit sends
 * the current text with an HTTP PUT. On return state "0" the new name is stored back in
 * AppSession, a toast is shown and the screen closes. initView must run after ButterKnife.bind,
 * because it uses the bound views.
 */
package com.privenix.hydra.ui.mine;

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
import com.privenix.core.util.AppSession;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineModifyNameActivity extends BaseActivity {

    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.ivDelet)
    ImageView ivDelet;
    @Bind(R.id.tvLogin)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_modify_name);
        // Fills the @Bind fields through MineModifyNameActivity$$ViewBinder; it has to run after
        // setContentView so the ids can be found, and before initView, which touches those views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitleText("昵称").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        setLeftOnClickFinish();

        ivDelet.setVisibility(View.GONE);

        //显示当前昵称
        etName.setText(AppSession.getNickName());
        // setText above runs before the watcher is attached, so the watcher never sees the
        // prefilled name; this call sets the initial button and icon state by hand instead.
        onSetChage();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fewer than two characters disables submit, for example "A" is disabled and "Ab"
                // is enabled; the clear icon is shown in both branches.
                if (s.length() < 2) {
                    tvLogin.setEnabled(false);
                    ivDelet.setVisibility(View.VISIBLE);
                    tvLogin.setBackgroundResource(R.drawable.button_can_not_click_background);
                } else {
                    tvLogin.setEnabled(true);
                    ivDelet.setVisibility(View.VISIBLE);
                    tvLogin.setBackgroundResource(R.drawable.button_can_click_background);
                }
                // Overrides the VISIBLE set just above, so the clear icon is hidden only when the
                // field is empty.
                if (s.length() == 0) {
                    ivDelet.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both views reach this method through the binder's debouncing listeners, so rapid repeat taps
     * are dropped before they get here.
     */
    @OnClick({R.id.ivDelet, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelet:
                // Clearing the text fires onTextChanged with length 0, which disables submit and
                // hides the icon.
                etName.setText("");
                break;
            case R.id.tvLogin:
                netModifyName();
                break;
        }
    }

    private void netModifyName() {
        Map<String, String> paramMap = new HashMap<>();
        final String nickname = etName.getText().toString();
        paramMap.put("nickname", nickname);

        HttpUtils.put(AppUrl.changeNickname, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" does anything; other states and onError leave the screen
                // open with no message.
                switch (response.getReturnState()) {
                    case "0":
                        // The name that was sent, whatever the field holds when the reply arrives.
                        AppSession.setNickName(nickname);
                        ToastUtil.showToastBottomShort("修改成功");
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Checks only for empty text, so a one-character prefilled name leaves submit enabled until
     * the first edit applies the two-character rule.
     */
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
}
