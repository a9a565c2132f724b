/*
 * Loads one car-inspection-station purchase order, using the order number passed in the "orderNo"
 * intent extra, and fills a read-only detail screen from it. onCreate sets the layout and title
 * and then starts the request. The @Bind view fields are filled by
 * MineBuyOrderInfoActivity$$ViewBinder, and the HTTP callback writes into them once the response
 * arrives. The parsed order lives only inside that callback, where it also drives the station tap
 * that opens HomeStationInfoActivity.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.OrderInfoBean;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import okhttp3.Call;

/**
 * 车检站买单订单详情
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineBuyOrderInfoActivity extends BaseActivity {

    /**
     * Bound fields stay non-private because the generated binder assigns them directly.
     */
    @Bind(R.id.stationImageView)
    ImageView stationImageView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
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
    @Bind(R.id.carNameTimeTextView)
    TextView carNameTimeTextView;
    @Bind(R.id.carTelTimeTextView)
    TextView carTelTimeTextView;
    @Bind(R.id.moneyTextView)
    TextView moneyTextView;
    @Bind(R.id.carSaleTextView)
    TextView carSaleTextView;
    @Bind(R.id.realMoneyTextView)
    TextView realMoneyTextView;
    @Bind(R.id.payTypeTextView)
    TextView payTypeTextView;
    @Bind(R.id.averageRateTextView)
    TextView averageRateTextView;
    @Bind(R.id.alreadyCheckStationLinearLayout)
    LinearLayout alreadyCheckStationLinearLayout;
    @Bind(R.id.carSaleLinearLayout)
    LinearLayout carSaleLinearLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_buy_order_info_activity);
        initTitle();
        // The request is sent last, after the layout is set, because its callback writes to views
        // from that layout.
        netOrderInfo();
    }

    private void initTitle() {
        setTitleText("详情").setLeftIcon(R.mipmap.ic_nav_arrow_left);
    }

    private void netOrderInfo() {
        // The order number is appended straight onto the detail URL path, with no query
        // parameters. It comes from MineBuyOrderListActivity, which puts each order's getOrderNum
        // value under "orderNo".
        HttpUtils.get(AppUrl.getCarBuyOrderInfo + getIntent().getStringExtra("orderNo"), null, MineBuyOrderInfoActivity.this, new HttpUtils.HttpCallBack() {
            @Override
            public void onResponse(BaseBean response, int id) {
                // Only return state "0" is handled; any other state, and any error below, leaves
                // every view at its layout default.
                switch (response.getReturnState()) {
                    case "0":
                        Gson gson = new Gson();
                        final OrderInfoBean orderInfoBean = gson.fromJson(response.getReturnData(), OrderInfoBean.class);

                        // The station row gets its tap handler only after a successful load, so
                        // tapping it before then does nothing; the final local lets the click
                        // listener read the station id.
                        alreadyCheckStationLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MineBuyOrderInfoActivity.this, HomeStationInfoActivity.class);
                                intent.putExtra("stationId", orderInfoBean.getStationId());
                                startActivity(intent);
                            }
                        });
                        Picasso.with(MineBuyOrderInfoActivity.this).load(orderInfoBean.getStationImageUrl()).error(R.mipmap.list_image_default).into(stationImageView);
                        titleTextView.setText(orderInfoBean.getStationTitle());
                        // A missing rating, or one that parses to zero, hides the stars and shows
                        // the "no rating" text instead.
                        if (orderInfoBean.getStationAverageRate() != null && Double.valueOf(orderInfoBean.getStationAverageRate()) != 0) {
                            averageRateRatingBar.setVisibility(View.VISIBLE);
                            String averageRate = "";
                            if (orderInfoBean.getStationAverageRate().contains(".")) {
                                // any fractional part is shown as a half star
                                String[] strings = orderInfoBean.getStationAverageRate().split("\\.");
                                // Example: "3.7" splits into "3" and "7", and since 7 > 0 the bar
                                // gets 3.5 stars; "4.0" splits into "4" and "0", which gives four
                                // full stars.
                                if (Integer.valueOf(strings[1]) > 0) {
                                    averageRate = strings[0] + ".5";
                                } else {
                                    averageRate = strings[0];
                                }
                            } else {
                                averageRate = orderInfoBean.getStationAverageRate();
                            }
                            averageRateRatingBar.setRating(Float.valueOf(averageRate));
                            // The text keeps the server's digits and only adds ".0" to whole
                            // values, so "4" shows as "4.0" and "3.7" stays "3.7" even though the
                            // bar shows 3.5.
                            averageRateTextView.setText(orderInfoBean.getStationAverageRate().contains(".") ? orderInfoBean.getStationAverageRate() : (orderInfoBean.getStationAverageRate() + ".0"));
                        } else {
                            averageRateRatingBar.setVisibility(View.GONE);
                            averageRateTextView.setText("暂无评分");
                        }
                        addressTextView.setText(orderInfoBean.getStationAddress());
                        orderNumTextView.setText(orderInfoBean.getOrderNum());
                        carNumTextView.setText(orderInfoBean.getLicensePlate());
                        carNameTimeTextView.setText(orderInfoBean.getOwnerName());
                        // The phone shown is the logged-in session's number, not a value from the
                        // order.
                        carTelTimeTextView.setText(AppSession.getPhone());
                        moneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getAmount()) + "元");
                        // With no order time, the pay-time view keeps whatever text the layout
                        // gives it.
                        if (!StringUtil.isEmpty(orderInfoBean.getOrderTime())) {
                            payTimeTextView.setText(orderInfoBean.getOrderTime());
                        }
                        // The coupon row is hidden when the formatted coupon amount is empty or
                        // exactly "0.00". Otherwise any minus sign is stripped, so a formatted
                        // value such as "-5.00" reads as a "5.00元" discount.
                        if (StringUtil.isEmpty(NumberFormatUtil.format(orderInfoBean.getCouponAmount())) || NumberFormatUtil.format(orderInfoBean.getCouponAmount()).equals("0.00")) {
                            carSaleLinearLayout.setVisibility(View.GONE);
                        } else {
                            carSaleLinearLayout.setVisibility(View.VISIBLE);
                            carSaleTextView.setText(NumberFormatUtil.format(orderInfoBean.getCouponAmount()).replace("-", "") + "元");
                        }
                        // The amount line above shows getAmount, the amount-actually-paid line
                        // getPayAmount.
                        realMoneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getPayAmount()) + "元");
                        // Only "AliPay" and "WxPay" map to labels; any other pay type leaves the
                        // layout's text in place.
                        if (orderInfoBean.getPayType().equals("AliPay")) {
                            payTypeTextView.setText("支付宝支付");
                        }
                        if (orderInfoBean.getPayType().equals("WxPay")) {
                            payTypeTextView.setText("微信支付");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }
}
