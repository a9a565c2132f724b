/*
 * Lists the user's vehicles as check boxes, plus a special entry whose id is "add" that shows an
 * add-car block instead. Taps go to a CarClickListener: the add block calls addClick and a vehicle
 * calls click with its row position. The adapter never changes the items' check flags itself, so
 * the owner updates them and refreshes.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationSubscribeInfoResponseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeStationSubscribeCarListAdapter extends SuperAdapter<StationSubscribeInfoResponseBean.VehicleInfosBean> {

    Context context;
    /**
     * Must be set before the user taps a row, because both click handlers call it directly.
     */
    CarClickListener listener;

    public HomeStationSubscribeCarListAdapter(Context context, List<StationSubscribeInfoResponseBean.VehicleInfosBean> items) {
        super(context, items, R.layout.home_station_subscribe_car_list_item);
        this.context = context;
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationSubscribeInfoResponseBean.VehicleInfosBean item) {

        final CheckBox carCheckBox = holder.findViewById(R.id.carCheckBox);
        // The "add" entry hides its check box and shows the add block; every other item hides the
        // block and shows the check box.
        if ("add".equals(item.getId())) {
            holder.setVisibility(R.id.addCarLinearLayout, View.VISIBLE);
            holder.setOnClickListener(R.id.addCarLinearLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.addClick();
                }
            });
            carCheckBox.setVisibility(View.GONE);
        } else {
            holder.setVisibility(R.id.addCarLinearLayout, View.GONE);
            // Unavailable vehicles get a disabled check box, so tapping it does nothing.
            if (item.isAvailable()) {
                carCheckBox.setEnabled(true);
            } else {
                carCheckBox.setEnabled(false);
            }
            carCheckBox.setVisibility(View.VISIBLE);
            carCheckBox.setText(item.getLicensePlate());
            // The checked state is taken from the item's flag on every bind, so a recycled box
            // doesn't keep an earlier vehicle's state.
            if (item.isCheck()) {
                carCheckBox.setChecked(true);
            } else {
                carCheckBox.setChecked(false);
            }
            carCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(layoutPosition);
                }
            });
        }
    }

    public interface CarClickListener {
        void addClick();

        void click(int position);
    }
}
