/*
 * Shows a read-only list of vehicle models, one row per model with its name and remarks, with no
 * click handling or adapter state.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationSubscribeInfoResponseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeStationVehicleTypeHelpAdapter extends SuperAdapter<StationSubscribeInfoResponseBean.VehicleModelsBean> {

    public HomeStationVehicleTypeHelpAdapter(Context context, List<StationSubscribeInfoResponseBean.VehicleModelsBean> items) {
        super(context, items, R.layout.home_station_vehicle_type_help_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationSubscribeInfoResponseBean.VehicleModelsBean item) {
        // Only the two texts are set, so each row's content comes entirely from its item.
        holder.setText(R.id.tvVehicleModelName, item.getName());
        holder.setText(R.id.tvVehicleModelRemark, item.getRemarks());
    }
}
