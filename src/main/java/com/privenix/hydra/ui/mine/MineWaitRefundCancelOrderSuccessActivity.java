/*
 * Loads one cancelled order from the server, fills the detail views from it, and links to the
 * refund progress and station screens. onCreate reads the id and starts netOrderInfo. Its response
 * is the only code that sets orderInfoBean and the detail views, so until it arrives the views
 * keep their layout defaults and the station row ignores taps. The refund link needs only orderId,
 * so it works before the response. setLeftOnClickFinish and onKeyDown both set the same result
 * before the activity closes.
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
import com.privenix.hydra.utils.HttpUtils;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.Date;

import okhttp3.Call;

/**
 * 取消成功，退款中：an order paid online was cancelled and its refund is pending. It shows the order
 * (extra "id") and links to the refund progress. Leaving returns result code 1 with success=true, like
 * MineCancelOrderSuccessActivity.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class MineWaitRefundCancelOrderSuccessActivity extends BaseActivity {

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
    @Bind(R.id.refundMoneyTextView)
    TextView refundMoneyTextView;

    /**
     * The cancelled order's id.
     */
    private String orderId;
    /**
     * Null until the order request succeeds.
     */
    OrderInfoBean orderInfoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wait_refund_cancel_order_success_activity);
        setTitleText("详情").setLeftIcon(R.mipmap.ic_nav_arrow_left);

        // The id is read once; both netOrderInfo and the refund link use this value.
        orderId = getIntent().getStringExtra("id");
        netOrderInfo();
    }

    @Override
    public BaseActivity setLeftOnClickFinish() {
        // This sets the same result as the back-key path below, then defers to the parent.
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(1, intent);
        return super.setLeftOnClickFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the default back handling does not also run;
        // other keys go to the parent.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("success", true);
            setResult(1, intent);
            // setResult comes before finish, because finish hands the current result to the
            // caller.
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick({R.id.seeRefundTextView, R.id.stationLinearLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seeRefundTextView:
                // 查看退款进度
                Intent refundIntent = new Intent(this, MineRefundInfoActivity.class);
                refundIntent.putExtra("id", orderId);
                startActivity(refundIntent);
                break;
            case R.id.stationLinearLayout:
                // Taps that come before the order has loaded are ignored.
                if (orderInfoBean != null) {
                    Intent intent = new Intent(this, HomeStationInfoActivity.class);
                    intent.putExtra("stationId", orderInfoBean.getStationId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 请求订单详情
     */
    private void netOrderInfo() {
        // The order id is appended to the URL path; no parameters are sent.
        HttpUtils.get(AppUrl.getCarOrderInfo + orderId, null, this, new HttpUtils.HttpCallBack() {

            @Override
            public void onResponse(BaseBean response, int id) {
                // With any returnState other than "0", the views keep their layout defaults and no
                // message is shown.
                if (!"0".equals(response.getReturnState())) {
                    return;
                }
                orderInfoBean = new Gson().fromJson(response.getReturnData(), OrderInfoBean.class);
                // 站点封面
                Picasso.with(MineWaitRefundCancelOrderSuccessActivity.this).load(orderInfoBean.getStationImageUrl()).error(R.mipmap.list_image_default).into(stationImageView);
                // 站点标题
                titleTextView.setText(orderInfoBean.getStationTitle());
                // 站点星数：小数部分大于0时按半颗星显示
                String rate = orderInfoBean.getStationAverageRate();
                // A null rate, or one equal to zero such as "0" or "0.0", hides the stars and
                // shows the no-rating text.
                if (rate != null && Double.valueOf(rate) != 0.0) {
                    averageRateRatingBar.setVisibility(View.VISIBLE);
                    String averageRate;
                    if (rate.contains(".")) {
                        String[] strings = rate.split("\\.");
                        // Any non-zero fraction becomes half a star: "4.3" gives "4.5", "3.75"
                        // gives "3.5", and "4.0" gives "4".
                        averageRate = Integer.valueOf(strings[1]) > 0 ? strings[0] + ".5" : strings[0];
                    } else {
                        averageRate = rate;
                    }
                    averageRateRatingBar.setRating(Float.valueOf(averageRate));
                    // The text keeps the server's value as it is; a whole number such as "4" is
                    // shown as "4.0".
                    averageRateTextView.setText(rate.contains(".") ? rate : (rate + ".0"));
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
                // 预约时间：开始时间加15分钟为结束时间
                Date date = DateUtil.parseString(orderInfoBean.getInspectTime(), "yyyy-MM-dd HH:mm:ss");
                // The slot end is the inspect time plus 15 minutes (900 000 ms); for example, an
                // inspect time of 09:50:00 gives an end of 10:05.
                String end = DateUtil.formatTime(date.getTime() + 60 * 15 * 1000, "HH:mm");
                // substring(0, 16) keeps the date and HH:mm of the 19-character yyyy-MM-dd
                // HH:mm:ss value, so the line reads as start date and time, a dash, then the end
                // time.
                carCheckTimeTextView.setText(orderInfoBean.getInspectTime().substring(0, 16) + "-" + end);
                // 车主手机号
                carTelTimeTextView.setText(orderInfoBean.getVehicleOwnerPhone());
                // 退款金额：实付金额
                refundMoneyTextView.setText(NumberFormatUtil.format(orderInfoBean.getPayAmount()) + "元");
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request leaves orderInfoBean null, so the station row stays inactive.
                ToastUtil.showToastBottomShort("请求失败");
            }
        });
    }
}
