/*
 * Shows the details of one cancelled order, fetched by its id extra, and lets the user open the
 * order's station or a station list. onCreate starts the request before setting up the title. The
 * response fills every view and keeps the parsed bean in orderInfoBean, which the station click
 * reads later. Leaving by the back key or the left title icon always returns result code 1 with
 * success set to true. A cancelType extra of "system" replaces the message with the system-cancel
 * text.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.base.BaseBean;
import com.privenix.core.util.DateUtil;
import com.privenix.core.util.ToastUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.bean.pay.OrderInfoBean;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.ui.home.HomeStationListActivity;
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.Date;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineCancelOrderSuccessActivity extends BaseActivity {

    @Bind(R.id.contentTextView)
    TextView contentTextView;
    @Bind(R.id.stationImageView)
    ImageView stationImageView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.addressTextView)
    TextView addressTextView;
    @Bind(R.id.averageRateRatingBar)
    RatingBar averageRateRatingBar;
    @Bind(R.id.averageRateTextView)
    TextView averageRateTextView;
    @Bind(R.id.orderNumTextView)
    TextView orderNumTextView;
    @Bind(R.id.carNumTextView)
    TextView carNumTextView;
    @Bind(R.id.carCheckTimeTextView)
    TextView carCheckTimeTextView;
    @Bind(R.id.carTelTimeTextView)
    TextView carTelTimeTextView;
    @Bind(R.id.saleMoneyTextView)
    TextView saleMoneyTextView;
    /**
     * Null until the order request succeeds; only onResponse assigns it.
     */
    OrderInfoBean orderInfoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_cancel_order_success_activity);

        netOrderInfo();
        initTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets the same result as onKeyDown, so the caller gets identical data whichever way the user
     * leaves.
     */
    @Override
    public BaseActivity setLeftOnClickFinish() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(1, intent);
        return super.setLeftOnClickFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and reported as handled; every other key falls through to
        // the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("success", true);
            setResult(1, intent);
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 顶部导航栏
     */
    private void initTitle() {
        setTitleText("详情").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        // Only "system" (the pay countdown ran out) says the system cancelled the order; "cancel"
        // (found cancelled when paying from the list) keeps the layout's plain text.
        if ("system".equals(getIntent().getStringExtra("cancelType"))) {
            contentTextView.setText("系统取消了订单，因为“超过20分钟未支付”");
        }
    }

    @OnClick({R.id.seeRefundTextView, R.id.stationLinearLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seeRefundTextView:
                // 重新预约：这些订单未在线支付，没有退款，按钮打开车检站列表
                Intent stationListIntent = new Intent(MineCancelOrderSuccessActivity.this, HomeStationListActivity.class);
                startActivity(stationListIntent);
                break;
            case R.id.stationLinearLayout:
                Intent intent = new Intent(MineCancelOrderSuccessActivity.this, HomeStationInfoActivity.class);
                // Reads the station id from the fetched order, so it depends on netOrderInfo
                // having completed.
                if (orderInfoBean == null) {
                    break;
                }
                intent.putExtra("stationId", orderInfoBean.getStationId());
                startActivity(intent);
                break;
        }

    }

    /**
     * 请求网络
     */
    private void netOrderInfo() {
        // The order id extra is appended straight to the URL, and no query parameters are sent.
        HttpUtils.get(AppUrl.getCarOrderInfo + getIntent().getStringExtra("id"), null, MineCancelOrderSuccessActivity.this, new HttpUtils.HttpCallBack() {

            @Override
            public void onResponse(BaseBean response, int id) {
                if (!"0".equals(response.getReturnState())) {
                    return;
                }
                orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                // 站点封面
                Picasso.with(MineCancelOrderSuccessActivity.this).load(orderInfoBean.getStationImageUrl()).error(R.mipmap.list_image_default).into(stationImageView);
                // 站点标题
                titleTextView.setText(orderInfoBean.getStationTitle());
                // 站点星数
                if (orderInfoBean.getStationAverageRate() != null && Double.valueOf(orderInfoBean.getStationAverageRate()) != 0.0) {
                    averageRateRatingBar.setVisibility(View.VISIBLE);
                    String averageRate = "";
                    // Any fractional part rounds up to a half star. "4.3" splits into "4" and "3",
                    // and 3 > 0, so the bar gets 4.5. "4.0" gives 4, and a value without a dot is
                    // used as it is.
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
                    // The text keeps the raw value and adds ".0" to whole numbers, so "4" shows as
                    // "4.0" while "4.3" shows unchanged.
                    averageRateTextView.setText(orderInfoBean.getStationAverageRate().contains(".") ? orderInfoBean.getStationAverageRate() : (orderInfoBean.getStationAverageRate() + ".0"));
                } else {
                    averageRateRatingBar.setVisibility(View.GONE);
                    averageRateTextView.setText("暂无评分");
                }
                // 站点地址
                addressTextView.setText(orderInfoBean.getStationAddress());
                // 订单号
                orderNumTextView.setText(orderInfoBean.getOrderNum());
                // 车牌号
                carNumTextView.setText(orderInfoBean.getVehicleLicensePlate());
                // 预约时间
                Date date = DateUtil.parseString(orderInfoBean.getInspectTime(), "yyyy-MM-dd HH:mm:ss");
                // 60 * 15 * 1000 ms is 15 minutes, so the displayed slot ends a quarter hour after
                // the inspection time.
                long endTime = date.getTime() + 60 * 15 * 1000;
                String end = DateUtil.formatTime(endTime, "HH:mm");
                // substring(0, 16) drops the seconds from the yyyy-MM-dd HH:mm:ss value, so an
                // inspection at 09:50:00 is shown ending in 09:50-10:05.
                carCheckTimeTextView.setText(orderInfoBean.getInspectTime().substring(0, 16) + "-" + end);
                // 车主手机号
                carTelTimeTextView.setText(orderInfoBean.getVehicleOwnerPhone());
                // 金额
                saleMoneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getAmount()) + "元");
            }

            @Override
            public void onError(Call call, Exception e) {
                // On failure only a toast appears; the views keep their layout defaults and
                // orderInfoBean stays null.
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }
}
