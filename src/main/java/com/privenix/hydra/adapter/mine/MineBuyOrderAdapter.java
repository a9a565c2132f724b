/*
 * Binds each bought order to a list row with its station title, plate, order number, order time,
 * station picture and paid amount. Tapping the station area opens the station info screen for the
 * order's station id.
 */
package com.privenix.hydra.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.pay.CarPayOrderListBean;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MineBuyOrderAdapter extends SuperAdapter<CarPayOrderListBean> {
    /**
     * Used to start the station screen and for Picasso image loads.
     */
    private Context context;

    public MineBuyOrderAdapter(Context context, List<CarPayOrderListBean> items) {
        super(context, items, R.layout.mine_pay_buy_order_list_item);
        this.context = context;

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CarPayOrderListBean item) {
        LinearLayout stationLinearLayout = (LinearLayout)holder.findViewById(R.id.stationLinearLayout);
        // Set on every bind, so a recycled row opens the station of the order it now shows.
        stationLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HomeStationInfoActivity.class);
                intent.putExtra("stationId",item.getStationId());
                context.startActivity(intent);

            }
        });
        holder.setText(R.id.stationNameTextView,item.getStationTitle());//标题
        holder.setText(R.id.numberTextView,item.getLicensePlate());//车牌
        holder.setText(R.id.orderNumberTextView,item.getOrderNum());//订单号
        holder.setText(R.id.buyDateTextView,item.getOrderTime());//创建时间



        TextView realPayTextView = (TextView)holder.findViewById(R.id.realPayTextView);//实付

        // Picasso loads the station image URL into this view and falls back to list_image_default
        // when the load fails.
        ImageView picImageView = (ImageView)holder.findViewById(R.id.picImageView);
        //站点图片
        Picasso.with(context)
                .load(item.getStationImageUrl())
                .error(R.mipmap.list_image_default)
                .into(picImageView);

        // Shown as the yuan sign followed by the pay amount as NumberFormatUtil.format renders it.
        realPayTextView.setText("¥"+NumberFormatUtil.format(item.getPayAmount()));


    }


}
