/*
 * Binds each refund progress entry to one row of a timeline list, showing its comment text and
 * creation time. The row's marker icon and connector view depend on the order status and on
 * whether the row is last. The list passed to the constructor is kept so the bind step can make
 * that last-row check.
 */
package com.privenix.hydra.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.pay.OrderRefundBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MineRefundAdapter extends SuperAdapter<OrderRefundBean> {

    private Context context;
    private List<OrderRefundBean> list = new ArrayList();

    public MineRefundAdapter(Context context, List<OrderRefundBean> items) {
        super(context, items, R.layout.mine_refund_list_item);
        this.context = context;
        this.list = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderRefundBean item) {
        holder.setText(R.id.status, item.getComments());
        holder.setText(R.id.dateTextView, item.getCreateTime());
        ImageView imageView = holder.findViewById(R.id.circle);
        View view = holder.findViewById(R.id.view);
        // Only the last row of an order whose status is "5" or "6" gets the end marker and hides
        // its connector. Every other row shows the past marker with the connector visible. Both
        // branches set both views, so a recycled row keeps nothing from its earlier item.
        if ((item.getOrderStatus().equals("5") || item.getOrderStatus().equals("6")) && layoutPosition == list.size() - 1) {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_plan_right);
        } else {
            imageView.setImageResource(R.mipmap.ic_plan_past);
            view.setVisibility(View.VISIBLE);
        }
    }
}
