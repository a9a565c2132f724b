/*
 * Collects a vehicle's details, checks them on the device and posts them to the server together
 * with an SMS code. The send-code and submit buttons both go through onViewClicked. Send-code
 * validates the phone and calls netSendCode, whose success starts startCountdown. Submit runs its
 * checks in order and then calls netAddVehicle. downTimerUtil is the only state shared between
 * these calls: it is created on each successful send and cancelled in onDestroy. In both requests
 * only returnState "0" leads to any action.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.DownTimerUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 添加车辆: plate, city, owner name, owner phone (confirmed by an SMS code sent to it), frame and
 * engine numbers. On success it returns result 1 with the new vehicle as JSON in the String extra
 * "vehiclesBean" ({id, licensePlate, ownerName, ownerPhone, ...}) and closes.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineAddingVehiclesActivity extends BaseActivity {

    /**
     * Mobile number format, as on the login screen.
     */
    private static final String regEx = "^((13[0-9])|(15[^4,\\D])|(14[579])|(17[0-9])|(18[0,0-9]))\\d{8}$";

    @Bind(R.id.etLicensePlate)
    EditText etLicensePlate;
    @Bind(R.id.etCityName)
    EditText etCityName;
    @Bind(R.id.etOwnerName)
    EditText etOwnerName;
    @Bind(R.id.etOwnerPhone)
    EditText etOwnerPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    /**
     * This is a TextView, not an EditText, because it is the send-code button whose text, colour
     * and clickability the countdown changes.
     */
    @Bind(R.id.tvSendCode)
    TextView tvSendCode;
    @Bind(R.id.etFrameNo)
    EditText etFrameNo;
    @Bind(R.id.etEngineNo)
    EditText etEngineNo;

    /**
     * The 60-second wait before a code can be sent again; null until the first code is sent.
     */
    private DownTimerUtil downTimerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_adding_vehicles_activity);
        setTitleText("添加车辆").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    @OnClick({R.id.tvSendCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode:
                // With an invalid phone, checkPhone shows its toast and no request is sent.
                if (checkPhone()) {
                    netSendCode();
                }
                break;
            case R.id.tvSubmit:
                // The checks run in this order and stop at the first failure, so only one toast
                // appears: plate, owner name, phone format, then code length. City, frame and
                // engine numbers are not checked and may be sent as empty strings.
                if (TextUtils.isEmpty(text(etLicensePlate))) {
                    ToastUtil.showToastBottomShort("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(text(etOwnerName))) {
                    ToastUtil.showToastBottomShort("请输入车主姓名");
                    return;
                }
                if (!checkPhone()) {
                    return;
                }
                // Only a minimum length is checked here: "12" fails, while "1234" or "123456" goes
                // on to the server.
                if (text(etCode).length() < 4) {
                    ToastUtil.showToastBottomShort("请输入正确的验证码");
                    return;
                }
                netAddVehicle();
                break;
        }
    }

    /**
     * The value is trimmed, so input of only spaces counts as empty in the isEmpty checks, and a
     * phone with trailing spaces can still match the pattern.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Shows "错误的手机格式" and answers false unless the owner phone is a mobile number.
     */
    private boolean checkPhone() {
        String phone = text(etOwnerPhone);
        // Length is checked first; the anchored pattern then needs exactly 11 digits with an
        // allowed prefix. For example, "13812345678" passes, while "12812345678" fails because no
        // branch accepts 12.
        if (phone.length() < 11 || !Pattern.compile(regEx).matcher(phone).find()) {
            ToastUtil.showToastBottomShort("错误的手机格式");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码到车主手机
     */
    private void netSendCode() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", text(etOwnerPhone));
        // The countdown starts only on returnState "0"; with any other state the button stays
        // usable.
        HttpUtils.post(AppUrl.sendAddVehicleVerifyCode, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        ToastUtil.showToastBottomShort("验证码已发送");
                        startCountdown();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // After a network failure the button is still clickable, so the user can retry.
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }

    /**
     * Greys out the send button for 60 seconds, then offers "重新发送".
     */
    private void startCountdown() {
        // The button is disabled before the timer starts, so taps during the countdown are
        // ignored.
        tvSendCode.setClickable(false);
        tvSendCode.setText("60s");
        tvSendCode.setBackgroundResource(R.drawable.message_background_gray);
        tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        // The timer runs 60 000 ms in total and ticks every 1000 ms. A tick with 42 500 ms left
        // shows "42s", because long division truncates.
        downTimerUtil = new DownTimerUtil(60 * 1000, 1000);
        downTimerUtil.setTimerCallBack(new DownTimerUtil.TimerCallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // These steps reverse the four at the top of the method: the active look comes
                // back and clicks are accepted again.
                tvSendCode.setText("重新发送");
                tvSendCode.setBackgroundResource(R.drawable.message_background_light);
                tvSendCode.setTextColor(ContextCompat.getColor(MineAddingVehiclesActivity.this, R.color.app_main_color));
                tvSendCode.setClickable(true);
            }
        });
        // The button stays disabled until onFinish, so a new timer is only created after the
        // previous one has ended, and onDestroy needs to cancel only the one held here.
        downTimerUtil.start();
    }

    /**
     * 添加车辆
     */
    private void netAddVehicle() {
        // The verification code travels with the vehicle data in this single request; this screen
        // has no separate verify step.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("licensePlate", text(etLicensePlate));
        paramMap.put("cityName", text(etCityName));
        paramMap.put("ownerName", text(etOwnerName));
        paramMap.put("ownerPhone", text(etOwnerPhone));
        paramMap.put("frameNo", text(etFrameNo));
        paramMap.put("engineNo", text(etEngineNo));
        paramMap.put("verificationCode", text(etCode));
        HttpUtils.post(AppUrl.addVehicleInfo, paramMap, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        // returnData is the new vehicle, the JSON the booking and buy-order screens
                        // parse into VehicleInfosBean.
                        ToastUtil.showToastBottomShort("添加成功");
                        Intent intent = new Intent();
                        // returnData is passed on as the raw string and is not parsed here, so a
                        // change in its shape only affects the screens that read the extra.
                        intent.putExtra("vehiclesBean", response.getReturnData());
                        // The result code is 1, not Activity.RESULT_OK (-1), so callers must
                        // compare against 1.
                        setResult(1, intent);
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downTimerUtil is null if no code was sent. Cancelling stops later ticks from touching
        // tvSendCode after the activity is gone.
        if (downTimerUtil != null) {
            downTimerUtil.cancel();
        }
    }
}
