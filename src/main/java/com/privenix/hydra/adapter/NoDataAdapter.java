/*
 * Binds each HomeNoDataBean to a no_data_layout row. On every bind the row's placeholder container
 * is made visible and its title text is taken from the bean. Nothing else in the row is changed.
 */
package com.privenix.hydra.adapter;

import android.content.Context;
import android.view.View;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.HomeNoDataBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class NoDataAdapter extends SuperAdapter<HomeNoDataBean> {
    public NoDataAdapter(Context context, List<HomeNoDataBean> items) {
        super(context, items, R.layout.no_data_layout);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeNoDataBean item) {
        // Set to VISIBLE on every bind, so the row shows no matter what visibility the layout
        // declares for this container.
        holder.findViewById(R.id.noDataLinearLayout).setVisibility(View.VISIBLE);
        holder.setText(R.id.title, item.getTitle());
    }


}
