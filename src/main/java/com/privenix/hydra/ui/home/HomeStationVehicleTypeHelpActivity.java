/*
 * Shows a help list of vehicle models. onCreate sets the layout and title, then initView reads the
 * "vehicleModels" list passed as a Serializable extra and hands it to
 * HomeStationVehicleTypeHelpAdapter to fill the ListView.
 */
package com.privenix.hydra.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.Bind;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.privenix.core.base.BaseActivity;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.station.HomeStationVehicleTypeHelpAdapter;
import com.privenix.hydra.bean.station.StationSubscribeInfoResponseBean;

import java.util.List;

//车型帮助
@ParallaxBack(edge = ParallaxBack.Edge.LEFT)
public class HomeStationVehicleTypeHelpActivity extends BaseActivity {

    HomeStationVehicleTypeHelpAdapter adapter;
    @Bind(R.id.lvCouponList)
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_station_vehicle_type_help_activity);

        setTitleText("车型帮助")
                .setLeftIcon(R.mipmap.ic_nav_arrow_left);

        initView();
    }

    private void initView() {
        // The caller must put a List of VehicleModelsBean under "vehicleModels"; nothing here
        // checks the element type.
        List<StationSubscribeInfoResponseBean.VehicleModelsBean> list =
                (List<StationSubscribeInfoResponseBean.VehicleModelsBean>)
                        getIntent().getSerializableExtra("vehicleModels");
        adapter = new HomeStationVehicleTypeHelpAdapter(this, list);
        listView.setAdapter(adapter);
    }
}
