/*
 * Shows the confirmation screen for a paid vehicle-inspection booking. onCreate reads a
 * PayAcceptResponseBean.DataBean from the "responseBean" intent extra, then initView turns its raw
 * fields into display text: a start–end time range, optional rows, operating-type and
 * inspection-type labels, and the amount. The two buttons at the bottom both start another screen
 * and finish this one, so Back does not return here.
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
import com.privenix.core.util.AppSession;
import com.privenix.core.util.DateUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.PayAcceptResponseBean;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.mine.MinePayOrderListActivity;
import com.privenix.hydra.utils.NumberFormatUtil;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribeSuccessActivity extends BaseActivity {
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
    @Bind(R.id.tvPayType)
    TextView tvPayType;
    /**
     * Holds the data shown on screen; stays null when the extra is missing, and initView then
     * leaves every view unchanged.
     */
    PayAcceptResponseBean.DataBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_success_activity);
        setTitleText("预约车检").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        // This must run before initView, which reads this field.
        bean = (PayAcceptResponseBean.DataBean) getIntent().getSerializableExtra("responseBean");
        initView();
    }

    @OnClick({R.id.llGoToOrderList, R.id.llGoToHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llGoToOrderList:
                Intent orderListIntent = new Intent(this, MinePayOrderListActivity.class);
                startActivity(orderListIntent);
                // Finishing here removes this screen, so Back from the order list does not return
                // to it.
                finish();
                break;
            case R.id.llGoToHome:
                Intent intent = new Intent(this, MainPageActivity.class);
                intent.putExtra("home", true);
                // This is set before the main page starts, together with the "home" extra.
                AppSession.setIsFlag(true);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void initView() {
        //初始化数据
        if (bean != null) {
            tvOrderNo.setText("订单号："+bean.getOrderNum());
            tvStationName.setText(bean.getStationTitle());
            tvVehicleLicensePlate.setText(bean.getVehicleLicensePlate());
            // Takes the text between the first space and the last colon, e.g. "… 09:30:00" gives
            // "09:30", then adds 900000 ms (15 minutes), which gives "09:45". inspectTime must be
            // non-null and contain both a space and a colon.
            long endTime =
                    DateUtil.parseString(bean.getInspectTime().substring(bean.getInspectTime().indexOf(" ") + 1, bean.getInspectTime().lastIndexOf(":"))
                            , "HH:mm").getTime() + 900000;
            // The seconds are dropped and the end time is appended, so the text reads "<date>
            // 09:30-09:45".
            String time = DateUtil.formatString(bean.getInspectTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                    + "-" + DateUtil.formatTime(endTime, "HH:mm");
            tvInspectTime.setText(time);
            tvVehicleOwnerName.setText(bean.getVehicleOwnerName());
            tvVehicleOwnerPhone.setText(bean.getVehicleOwnerPhone());
            // A null or empty model name hides the whole row, label included. An empty engine type
            // is handled the same way below.
            if (TextUtils.isEmpty(bean.getVehicleModelName())) {
                llVehicleModelName.setVisibility(View.GONE);
            } else {
                llVehicleModelName.setVisibility(View.VISIBLE);
                tvVehicleModelName.setText(bean.getVehicleModelName());
            }
            if (TextUtils.isEmpty(bean.getEngineTypeName())) {
                llEngineTypeName.setVisibility(View.GONE);
            } else {
                llEngineTypeName.setVisibility(View.VISIBLE);
                tvEngineTypeName.setText(bean.getEngineTypeName());
            }

            // Only the exact string "0" gets the non-operating label; any other value, including
            // null, shows the operating one.
            if ("0".equals(bean.getCommerialType())) {
                tvCommerialType.setText("非运营");
            } else {
                tvCommerialType.setText("运营");
            }

            // Each code digit is replaced wherever it appears, so a combined value such as "0,1"
            // keeps its separator and shows two labels. This rewrites the bean's own field, and
            // the replacement labels contain no digits, so later replacements never touch them.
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
            tvAmount.setText(NumberFormatUtil.formatYuan(bean.getAmount()));
            // Only "Station" sets text; any other pay type leaves whatever text the layout already
            // holds.
            if ("Station".equals(bean.getPayType())) {
                tvPayType.setText("站点支付");
            }
        }

    }
}
