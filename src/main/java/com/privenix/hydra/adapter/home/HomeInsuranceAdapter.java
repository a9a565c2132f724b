/*
 * Binds each HomeInsuranceBean to one home_insurance_item row. SuperAdapter inflates the layout
 * and calls onBind with each list item; onBind puts the name into the text view and has Picasso
 * load the image url into the image view.
 */
package com.privenix.hydra.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.HomeInsuranceBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * A car service company row: its logo and name.
 */
public class HomeInsuranceAdapter extends SuperAdapter<HomeInsuranceBean> {
    /**
     * Kept only for Picasso.with in onBind, since the row views reach the context only through the
     * holder.
     */
    private Context context;

    public HomeInsuranceAdapter(Context context, List<HomeInsuranceBean> items) {
        super(context, items, R.layout.home_insurance_item);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeInsuranceBean item) {
        holder.setText(R.id.tvInsuranceName, item.getName());
        ImageView imageView = holder.findViewById(R.id.ivInsuranceImage);
        // If loading fails, list_image_default is shown instead.
        Picasso.with(context)
                .load(item.getImageUrl())
                .error(R.mipmap.list_image_default)
                .into(imageView);
    }
}
