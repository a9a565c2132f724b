/*
 * Shows the details of a station inspection booking that did not go through, read from the
 * StationSubscribeOrderRequestBean passed as the "responseBean" extra. The rebook button simply
 * closes the screen. initView formats the booking time as a start-end range, hides optional rows
 * that have no value, and maps codes to display text. All of this is skipped when the extra is
 * missing.
 */
package com.privenix.hydra.ui.home;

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
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.utils.NumberFormatUtil;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationSubscribeFailureActivity extends BaseActivity {
    /**
     * Null when the intent carries no responseBean extra; in that case initView leaves every view
     * at its layout default.
     */
    StationSubscribeOrderRequestBean bean;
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_subscribe_failure_activity);
        setTitleText("预约车检").setLeftIcon(R.mipmap.ic_nav_arrow_left);
        bean = (StationSubscribeOrderRequestBean) getIntent().getSerializableExtra("responseBean");
        initView();
    }

    @OnClick(R.id.btnSubscribe)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubscribe: //重新预约
                // Rebooking only closes this screen and returns to the previous one.
                finish();
                break;
        }
    }

    private void initView() {
        if (bean != null) {
            tvStationName.setText(bean.getStationTitle());
            tvVehicleLicensePlate.setText(bean.getVehicleLicensePlate());

            // Takes the text between the first space and the last colon, the hours and minutes of
            // an inspect time such as "yyyy-MM-dd 09:30:00", which gives "09:30". It parses that
            // as HH:mm and adds 15 minutes (15*60*1000 ms) to get the end of the slot. inspectTime
            // must be non-null and contain a space and a colon.
            long time = DateUtil.parseString(bean.getInspectTime().substring(bean.getInspectTime().indexOf(" ") + 1, bean.getInspectTime().lastIndexOf(":")), "HH:mm").getTime() + 15 * 60 * 1000;
            // The label is the start as yyyy-MM-dd HH:mm, a dash, then the end as HH:mm; a clock
            // time of 09:30 ends in "09:30-09:45".
            String format = DateUtil.formatString(bean.getInspectTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") + "-" + DateUtil.formatTime(time, "HH:mm");
            tvInspectTime.setText(format);

            tvVehicleOwnerName.setText(bean.getVehicleOwnerName());
            tvVehicleOwnerPhone.setText(bean.getVehicleOwnerPhone());
            // A null or empty model name hides the whole row instead of showing a blank value.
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

            // Only "0" shows 非运营; any other value, null included, shows 运营.
            if ("0".equals(bean.getCommerialType())) {
                tvCommerialType.setText("非运营");
            } else {
                tvCommerialType.setText("运营");
            }

            // Codes are replaced in place on the bean in the order 0, 1, 2. The replacement words
            // contain no digits, so a later pass never rewrites an earlier one: "0,2" becomes
            // "安检,综检". inspectType must be non-null.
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

        }
    }
}
