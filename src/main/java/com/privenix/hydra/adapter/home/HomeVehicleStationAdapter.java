/*
 * Binds vehicle inspection stations to rows showing a title, an address and an image. Four service
 * tags are shown or hidden from the bean's flag strings.
 */
package com.privenix.hydra.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.HomeCarCheckBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeVehicleStationAdapter extends SuperAdapter<HomeCarCheckBean> {
    private Context context;

    public HomeVehicleStationAdapter(Context context, List<HomeCarCheckBean> items) {
        super(context, items, R.layout.home_vehicle_station_adapter);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeCarCheckBean homeCarCheckBean) {
        holder.setText(R.id.tvTitle, homeCarCheckBean.getTitle());
        holder.setText(R.id.tvAddress, homeCarCheckBean.getAddress());
        // Each tag shows only when its flag equals "1" exactly, and any other value hides it. Both
        // branches are needed because rows are reused. The flags are dereferenced directly, so
        // each must be non-null.
        if (homeCarCheckBean.getComprehensiveInspect().equals("1")) {
            holder.setVisibility(R.id.tvComprehensive, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tvComprehensive, View.GONE);
        }
        if (homeCarCheckBean.getEmissionsInspect().equals("1")) {
            holder.setVisibility(R.id.tvEmissions, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tvEmissions, View.GONE);
        }
        if (homeCarCheckBean.getSafetyInspect().equals("1")) {
            holder.setVisibility(R.id.tvSafe, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tvSafe, View.GONE);
        }
        if (homeCarCheckBean.getSelfSale().equals("1")) {
            holder.setVisibility(R.id.tvselfSale, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tvselfSale, View.GONE);
        }
        // Image loading uses the stored context and falls back to list_image_default on failure.
        ImageView stationImageView = (ImageView) holder.findViewById(R.id.ivFirst);
        Picasso.with(context)
                .load(homeCarCheckBean.getImageUrl())
                .error(R.mipmap.list_image_default).into(stationImageView);
    }

}
