/*
 * Shows the confirmation screen after a vehicle-inspection booking has been paid. onCreate reads a
 * PayAcceptResponseBean.DataBean from the launching intent, and initView copies its fields into
 * the bound views, turning codes into display text and hiding rows whose value is empty. The @Bind
 * fields must already be set when initView reads them. Two buttons leave the screen, one to the
 * order list and one to the home page, and both finish it.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.util.DateUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.PayAcceptResponseBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.mine.MinePayOrderListActivity;
import com.privenix.hydra.utils.NumberFormatUtil;

/*
*
* 支付成功
* */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribePaySuccessActivity extends BaseActivity {

    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;
    @Bind(R.id.tvStationName)
    TextView tvStationName;
    @Bind(R.id.tvVehicleLicensePlate)
    TextView tvVehicleLicensePlate;
    @Bind(R.id.tvInspectTime)
    TextView tvInspectTime;
    @Bind(R.id.tvVehicleOwnerName)
    TextView tvVehicleOwnerName;
    @Bind(R.id.tvVehicleOwnerPhone)
    TextView tvVehicleOwnerPhone;
    @Bind(R.id.llVehicleModelName)
    LinearLayout llVehicleModelName;
    @Bind(R.id.tvVehicleModelName)
    TextView tvVehicleModelName;
    @Bind(R.id.llEngineTypeName)
    LinearLayout llEngineTypeName;
    @Bind(R.id.tvEngineTypeName)
    TextView tvEngineTypeName;
    @Bind(R.id.tvCommerialType)
    TextView tvCommerialType;
    @Bind(R.id.tvInspectType)
    TextView tvInspectType;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.tvCouponAmount)
    TextView tvCouponAmount;
    @Bind(R.id.tvPayAmount)
    TextView tvPayAmount;
    @Bind(R.id.tvPayType)
    TextView tvPayType;

    /**
     * Holds the payment result passed in by the caller. It is null if the extra is absent, and
     * then initView leaves every view as the layout defines it.
     */
    PayAcceptResponseBean.DataBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_pay_success_activity);


        setTitleText("预约车检")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left);
        // The key "responseBean" must match the one the caller uses. A missing extra gives null
        // here rather than an exception.
        bean = (PayAcceptResponseBean.DataBean) getIntent().getSerializableExtra("responseBean");
        initView();
    }


    /**
     * Both buttons share one handler and are told apart by view id. Each branch finishes this
     * activity after starting the next one, so Back from that screen does not return to this
     * receipt.
     */
    @OnClick({R.id.llGoToOrderList, R.id.llGoToHome})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llGoToOrderList:
                intent = new Intent(this, MinePayOrderListActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.llGoToHome:
                intent = new Intent(this, MainPageActivity.class);
                intent.putExtra("home", true);
                startActivity(intent);
                finish();
                break;
        }
    }


    private void initView() {
        if (bean != null) {
            tvOrderNo.setText("订单号：" + bean.getOrderNum());
            tvStationName.setText(bean.getStationTitle());
            tvVehicleLicensePlate.setText(bean.getVehicleLicensePlate());
            //检验时间再加15分钟计算
            long endTime = DateUtil.parseString(bean.getInspectTime().substring(bean.getInspectTime().indexOf(" ") + 1, bean.getInspectTime().lastIndexOf(":")), "HH:mm").getTime() + 1000 * 60 * 15;
            // The slot is shown as start-end. Take a stored inspect time whose clock part is
            // 09:30:00: the substring between the first space and the last colon is "09:30".
            // Parsing it and adding 900000 ms gives 09:45, so the text reads as the date with
            // 09:30 followed by -09:45. Only hours and minutes are parsed for the end, so the end
            // part carries no date.
            String time = DateUtil.formatString(bean.getInspectTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") + "-" + DateUtil.formatTime(endTime, "HH:mm");
            tvInspectTime.setText(time);
            tvVehicleOwnerName.setText(bean.getVehicleOwnerName());
            tvVehicleOwnerPhone.setText(bean.getVehicleOwnerPhone());

            // A null or empty model name hides the whole row instead of showing a blank value. The
            // engine row below follows the same rule.
            if (TextUtils.isEmpty(bean.getVehicleModelName())) {
                //品牌型号为空
                llVehicleModelName.setVisibility(View.GONE);
            } else {
                llVehicleModelName.setVisibility(View.VISIBLE);
                tvVehicleModelName.setText(bean.getVehicleModelName());
            }
            if (TextUtils.isEmpty(bean.getEngineTypeName())) {
                //排量为空
                llEngineTypeName.setVisibility(View.GONE);
            } else {
                llEngineTypeName.setVisibility(View.VISIBLE);
                tvEngineTypeName.setText(bean.getEngineTypeName());
            }


            // Only the exact string "0" means non-commercial. Null or any other value shows the
            // commercial label.
            if ("0".equals(bean.getCommerialType())) {
                tvCommerialType.setText("非运营");
            } else {
                tvCommerialType.setText("运营");
            }

            // Each digit code in the inspect type is replaced by its label in turn, so "02"
            // becomes "安检综检". The labels contain no digits, so a later replace never alters an
            // earlier label. The bean itself is updated in place.
            if (bean.getInspectType().contains("0")) {
                bean.setInspectType(bean.getInspectType().replace("0", "安检"));
            }
            if (bean.getInspectType().contains("1")) {
                bean.setInspectType(bean.getInspectType().replace("1", "环检"));
            }
            if (bean.getInspectType().contains("2")) {
                bean.setInspectType(bean.getInspectType().replace("2", "综检"));
            }

            tvInspectType.setText(bean.getInspectType());
            // The list price, coupon discount and paid amount all go through the same yuan
            // formatter.
            tvAmount.setText(NumberFormatUtil.formatYuan(bean.getAmount()));
            tvCouponAmount.setText(NumberFormatUtil.formatYuan(bean.getCouponAmount()));
            tvPayAmount.setText(NumberFormatUtil.formatYuan(bean.getPayAmount()));

            // Only the two known pay types set text. Any other value leaves the label as the
            // layout defines it.
            switch (bean.getPayType()) {
                case "AliPay":
                    tvPayType.setText("支付宝支付");
                    break;
                case "WxPay":
                    tvPayType.setText("微信支付");
                    break;

            }

        }

    }


}
