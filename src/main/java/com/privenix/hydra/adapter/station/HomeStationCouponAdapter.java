/*
 * Renders one selectable coupon per row. A radio mark mirrors the item's check flag, and the
 * amount and unit depend on the coupon type. A threshold message comes from the pay limit, and
 * module names, validity dates and days left fill the rest. The status decides whether the texts
 * are enabled and whether the radio mark shows. Coupon value and pay limit are parsed with
 * BigDecimal, so both must be numeric strings.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;
import android.view.View;

import com.privenix.core.util.DateUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationCouponResponseBean;

import java.math.BigDecimal;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeStationCouponAdapter extends SuperAdapter<StationCouponResponseBean> {

    private Context context;

    public HomeStationCouponAdapter(Context context, List<StationCouponResponseBean> items) {
        super(context, items, R.layout.home_station_coupon_item);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationCouponResponseBean item) {

        // The checked state is set in both branches so a recycled row never keeps a previous
        // coupon's selection.
        if (item.isCheck()) {
            holder.setChecked(R.id.rbCoupon, true);
        } else {
            holder.setChecked(R.id.rbCoupon, false);
        }

        switch (item.getCouponType()) {
            case "1":
                // Type "1" keeps one decimal and shows the rebate unit; ROUND_DOWN truncates
                // rather than rounds, so "8.75" shows as "8.7".
                holder.setText(R.id.tvCouponAmount, new BigDecimal(item.getCouponValue()).setScale(1, BigDecimal.ROUND_DOWN).toString());
                holder.setVisibility(R.id.tvUnitMoney, View.GONE);
                holder.setVisibility(R.id.tvUnitRebate, View.VISIBLE);
                break;
            case "2":
                // Type "2" drops the fraction and shows the money unit, so "20.9" shows as "20".
                // Any other type leaves the amount text and unit visibility as the recycled view
                // last had them.
                holder.setText(R.id.tvCouponAmount, new BigDecimal(item.getCouponValue()).setScale(0, BigDecimal.ROUND_DOWN).toString());
                holder.setVisibility(R.id.tvUnitMoney, View.VISIBLE);
                holder.setVisibility(R.id.tvUnitRebate, View.GONE);
                break;
            default:
                break;
        }

        BigDecimal limitValue = new BigDecimal(item.getPayLimit());
        // A limit of zero means the coupon has no threshold. Otherwise the limit is truncated to
        // whole units inside the message, so "100.5" is shown as 100.
        if (0 == limitValue.doubleValue()) {
            holder.setText(R.id.tvCouponMessage, "无门槛使用");
        } else {
            holder.setText(R.id.tvCouponMessage, "满" + limitValue.setScale(0, BigDecimal.ROUND_DOWN) + "元可用");
        }

        // Each module name gets a trailing comma and the last comma is then removed, so [A, B]
        // becomes "A,B". The removal needs at least one comma, so the module list is expected to
        // hold at least one name.
        StringBuilder moduleNameSlist = new StringBuilder();
        for (String moduleName : item.getModuleName()) {
            moduleNameSlist.append(moduleName).append(",");
        }
        holder.setText(R.id.tvModuleName, moduleNameSlist.deleteCharAt(moduleNameSlist.lastIndexOf(",")));

        // Both timestamps arrive with a time part and are reformatted to show the date only.
        holder.setText(R.id.tvStartTime, DateUtil.formatString(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        holder.setText(R.id.tvEndTime, DateUtil.formatString(item.getExpiredTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        holder.setText(R.id.tvCountDown, item.getLeftDay());

        // Status "0" enables every text and shows the radio mark. Status "1" disables the same
        // texts and hides the radio mark, so that coupon cannot be picked from this row. Any other
        // status leaves the row as it was last bound.
        switch (item.getStatus()) {
            case "0":
                holder.setEnabled(R.id.tvUnitMoney, true);
                holder.setEnabled(R.id.tvCouponAmount, true);
                holder.setEnabled(R.id.tvUnitRebate, true);
                holder.setEnabled(R.id.tvCouponMessage, true);
                holder.setEnabled(R.id.tvModuleName, true);
                holder.setEnabled(R.id.tvValidMessage, true);
                holder.setEnabled(R.id.tvStartTime, true);
                holder.setEnabled(R.id.tvCenterMessage, true);
                holder.setEnabled(R.id.tvEndTime, true);
                holder.setEnabled(R.id.tvCountDownLeftMessage, true);
                holder.setEnabled(R.id.tvCountDown, true);
                holder.setEnabled(R.id.tvCountDownRightMessage, true);
                holder.setVisibility(R.id.rbCoupon, View.VISIBLE);
                break;
            case "1":
                holder.setEnabled(R.id.tvUnitMoney, false);
                holder.setEnabled(R.id.tvCouponAmount, false);
                holder.setEnabled(R.id.tvUnitRebate, false);
                holder.setEnabled(R.id.tvCouponMessage, false);
                holder.setEnabled(R.id.tvModuleName, false);
                holder.setEnabled(R.id.tvValidMessage, false);
                holder.setEnabled(R.id.tvStartTime, false);
                holder.setEnabled(R.id.tvCenterMessage, false);
                holder.setEnabled(R.id.tvEndTime, false);
                holder.setEnabled(R.id.tvCountDownLeftMessage, false);
                holder.setEnabled(R.id.tvCountDown, false);
                holder.setEnabled(R.id.tvCountDownRightMessage, false);
                holder.setVisibility(R.id.rbCoupon, View.GONE);
                break;
            default:
                break;
        }


    }
}
