/*
 * Binds each saved car to a row showing plate, city, owner name, owner phone, frame number and
 * engine number behind fixed labels. It also defines a swipe-status listener for SwipeListLayout
 * rows that records open rows in a set held by the adapter, closing any already open row when
 * another opens, so one row stays open at a time.
 */
package com.privenix.hydra.adapter.mine;

import android.content.Context;
import android.widget.ListView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.MineCarInfoBean;
import com.privenix.hydra.widget.SwipeListLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MineCarPageAdapter extends SuperAdapter<MineCarInfoBean> {
    private Context context;
    private ListView listView;
    /**
     * Open swipe rows, shared by every MyOnSlipStatusListener created by this adapter instance.
     */
    private Set<SwipeListLayout> sets = new HashSet<>();
    /**
     * Replaced in the constructor by the list passed in, the same list given to SuperAdapter.
     */
    private List<MineCarInfoBean> items = new ArrayList<>();

    public MineCarPageAdapter(Context context, List<MineCarInfoBean> items, ListView listView) {
        super(context, items, R.layout.mine_car_page);
        this.context = context;
        this.listView = listView;
        this.items = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MineCarInfoBean item) {
        holder.setText(R.id.tvCarP,item.getLicensePlate());
        holder.setText(R.id.tvCityName,item.getCityName());
        holder.setText(R.id.tvOwnerName,"车主姓名："+item.getOwnerName());
        holder.setText(R.id.tvOwnerPhone,"车主手机："+item.getOwnerPhone());
        holder.setText(R.id.tvOwnerCarFrame,"车架号(识别码)："+item.getFrameNo());
        holder.setText(R.id.tvOwnerEngine,"发动机号："+item.getEngineNo());
    }

    /**
     * One per swipe row; keeps the row whose status changes it reports.
     */
    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {

        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的Item的状态为Open，则只能有一个Item处于Open状态
                if (sets.size() > 0) {
                    // Each row recorded as open is told to close and dropped from the set before
                    // the new row is added.
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                // Any status other than Open drops the row, so it is not closed again by a later
                // Open.
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout);
            }
        }

        /**
         * Animation starts need no action; only the final status matters.
         */
        @Override
        public void onStartCloseAnimation() {

        }

        @Override
        public void onStartOpenAnimation() {

        }
    }
}
