/*
 * Shows the last step of a station inspection booking. The order bean from the intent supplies the
 * amount shown. The user picks pay-at-station or online payment, can pick a coupon in
 * HomeStationCouponActivity, and then submits. onCreate loads the bean and fetches the coupon list
 * to count usable coupons. onActivityResult recomputes payAmount and couponAmount from the chosen
 * coupon, and netSubmitOrder copies them into the bean only for online payment before posting it
 * as JSON. The server's return state then sends the flow to a success, payment or failure page.
 */
package com.privenix.hydra.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.XRadioGroup;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.station.PayAcceptResponseBean;
import com.privenix.hydra.bean.station.StationCouponResponseBean;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//优惠券支付页面

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribeThirdPageActivity extends BaseActivity {

    @Bind(R.id.xRadioGroupPayWay)
    XRadioGroup xRadioGroupPayWay;
    @Bind(R.id.llPayAmount)
    LinearLayout llPayAmount;
    @Bind(R.id.tvPayAmount)
    TextView tvPayAmount;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;
    @Bind(R.id.llCouponCount)
    LinearLayout llCouponCount;
    @Bind(R.id.tvCouponCount)
    TextView tvCouponCount;
    @Bind(R.id.tvCouponMessage)
    TextView tvCouponMessage;
    @Bind(R.id.noNetLinearLayout)
    LinearLayout noNetLinearLayout;

    /**
     * Coupon selection state: empty or zero until a coupon comes back in onActivityResult, and
     * reset there when the coupon is cleared.
     */
    String assignHistoryId = "";
    String couponId = "";
    double couponAmount = 0;
    /**
     * Amount left to pay after the coupon; onCreate sets it to the full order amount.
     */
    double payAmount = 0;
    /**
     * Becomes true only when the station option is checked; while false, submission treats the
     * order as online payment and attaches the coupon fields.
     */
    boolean isStation = false;

    /**
     * The order built by earlier pages, received as a Serializable extra; its amount drives every
     * price shown here, and the radio listener sets its pay type.
     */
    StationSubscribeOrderRequestBean requestBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_third_page_activity);

        // The launching intent must carry extras holding "requestBean"; without them this line
        // throws before any view is filled.
        requestBean = (StationSubscribeOrderRequestBean) getIntent().getExtras().getSerializable("requestBean");
        tvAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));
        payAmount = requestBean.getAmount();
        tvPayAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));

        // Registers in activityList so that a finished booking can close every page of the flow at
        // once.
        activityList.add(this);
        setTitleText("预约车检")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left);

        setListener();
        // netCouponList must run after requestBean is read, because it sends the order amount with
        // the request.
        netCouponList();
    }

    //接收优惠券
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. The coupon page returns 1 with a chosen coupon
        // and 2 when none is chosen; any other code leaves the current selection untouched.
        switch (resultCode) {
            case 1://有选中的优惠券
                assignHistoryId = data.getStringExtra("assignHistoryId");
                couponId = data.getStringExtra("couponId");
                llCouponCount.setVisibility(View.GONE);
                tvCouponMessage.setVisibility(View.VISIBLE);
                // Discount coupons carry a value on a scale of ten, so "8" becomes 0.8 and an
                // amount of 150 gives pay 120.00 and couponAmount 30. Rounding down keeps two
                // places, so 99.99 × 0.85 = 84.9915 becomes 84.99.
                if (data.getBooleanExtra("isRebate", false)) {//折扣
                    BigDecimal couponValue = new BigDecimal(data.getStringExtra("couponValue"))
                            .divide(new BigDecimal(10));
                    BigDecimal pay = BigDecimal.valueOf(requestBean.getAmount()).multiply(couponValue)
                            .setScale(2, BigDecimal.ROUND_DOWN);//保留2位小数，舍去多余位
                    payAmount = pay.doubleValue();
                    couponAmount = requestBean.getAmount() - payAmount;
                } else {//面额
                    // Face-value coupons subtract directly: amount 150 with value "20" gives
                    // couponAmount 20 and payAmount 130.
                    couponAmount = new BigDecimal(data.getStringExtra("couponValue")).doubleValue();
                    payAmount = new BigDecimal(requestBean.getAmount())
                            .subtract(new BigDecimal(couponAmount)).doubleValue();
                }
                tvCouponMessage.setText("-¥" + NumberFormatUtil.format(couponAmount));
                tvCouponMessage.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                tvPayAmount.setText(NumberFormatUtil.format(payAmount));
                break;
            case 2://未选优惠券
                // Clearing the coupon restores the full amount and shows the coupon count row
                // again instead of the discount text.
                assignHistoryId = "";
                couponId = "";
                couponAmount = 0;
                payAmount = requestBean.getAmount();
                llCouponCount.setVisibility(View.VISIBLE);
                tvCouponMessage.setVisibility(View.GONE);
                tvPayAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));
                break;
        }
    }

    private void setListener() {
        // Pay-at-station hides the coupon and payable rows and shows the full amount. Switching
        // back to online shows payAmount, so a coupon chosen earlier still applies. The strings
        // "Station" and "None" are what the server receives as pay type.
        xRadioGroupPayWay.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbStation:
                        isStation = true;
                        requestBean.setPayType("Station");
                        llCoupon.setVisibility(View.GONE);
                        llPayAmount.setVisibility(View.GONE);
                        tvPayAmount.setText(NumberFormatUtil.format(requestBean.getAmount()));
                        break;
                    case R.id.rbOnline://在线支付
                        isStation = false;
                        requestBean.setPayType("None");
                        llCoupon.setVisibility(View.VISIBLE);
                        llPayAmount.setVisibility(View.VISIBLE);
                        tvPayAmount.setText(NumberFormatUtil.format(payAmount));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.submitTextView, R.id.llCoupon, R.id.llStation, R.id.llOnline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llStation:
                // Tapping the whole row checks its radio button, which fires the listener set in
                // setListener.
                xRadioGroupPayWay.check(R.id.rbStation);
                break;
            case R.id.llOnline:
                xRadioGroupPayWay.check(R.id.rbOnline);
                break;
            case R.id.llCoupon://优惠券
                Intent intent = new Intent(this, HomeStationCouponActivity.class);
                // Sends the order amount so the coupon page can judge which coupons apply, and the
                // current assignHistoryId so it can mark the selected one. The answer comes back
                // through onActivityResult.
                intent.putExtra("amount", String.valueOf(requestBean.getAmount()));
                intent.putExtra("assignHistoryId", assignHistoryId);
                startActivityForResult(intent, 1);
                break;
            case R.id.submitTextView://提交
                netSubmitOrder();
                break;
        }
    }

    //提交订单
    private void netSubmitOrder() {
        // Coupon fields are copied only for online payment; a station booking is posted without
        // them, even if a coupon was picked before switching.
        if (!isStation) {
            requestBean.setCouponId(couponId);
            requestBean.setCouponAmount(couponAmount);
            requestBean.setAssignHistoryId(assignHistoryId);
            requestBean.setPayAmount(payAmount);
        }
        HttpUtils.postString(AppUrl.submitOrder, new Gson().toJson(requestBean),
                this, new HttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        switch (response.getReturnState()) {
                            // Return state "0" means the order was accepted; its data parses to a
                            // DataBean carrying the order number, id and remaining time.
                            case "0":
                                PayAcceptResponseBean.DataBean dataBean
                                        = new Gson().fromJson(response.getReturnData(),
                                        PayAcceptResponseBean.DataBean.class);
                                if (isStation) {
                                    ToastUtil.showToastBottomShort("预约成功");
                                    Intent intent = new Intent(HomeStationSubscribeThirdPageActivity.this, HomeStationSubscribeSuccessActivity.class);
                                    intent.putExtra("responseBean", dataBean);
                                    startActivity(intent);
                                    // Finishes every activity in activityList, which includes this
                                    // one, after the success page is started, so the success page
                                    // is left on top.
                                    for (Activity activity:activityList) {
                                        activity.finish();
                                    }
                                    HomeStationSubscribeThirdPageActivity.this.finish();
                                } else {//在线支付
                                    Intent intent = new Intent(HomeStationSubscribeThirdPageActivity.this, HomeStationSubscribePayActivity.class);
                                    intent.putExtra("payAmount", String.valueOf(requestBean.getPayAmount()));
                                    intent.putExtra("orderNo", dataBean.getOrderNum());
                                    // Parses the remaining-time string with DateUtil, adds 1000 to
                                    // the parsed value and formats it back. Online payment leaves
                                    // this activity open beneath the payment page.
                                    intent.putExtra("remainTime", DateUtil.getStringTimeIgnoreDay(DateUtil.getLongTimeIgnoreDay(dataBean.getRemainTime()) + 1000));
                                    intent.putExtra("id", dataBean.getId());
                                    startActivity(intent);
                                }
                                break;
                            default://预约失败
                                // Any other return state counts as a failed booking: the failure
                                // page receives the request bean, and the flow's activities are
                                // closed.
                                Intent failureIntent = new Intent(HomeStationSubscribeThirdPageActivity.this, HomeStationSubscribeFailureActivity.class);
                                failureIntent.putExtra("responseBean", requestBean);
                                startActivity(failureIntent);
                                for (Activity activity:activityList) {
                                    activity.finish();
                                }
                                HomeStationSubscribeThirdPageActivity.this.finish();
                                break;
                        }
                    }

                    // A network error on submit changes nothing on screen, so the user stays here
                    // and can submit again.
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    //优惠券列表
    private void netCouponList() {
        Map<String, String> params = new HashMap<>();
        // Sends the full order amount, not payAmount, so the coupon count does not depend on a
        // coupon already chosen.
        params.put("payAmount", String.valueOf(requestBean.getAmount()));
        HttpUtils.get(AppUrl.getInspectOrderCouponList, params, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                switch (response.getReturnState()) {
                    case "0":
                        noNetLinearLayout.setVisibility(View.GONE);
                        List<StationCouponResponseBean> responseBeanList
                                = new Gson().fromJson(response.getReturnData(),
                                new TypeToken<List<StationCouponResponseBean>>() {
                                }.getType());
                        // Only coupons with status "0" count as usable; an empty list gives zero
                        // and shows the no-coupon message.
                        int activeSize = 0;
                        for (StationCouponResponseBean bean : responseBeanList) {
                            if ("0".equals(bean.getStatus())) {
                                activeSize++;
                            }
                        }
                        // The coupon row is enabled only in this branch; the else branch leaves
                        // its enabled state as the layout set it.
                        if (activeSize > 0) {
                            llCouponCount.setVisibility(View.VISIBLE);
                            tvCouponMessage.setVisibility(View.GONE);
                            tvCouponCount.setText(String.valueOf(activeSize));
                            llCoupon.setEnabled(true);
                        } else {
                            llCouponCount.setVisibility(View.GONE);
                            tvCouponMessage.setVisibility(View.VISIBLE);
                            tvCouponMessage.setText("无可用优惠券");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Shows the no-network layout; only a coupon list response with state "0" hides it
                // again.
                noNetLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
