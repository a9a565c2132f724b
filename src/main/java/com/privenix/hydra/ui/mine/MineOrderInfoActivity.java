/*
 * Shows one vehicle-inspection order, loaded by the "id" extra, and lets the user pay, cancel,
 * rate it or open its refund. Every onResume calls netOrderInfo. Its callback parses the order and
 * fills one of two panels: a waiting panel for unpaid, waiting and offline-paid cancelled orders,
 * or an already-checked panel for done, refund and online-paid cancelled orders. The callback also
 * stores status and payType in fields, and the cancel dialog's request later reads them to pick
 * the success screen. An unpaid order runs a payment countdown that onPause cancels; when it runs
 * out, the server is asked to cancel the order.
 */
package com.privenix.hydra.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.DownTimerUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.MyDialog;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.OrderInfoBean;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.ui.home.HomeStationSubscribePayActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.Date;

import okhttp3.Call;

/**
 * All panel visibility is set in code from the order status. netOrderInfo changes only the views
 * its branch touches, so any view that a previous response on this screen changed and the current
 * branch does not touch keeps that earlier state.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineOrderInfoActivity extends BaseActivity {
    @Bind(R.id.stationLinearLayout)
    LinearLayout stationLinearLayout;
    @Bind(R.id.waitLinearLayout)
    LinearLayout waitLinearLayout;
    @Bind(R.id.waitPayLinearLayout)
    LinearLayout waitPayLinearLayout;
    /**
     * In the UnPay state, every countdown tick rewrites this label with the minutes and seconds
     * left and also replaces its click listener.
     */
    @Bind(R.id.payTextView)
    TextView payTextView;
    @Bind(R.id.checkStationTextView)
    TextView checkStationTextView;
    @Bind(R.id.priceTextView)
    TextView priceTextView;
    @Bind(R.id.picImageView)
    ImageView picImageView;
    @Bind(R.id.numberTextView)
    TextView numberTextView;
    @Bind(R.id.orderNumberTextView)
    TextView orderNumberTextView;
    @Bind(R.id.buyDateTextView)
    TextView buyDateTextView;
    @Bind(R.id.carCheckDateTextView)
    TextView carCheckDateTextView;
    @Bind(R.id.shouldPayTextView)
    TextView shouldPayTextView;
    @Bind(R.id.realPayTextView)
    TextView realPayTextView;
    @Bind(R.id.nameTextView)
    TextView nameTextView;
    @Bind(R.id.telTextView)
    TextView telTextView;
    @Bind(R.id.carTypeTextView)
    TextView carTypeTextView;
    @Bind(R.id.oilTypeTextView)
    TextView oilTypeTextView;
    @Bind(R.id.modelTextView)
    TextView modelTextView;
    @Bind(R.id.checkTypeTextView)
    TextView checkTypeTextView;
    @Bind(R.id.checkTimeTextView)
    TextView checkTimeTextView;
    @Bind(R.id.saleTextView)
    TextView saleTextView;
    @Bind(R.id.saleLinearLayout)
    LinearLayout saleLinearLayout;
    /**
     * A divider that the Wait branch hides for both station and online payment.
     */
    @Bind(R.id.cancelView)
    View cancelView;
    @Bind(R.id.cancelTextView)
    TextView cancelTextView;

    /**
     * carTypeLinearLayout with carView, and oilLinearLayout with oilView, are row-and-divider
     * pairs. Each pair is hidden together when the vehicle model name or engine type name is
     * empty.
     */
    @Bind(R.id.carTypeLinearLayout)
    LinearLayout carTypeLinearLayout;
    @Bind(R.id.carView)
    View carView;
    @Bind(R.id.oilLinearLayout)
    LinearLayout oilLinearLayout;
    @Bind(R.id.oilView)
    View oilView;
    @Bind(R.id.carCheckTimeView)
    View carCheckTimeView;
    /**
     * Hidden in the Wait branch when there is no coupon, and shown for a Cancel order in the
     * waiting panel.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.cancelLinearLayout)
    LinearLayout cancelLinearLayout;
    @Bind(R.id.cancelTimeTextView)
    TextView cancelTimeTextView;
    @Bind(R.id.payLinearLayout)
    LinearLayout payLinearLayout;
    @Bind(R.id.waitPayTextView)
    TextView waitPayTextView;
    @Bind(R.id.payView)
    View payView;
    @Bind(R.id.payTypeLinearLayout)
    LinearLayout payTypeLinearLayout;
    @Bind(R.id.waitPayTypeTextView)
    TextView waitPayTypeTextView;
    @Bind(R.id.typeView)
    View typeView;
    /**
     * Goes with saleLinearLayout. Both are shown only when the formatted coupon amount is
     * non-empty and not "0.00".
     */
    @Bind(R.id.View1)
    View View1;

    /**
     * From here on, the fields belong to the already-checked panel, headed by
     * alreadyCheckLinearLayout, which the second branch of netOrderInfo fills.
     */
    @Bind(R.id.alreadyCheckStationLinearLayout)
    LinearLayout alreadyCheckStationLinearLayout;

    @Bind(R.id.alreadyCheckLinearLayout)
    LinearLayout alreadyCheckLinearLayout;

    @Bind(R.id.alreadyCheckRelativeLayout)
    RelativeLayout alreadyCheckRelativeLayout;

    @Bind(R.id.stationImageView)
    ImageView stationImageView;

    @Bind(R.id.titleTextView)
    TextView titleTextView;

    /**
     * Holds a rating rounded to the nearest half star below it. averageRateTextView beside it
     * shows the raw value.
     */
    @Bind(R.id.averageRateRatingBar)
    RatingBar averageRateRatingBar;

    @Bind(R.id.addressTextView)
    TextView addressTextView;
    @Bind(R.id.orderNumTextView)
    TextView orderNumTextView;
    @Bind(R.id.payTimeTextView)
    TextView payTimeTextView;
    @Bind(R.id.carNumTextView)
    TextView carNumTextView;
    @Bind(R.id.carCheckTimeTextView)
    TextView carCheckTimeTextView;
    @Bind(R.id.carNameTimeTextView)
    TextView carNameTimeTextView;
    @Bind(R.id.carTelTimeTextView)
    TextView carTelTimeTextView;
    @Bind(R.id.typeTextView)
    TextView typeTextView;
    @Bind(R.id.oilTextView)
    TextView oilTextView;
    @Bind(R.id.modelTypeTextView)
    TextView modelTypeTextView;
    @Bind(R.id.carCheckTypeTextView)
    TextView carCheckTypeTextView;
    @Bind(R.id.moneyTextView)
    TextView moneyTextView;
    @Bind(R.id.carSaleLinearLayout)
    LinearLayout carSaleLinearLayout;
    @Bind(R.id.carSaleTextView)
    TextView carSaleTextView;
    @Bind(R.id.realMoneyTextView)
    TextView realMoneyTextView;
    @Bind(R.id.realPayLinearLayout)
    LinearLayout realPayLinearLayout;
    @Bind(R.id.payTypeTextView)
    TextView payTypeTextView;
    @Bind(R.id.saleMoneyLinearLayout)
    LinearLayout saleMoneyLinearLayout;
    @Bind(R.id.saleMoneyTextView)
    TextView saleMoneyTextView;
    @Bind(R.id.averageRateTextView)
    TextView averageRateTextView;
    /**
     * carTypeLinear and oilLinear are this panel's own model and engine rows. They are hidden
     * independently of carTypeLinearLayout and oilLinearLayout in the waiting panel.
     */
    @Bind(R.id.carTypeLinear)
    LinearLayout carTypeLinear;
    @Bind(R.id.oilLinear)
    LinearLayout oilLinear;
    @Bind(R.id.payLinear)
    LinearLayout payLinear;
    /**
     * Visible only for Done orders whose hasComments is not "2". Its label and the screen it opens
     * depend on that flag.
     */
    @Bind(R.id.evaluateTextView)
    TextView evaluateTextView;
    @Bind(R.id.seeRefundTextView)
    TextView seeRefundTextView;
    @Bind(R.id.refundStatusTextView)
    TextView refundStatusTextView;
    /**
     * The refund panel. It replaces the bottom bar for the three Refund states and for an
     * online-paid Cancel.
     */
    @Bind(R.id.refundLinearLayout)
    LinearLayout refundLinearLayout;
    @Bind(R.id.refundContentTextView)
    TextView refundContentTextView;

    /**
     * The cancel-confirmation dialog. Each getCancelOrderDialog call creates a new one and
     * overwrites this field, and netCancelOrder closes it after any server reply.
     */
    private Dialog dialog;
    /**
     * status and payType hold the raw values of the last loaded order, and netCancelOrder reads
     * them. payType stays null when the server sent none, even though the bean itself is then
     * given "None".
     */
    private String status;
    private String payType;
    /**
     * The payment countdown for an UnPay order. A new one is created on each UnPay response, and
     * onPause cancels the current one.
     */
    DownTimerUtil downTimerUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_order_info_activity);
        initTitle();
    }

    private void initTitle() {
        setTitleText("详情").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        netOrderInfo();
    }

    @Override
    public BaseActivity setLeftOnClickFinish() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(0x01, intent);
        return super.setLeftOnClickFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("success", true);
            setResult(0x01, intent);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x01 == resultCode) {
            netOrderInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downTimerUtil != null) {
            downTimerUtil.cancel();
        }
    }

    /**
     * Fetches the order by appending the "id" extra to getCarOrderInfo. Only return state "0" is
     * handled; any other state and any network error leave the screen unchanged.
     */
    private void netOrderInfo() {
        HttpUtils.get(AppUrl.getCarOrderInfo + getIntent().getStringExtra("id"), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int requestId) {
                switch (response.getReturnState()) {
                    case "0":
                        // The whole display below depends on this bean, and several click
                        // listeners capture it, so a later response replaces both the views and
                        // the listeners.
                        final OrderInfoBean orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                        // Copied before payType is defaulted, so the field keeps the server's
                        // value, which may be null.
                        status = orderInfoBean.getStatus();
                        payType = orderInfoBean.getPayType();
                        // Giving a missing pay type the value "None" lets the getPayType().equals
                        // calls below run without a null check.
                        if (orderInfoBean.getPayType() == null) {
                            orderInfoBean.setPayType("None");
                        }
                        // The cancel button only gets its listener inside this callback, after
                        // status has been assigned, so netCancelOrder always finds status set.
                        cancelTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCancelOrderDialog();
                            }
                        });
                        // Both station rows, one in each panel, open the station screen with this
                        // order's station id.
                        stationLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MineOrderInfoActivity.this, HomeStationInfoActivity.class);
                                intent.putExtra("stationId", orderInfoBean.getStationId());
                                startActivity(intent);
                            }
                        });
                        alreadyCheckStationLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MineOrderInfoActivity.this, HomeStationInfoActivity.class);
                                intent.putExtra("stationId", orderInfoBean.getStationId());
                                startActivity(intent);
                            }
                        });
                        // Waiting panel: UnPay, Wait, and Cancel with pay type "None" or
                        // "Station". The online-payment rows are hidden first, and the Wait branch
                        // shows them again for online payments. A Cancel with any other pay type
                        // goes to the second block instead.
                        if (orderInfoBean.getStatus().equals("UnPay") || (orderInfoBean.getStatus().equals("Cancel") && (orderInfoBean.getPayType().equals("None") || orderInfoBean.getPayType().equals("Station"))) || orderInfoBean.getStatus().equals("Wait")) {
                            waitLinearLayout.setVisibility(View.VISIBLE);
                            alreadyCheckLinearLayout.setVisibility(View.GONE);
                            checkStationTextView.setText(orderInfoBean.getStationTitle());

                            payLinearLayout.setVisibility(View.GONE);
                            payView.setVisibility(View.GONE);
                            payTypeLinearLayout.setVisibility(View.GONE);
                            typeView.setVisibility(View.GONE);

                            Picasso.with(MineOrderInfoActivity.this).load(orderInfoBean.getStationImageUrl()).error(R.mipmap.list_image_default).into(picImageView);
                            numberTextView.setText(orderInfoBean.getVehicleLicensePlate());
                            orderNumberTextView.setText(orderInfoBean.getOrderNum());
                            priceTextView.setText("¥" + NumberFormatUtil.format(orderInfoBean.getAmount()));
                            // substring(0, 10) keeps the leading date part of the order timestamp,
                            // so the string must be at least 10 characters long.
                            buyDateTextView.setText(orderInfoBean.getOrderTime().substring(0, 10));
                            carCheckDateTextView.setText(orderInfoBean.getInspectTime().substring(0, 10));
                            nameTextView.setText(orderInfoBean.getVehicleOwnerName());
                            telTextView.setText(orderInfoBean.getVehicleOwnerPhone());

                            if (StringUtil.isEmpty(orderInfoBean.getVehicleModelName())) {
                                carTypeLinearLayout.setVisibility(View.GONE);
                                carView.setVisibility(View.GONE);
                            } else {
                                carTypeTextView.setText(orderInfoBean.getVehicleModelName());
                            }
                            if (StringUtil.isEmpty(orderInfoBean.getEngineTypeName())) {
                                oilLinearLayout.setVisibility(View.GONE);
                                oilView.setVisibility(View.GONE);
                            } else {
                                oilTypeTextView.setText(orderInfoBean.getEngineTypeName());
                            }

                            // A commercial type of "0" gives the non-operating label; any other
                            // value gives the operating label.
                            modelTextView.setText(orderInfoBean.getCommerialType().equals("0") ? "非运营" : "运营");


                            //检查类型，多选，分别代表：0-安检；1-环检；2-综检
                            if (orderInfoBean.getInspectType().contains("0")) {
                                // Each digit is replaced by its label in the bean itself. None of
                                // the labels contains a digit, so one replacement cannot affect
                                // another; for example "0,2" becomes "安检,综检".
                                orderInfoBean.setInspectType(orderInfoBean.getInspectType().replace("0", "安检"));
                            }
                            if (orderInfoBean.getInspectType().contains("1")) {
                                orderInfoBean.setInspectType(orderInfoBean.getInspectType().replace("1", "环检"));
                            }
                            if (orderInfoBean.getInspectType().contains("2")) {
                                orderInfoBean.setInspectType(orderInfoBean.getInspectType().replace("2", "综检"));
                            }
                            checkTypeTextView.setText(orderInfoBean.getInspectType());

                            // The slot shown is the inspection start plus 900000 ms, which is 15
                            // minutes. A start at 09:30:00 is shown as its first 16 characters,
                            // ending in "09:30", followed by "-09:45".
                            Date date = DateUtil.parseString(orderInfoBean.getInspectTime(), "yyyy-MM-dd HH:mm:ss");
                            long endTime = date.getTime() + 900000;
                            String end = DateUtil.formatTime(endTime, "HH:mm");
                            checkTimeTextView.setText(orderInfoBean.getInspectTime().substring(0, 16) + "-" + end);

                            // Only UnPay, Wait and Cancel reach this switch, because of the
                            // condition around it.
                            switch (orderInfoBean.getStatus()) {
                                case "UnPay":
                                    waitPayLinearLayout.setVisibility(View.VISIBLE);
                                    cancelTextView.setVisibility(View.VISIBLE);
                                    payTextView.setVisibility(View.VISIBLE);
                                    shouldPayTextView.setText("应付：");
                                    // "应付" (amount due) shows payAmount, not the order amount
                                    // shown in priceTextView.
                                    realPayTextView.setText("¥" + NumberFormatUtil.format(orderInfoBean.getPayAmount()));
                                    // The same coupon test appears again in the Wait branch and in
                                    // the already-checked panel: the value formatted by
                                    // NumberFormatUtil must be non-empty and different from
                                    // "0.00".
                                    if (!StringUtil.isEmpty(NumberFormatUtil.format(orderInfoBean.getCouponAmount())) && !NumberFormatUtil.format(orderInfoBean.getCouponAmount()).equals("0.00")) {
                                        View1.setVisibility(View.VISIBLE);
                                        saleLinearLayout.setVisibility(View.VISIBLE);
                                        saleTextView.setText("- ¥" + NumberFormatUtil.format(orderInfoBean.getCouponAmount()));
                                    } else {
                                        saleLinearLayout.setVisibility(View.GONE);
                                        View1.setVisibility(View.GONE);
                                    }
                                    // Every "-" is removed from the server's remainTime before
                                    // DateUtil turns it into milliseconds. The timer ticks every
                                    // 1000 ms. A countdown from an earlier answer is cancelled first.
                                    if (downTimerUtil != null) {
                                        downTimerUtil.cancel();
                                    }
                                    downTimerUtil = new DownTimerUtil(DateUtil.getLongTimeIgnoreDay(orderInfoBean.getRemainTime().replace("-", "")), 1000);
                                    downTimerUtil.start();
                                    downTimerUtil.setTimerCallBack(new DownTimerUtil.TimerCallBack() {
                                        @Override
                                        public void onFinish() {
                                            payTextView.setText("去支付(还剩0分0秒)");
                                            netCancelOrderMgt(orderInfoBean.getId());
                                        }

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // minute and second are captured so that the listener
                                            // set on this tick passes the time left at that moment
                                            // to the payment screen, as "minute:second". Each tick
                                            // replaces the previous listener.
                                            final String minute = DateUtil.getMapTimeIgnoreDay(millisUntilFinished).get("minute");
                                            final String second = DateUtil.getMapTimeIgnoreDay(millisUntilFinished).get("second");
                                            payTextView.setText("去支付(还剩" + DateUtil.getMapTimeIgnoreDay(millisUntilFinished).get("minute") + "分" + DateUtil.getMapTimeIgnoreDay(millisUntilFinished).get("second") + "秒)");
                                            payTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(MineOrderInfoActivity.this, HomeStationSubscribePayActivity.class);
                                                    intent.putExtra("payAmount", String.valueOf(orderInfoBean.getPayAmount()));
                                                    intent.putExtra("orderNo", orderInfoBean.getOrderNum());
                                                    intent.putExtra("remainTime", minute + ":" + second);
                                                    intent.putExtra("id", orderInfoBean.getId());
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case "Wait":
                                    // The cancel button is set visible again after the inner
                                    // if/else, so for a Wait order it ends up visible.
                                    cancelTextView.setVisibility(View.GONE);
                                    // A station-paid Wait order has no online-payment rows. The
                                    // amount line shows "站点支付" (pay at station) instead of a
                                    // price.
                                    if (orderInfoBean.getPayType().equals("Station")) {
                                        shouldPayTextView.setVisibility(View.GONE);
                                        realPayTextView.setText("站点支付");
                                        saleLinearLayout.setVisibility(View.GONE);
                                        cancelView.setVisibility(View.GONE);
                                    } else {
                                        cancelView.setVisibility(View.GONE);
                                        payLinearLayout.setVisibility(View.VISIBLE);
                                        payView.setVisibility(View.VISIBLE);
                                        payTypeLinearLayout.setVisibility(View.VISIBLE);
                                        typeView.setVisibility(View.VISIBLE);

                                        waitPayTextView.setText(orderInfoBean.getPayTime());
                                        // Any pay type other than "AliPay" is labelled as WeChat
                                        // payment here.
                                        if (orderInfoBean.getPayType().equals("AliPay")) {
                                            waitPayTypeTextView.setText("支付宝支付");
                                        } else {
                                            waitPayTypeTextView.setText("微信支付");
                                        }
                                        realPayTextView.setText("¥" + NumberFormatUtil.format(orderInfoBean.getPayAmount()));
                                        shouldPayTextView.setVisibility(View.VISIBLE);
                                        shouldPayTextView.setText("实付：");
                                        if (!StringUtil.isEmpty(NumberFormatUtil.format(orderInfoBean.getCouponAmount())) && !NumberFormatUtil.format(orderInfoBean.getCouponAmount()).equals("0.00")) {
                                            saleLinearLayout.setVisibility(View.VISIBLE);
                                            View1.setVisibility(View.VISIBLE);
                                            saleTextView.setText("- ¥" + NumberFormatUtil.format(orderInfoBean.getCouponAmount()));
                                        } else {
                                            saleLinearLayout.setVisibility(View.GONE);
                                            view.setVisibility(View.GONE);
                                            View1.setVisibility(View.GONE);
                                        }
                                    }

                                    // These lines run for both pay types and decide the final
                                    // state of the bottom bar for Wait orders: the bar and the
                                    // cancel button are shown and the pay button is hidden.
                                    waitPayLinearLayout.setVisibility(View.VISIBLE);
                                    waitLinearLayout.setVisibility(View.VISIBLE);
                                    cancelTextView.setVisibility(View.VISIBLE);
                                    cancelTimeTextView.setVisibility(View.VISIBLE);
                                    payTextView.setVisibility(View.GONE);
                                    break;
                                // Within the waiting panel, a Cancel order can only have pay type
                                // "None" or "Station", so these two branches cover it.
                                case "Cancel":
                                    payTextView.setVisibility(View.GONE);
                                    cancelTextView.setVisibility(View.GONE);
                                    if (orderInfoBean.getPayType().equals("None")) {
                                        shouldPayTextView.setText("应付：");
                                        realPayTextView.setText("¥" + NumberFormatUtil.format(orderInfoBean.getPayAmount()));
                                    } else if (orderInfoBean.getPayType().equals("Station")) {
                                        shouldPayTextView.setVisibility(View.GONE);
                                        realPayTextView.setText("站点支付");
                                    }
                                    carCheckTimeView.setVisibility(View.GONE);
                                    saleLinearLayout.setVisibility(View.GONE);

                                    view.setVisibility(View.VISIBLE);
                                    cancelLinearLayout.setVisibility(View.VISIBLE);
                                    evaluateTextView.setVisibility(View.GONE);
                                    cancelTimeTextView.setText(orderInfoBean.getCancelTime());
                                    break;
                            }
                            // Set for every status in this branch, passing remainTime unchanged.
                            // For UnPay, the listener set on each countdown tick replaces this
                            // one.
                            payTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MineOrderInfoActivity.this, HomeStationSubscribePayActivity.class);
                                    intent.putExtra("payAmount", String.valueOf(orderInfoBean.getPayAmount()));
                                    intent.putExtra("orderNo", orderInfoBean.getOrderNum());
                                    intent.putExtra("remainTime", orderInfoBean.getRemainTime());
                                    intent.putExtra("id", orderInfoBean.getId());
                                    startActivity(intent);
                                }
                            });
                        }
                        // Already-checked panel: Done, the three Refund states, and Cancel with
                        // pay type "WxPay" or "AliPay". An order matches at most one of the two
                        // blocks.
                        if (orderInfoBean.getStatus().equals("Done") || orderInfoBean.getStatus().equals("Refund_Success") || orderInfoBean.getStatus().equals("Refund_Fail") ||
                                orderInfoBean.getStatus().equals("Refund_Wait") || (orderInfoBean.getStatus().equals("Cancel") && (orderInfoBean.getPayType().equals("WxPay") || orderInfoBean.getPayType().equals("AliPay")))) {
                            waitLinearLayout.setVisibility(View.GONE);
                            cancelTextView.setVisibility(View.GONE);
                            alreadyCheckLinearLayout.setVisibility(View.VISIBLE);
                            Picasso.with(MineOrderInfoActivity.this).load(orderInfoBean.getStationImageUrl()).error(R.mipmap.list_image_default).into(stationImageView);
                            titleTextView.setText(orderInfoBean.getStationTitle());
                            // A rating that is null or 0 hides the bar and shows "暂无评分" (no rating
                            // yet). A non-null rating must be a numeric string for Double.valueOf
                            // to succeed.
                            if (orderInfoBean.getStationAverageRate() == null || Double.valueOf(orderInfoBean.getStationAverageRate()) == 0) {
                                averageRateRatingBar.setVisibility(View.GONE);
                                averageRateTextView.setText("暂无评分");
                            } else {
                                averageRateRatingBar.setVisibility(View.VISIBLE);
                                String averageRate = "";
                                // Rounds to half stars: any non-zero fraction becomes .5, so "4.3"
                                // gives 4.5 and "4.0" gives 4. The text shows the raw value and
                                // adds ".0" when there is no decimal point, so "4" shows as "4.0".
                                if (orderInfoBean.getStationAverageRate().contains(".")) {
                                    String[] strings = orderInfoBean.getStationAverageRate().split("\\.");
                                    if (Integer.valueOf(strings[1]) > 0) {
                                        averageRate = strings[0] + ".5";
                                    } else {
                                        averageRate = strings[0];
                                    }
                                } else {
                                    averageRate = orderInfoBean.getStationAverageRate();
                                }
                                averageRateRatingBar.setRating(Float.valueOf(averageRate));
                                averageRateTextView.setText(orderInfoBean.getStationAverageRate().contains(".") ? orderInfoBean.getStationAverageRate() : orderInfoBean.getStationAverageRate() + ".0");
                            }

                            addressTextView.setText(orderInfoBean.getStationAddress());
                            orderNumTextView.setText(orderInfoBean.getOrderNum());
                            carNumTextView.setText(orderInfoBean.getVehicleLicensePlate());
                            // Same 15-minute slot as in the waiting panel, shown here in
                            // carCheckTimeTextView.
                            Date date = DateUtil.parseString(orderInfoBean.getInspectTime(), "yyyy-MM-dd HH:mm:ss");
                            long endTime = date.getTime() + 900000;
                            String end = DateUtil.formatTime(endTime, "HH:mm");
                            carCheckTimeTextView.setText(orderInfoBean.getInspectTime().substring(0, 16) + "-" + end);
                            carNameTimeTextView.setText(orderInfoBean.getVehicleOwnerName());
                            // The phone shown here comes from AppSession, the session phone, not
                            // from the order's vehicleOwnerPhone that the waiting panel uses.
                            carTelTimeTextView.setText(AppSession.getPhone());
                            if (StringUtil.isEmpty(orderInfoBean.getVehicleModelName())) {
                                carTypeLinear.setVisibility(View.GONE);
                            } else {
                                typeTextView.setText(orderInfoBean.getVehicleModelName());
                            }

                            if (StringUtil.isEmpty(orderInfoBean.getEngineTypeName())) {
                                oilLinear.setVisibility(View.GONE);
                            } else {
                                oilTextView.setText(orderInfoBean.getEngineTypeName());
                            }

                            modelTypeTextView.setText(orderInfoBean.getCommerialType().equals("0") ? "非运营" : "运营");

                            //检查类型，多选，分别代表：0-安检；1-环检；2-综检
                            if (orderInfoBean.getInspectType().contains("0")) {
                                orderInfoBean.setInspectType(orderInfoBean.getInspectType().replace("0", "安检"));
                            }
                            if (orderInfoBean.getInspectType().contains("1")) {
                                orderInfoBean.setInspectType(orderInfoBean.getInspectType().replace("1", "环检"));
                            }
                            if (orderInfoBean.getInspectType().contains("2")) {
                                orderInfoBean.setInspectType(orderInfoBean.getInspectType().replace("2", "综检"));
                            }
                            carCheckTypeTextView.setText(orderInfoBean.getInspectType());

                            moneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getAmount()) + "元");

                            // A station payment has no online amounts, so the coupon, paid-amount,
                            // top-up and pay-time rows are all hidden.
                            if (orderInfoBean.getPayType().equals("Station")) {
                                saleMoneyLinearLayout.setVisibility(View.GONE);
                                payTypeTextView.setText("站点支付");
                                carSaleLinearLayout.setVisibility(View.GONE);
                                realPayLinearLayout.setVisibility(View.GONE);
                                payLinear.setVisibility(View.GONE);
                            } else {
                                if (!StringUtil.isEmpty(orderInfoBean.getPayTime())) {
                                    payTimeTextView.setText(orderInfoBean.getPayTime());
                                }
                                if (!StringUtil.isEmpty(NumberFormatUtil.format(orderInfoBean.getCouponAmount())) && !NumberFormatUtil.format(orderInfoBean.getCouponAmount()).equals("0.00")) {
                                    // Any "-" in the formatted coupon is removed, so the discount
                                    // is shown without a sign and followed by "元".
                                    carSaleTextView.setText(NumberFormatUtil.format(orderInfoBean.getCouponAmount()).replace("-", "") + "元");
                                    carSaleLinearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    carSaleLinearLayout.setVisibility(View.GONE);
                                }

                                realMoneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getPayAmount()) + "元");

                                // The top-up row is shown only when fillPostAmount is greater than
                                // zero.
                                if (orderInfoBean.getFillPostAmount() > 0) {
                                    saleMoneyLinearLayout.setVisibility(View.VISIBLE);
                                    saleMoneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getFillPostAmount()) + "元");
                                } else {
                                    saleMoneyLinearLayout.setVisibility(View.GONE);
                                }

                                // A pay type other than "AliPay" or "WxPay" leaves
                                // payTypeTextView's text unchanged.
                                if (orderInfoBean.getPayType().equals("AliPay")) {
                                    payTypeTextView.setText("支付宝支付");
                                }
                                if (orderInfoBean.getPayType().equals("WxPay")) {
                                    payTypeTextView.setText("微信支付");
                                }
                            }
                            // The Refund states and an online-paid Cancel all swap the bottom bar
                            // for the refund panel. Cancel uses the same "退款中" (refunding) text as
                            // Refund_Wait. Done matches no case and is handled below.
                            switch (orderInfoBean.getStatus()) {
                                case "Refund_Wait":
                                    alreadyCheckRelativeLayout.setVisibility(View.GONE);
                                    refundLinearLayout.setVisibility(View.VISIBLE);
                                    waitPayLinearLayout.setVisibility(View.GONE);
                                    evaluateTextView.setVisibility(View.GONE);
                                    refundStatusTextView.setText("退款中");
                                    refundContentTextView.setText("退款金额将在3-5个工作日内到账");
                                    break;
                                case "Refund_Fail":
                                    alreadyCheckRelativeLayout.setVisibility(View.GONE);
                                    refundLinearLayout.setVisibility(View.VISIBLE);
                                    waitPayLinearLayout.setVisibility(View.GONE);
                                    evaluateTextView.setVisibility(View.GONE);
                                    refundStatusTextView.setText("退款失败");
                                    refundContentTextView.setText("退款金额将在3-5个工作日内到账");
                                    break;
                                case "Refund_Success":
                                    alreadyCheckRelativeLayout.setVisibility(View.GONE);
                                    refundLinearLayout.setVisibility(View.VISIBLE);
                                    waitPayLinearLayout.setVisibility(View.GONE);
                                    evaluateTextView.setVisibility(View.GONE);
                                    refundStatusTextView.setText("退款成功");
                                    refundContentTextView.setText("退款金额将在3-5个工作日内到账");
                                    break;
                                case "Cancel":
                                    alreadyCheckRelativeLayout.setVisibility(View.GONE);
                                    refundLinearLayout.setVisibility(View.VISIBLE);
                                    waitPayLinearLayout.setVisibility(View.GONE);
                                    evaluateTextView.setVisibility(View.GONE);
                                    refundStatusTextView.setText("退款中");
                                    refundContentTextView.setText("退款金额将在3-5个工作日内到账");
                                    break;
                            }
                            // Set for every order in this panel. It opens the refund details for
                            // the loaded order's id, even while the refund panel is hidden.
                            seeRefundTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MineOrderInfoActivity.this, MineRefundInfoActivity.class);
                                    intent.putExtra("id", orderInfoBean.getId());
                                    startActivity(intent);
                                }
                            });
                            // A Done order hides the refund panel and offers evaluation, depending
                            // on hasComments.
                            if (orderInfoBean.getStatus().equals("Done")) {
                                refundLinearLayout.setVisibility(View.GONE);
                                evaluateTextView.setVisibility(View.VISIBLE);

                                if (orderInfoBean.getHasComments().equals("0")) {
                                    evaluateTextView.setText("评价");
                                    evaluateTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MineOrderInfoActivity.this, MineEvaluateActivity.class);
                                            intent.putExtra("id", orderInfoBean.getId());
                                            // Started for a result, so if that screen returns
                                            // 0x01, onActivityResult reloads the order.
                                            startActivityForResult(intent, 0x00);
                                        }
                                    });
                                } else if (orderInfoBean.getHasComments().equals("1")) {
                                    evaluateTextView.setText("查看评价");
                                    evaluateTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MineOrderInfoActivity.this, MineEvaluateInfoActivity.class);
                                            intent.putExtra("id", orderInfoBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // "2" hides the whole bottom bar. A value other than "0", "1" or
                                // "2" leaves the evaluate button visible with its earlier text and
                                // listener.
                                if(orderInfoBean.getHasComments().equals("2")){
                                    waitPayLinearLayout.setVisibility(View.GONE);
                                    evaluateTextView.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
            }

            // Network errors are ignored, and the screen keeps what the last successful response
            // set.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Builds a new confirmation dialog on each call and stores it in the dialog field. The local
     * cancelTextView is the dialog's own dismiss button and hides the activity field of the same
     * name inside this method.
     */
    private void getCancelOrderDialog() {
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.mine_order_cancel_dialog, null);
        dialog = new MyDialog(this, dialog_view);
        TextView submitTextView = (TextView) dialog_view.findViewById(R.id.submitTextView);
        TextView cancelTextView = (TextView) dialog_view.findViewById(R.id.cancelTextView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Moves the dialog window by -167 pixels on the y axis from the position its gravity gives
        // it.
        lp.y = -167;
        dialogWindow.setAttributes(lp);
        // Confirming goes through onNoDoubleClick of the core OnClickListener and sends the cancel
        // request. The dialog stays open until the server replies.
        submitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                netCancelOrder();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Posts the cancel for the "id" extra. After success, the next screen depends on the state
     * read at load time. A failure shows the server's message. The dialog closes after any server
     * reply but stays open on a network error.
     */
    private void netCancelOrder() {
        HttpUtils.post(AppUrl.cancelOrder + getIntent().getStringExtra("id"), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int requestId) {
                if (response.getReturnState().equals("0")) {
                    ToastUtil.showToastBottomShort("取消成功");
                    // UnPay orders and station payments go to the cancel-success screen for a
                    // result. A Wait order with online payment goes to the refund-waiting screen.
                    // Any other state only shows the toast. Writing "Station".equals(payType)
                    // copes with a null payType.
                    if (status.equals("UnPay") || "Station".equals(payType)) {
                        Intent intent = new Intent(MineOrderInfoActivity.this, MineCancelOrderSuccessActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        startActivityForResult(intent, 0x00);
                    } else if (status.equals("Wait")) {
                        Intent intent = new Intent(MineOrderInfoActivity.this, MineWaitRefundCancelOrderSuccessActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToastBottomShort(response.getReturnMsg());
                }
                dialog.cancel();
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Called when the payment countdown ends. The URL uses "/" plus the "id" extra, while the
     * success screen gets the id argument, which is the loaded order's id. A failed reply or a
     * network error does nothing.
     */
    private void netCancelOrderMgt(final String id) {
        HttpUtils.post(AppUrl.cancelOrderMgt + "/" + getIntent().getStringExtra("id"), null, this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int requestId) {
                if (response.getReturnState().equals("0")) {
                    Intent intent = new Intent(MineOrderInfoActivity.this, MineCancelOrderSuccessActivity.class);
                    intent.putExtra("cancelType", "system");
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 0x00);
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
