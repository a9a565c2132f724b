package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.hydra.R;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.mine.MineBuyOrderInfoActivity;

/*
*
* 买单支付成功
* */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationBuyOrderPaySuccessActivity extends BaseActivity {

    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;

    /**
     * The paid bill's order number (extra "orderNo"), shown here and handed to the bill details.
     */
    private String orderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_buy_order_pay_success_activity);

        setTitleText("买单")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left);
        // The bill is paid, so the buy-order form still under this screen clears itself when it
        // is shown again (HomeStationBuyOrderActivity.onResume reads and resets the flag).
        AppConstant.BUY_ORDER_SUCCESS = true;
        orderNo = getIntent().getStringExtra("orderNo");
        tvOrderNo.setText("订单号：" + orderNo);
    }

    /**
     * Both buttons finish this receipt after starting the next screen.
     */
    @OnClick({R.id.llGoToOrderInfo, R.id.llGoToHome})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llGoToOrderInfo:
                intent = new Intent(this, MineBuyOrderInfoActivity.class);
                intent.putExtra("orderNo", orderNo);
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
}
