/*
 * Binds each coupon to a row: the amount and its unit depend on the coupon type, a usage line
 * comes from the pay limit, and module names, start and end dates and days left follow. Both dates
 * are turned from date-time strings into plain dates by DateUtil.formatString.
 */
package com.privenix.hydra.adapter.mine;

import android.content.Context;
import android.view.View;

import com.privenix.core.util.DateUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationCouponResponseBean;

import java.math.BigDecimal;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MineCouponAdapter extends SuperAdapter<StationCouponResponseBean> {
    private Context context;

    public MineCouponAdapter(Context context, List<StationCouponResponseBean> items) {
        super(context, items, R.layout.mine_coupon_item);
        this.context = context;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationCouponResponseBean bean) {
        //优惠券类型:1-折扣券,2-代金券
        switch (bean.getCouponType()){
            // Type 1 shows the discount with the rebate unit and type 2 the amount with the money
            // unit; any other type leaves both units as the view already had them.
            case "1":
                holder.setText(R.id.tvCouponAmount,bean.getDiscount());
                holder.setVisibility(R.id.tvUnitMoney,View.GONE);
                holder.setVisibility(R.id.tvUnitRebate,View.VISIBLE);
                break;
            case "2":
                holder.setText(R.id.tvCouponAmount,bean.getAmount());
                holder.setVisibility(R.id.tvUnitMoney,View.VISIBLE);
                holder.setVisibility(R.id.tvUnitRebate,View.GONE);

                break;
        }

        // getPayLimit must be a decimal string BigDecimal can parse; a zero limit at any scale,
        // such as 0.00, takes the no-threshold text.
        BigDecimal limitValue = new BigDecimal(bean.getPayLimit());
        if(0.0 == limitValue.doubleValue()){
            holder.setText(R.id.tvCouponMessage,"无门槛使用");

        }else{
            // The limit is cut down to whole units, e.g. 99.90 shows as 99.
            holder.setText(R.id.tvCouponMessage,"满"+limitValue.setScale(0, BigDecimal.ROUND_DOWN)+"元可用");//满XX金额，可使用。
        }

        // Names are joined with commas and the last comma removed, e.g. A and B give A,B; an empty
        // list leaves the text empty.
        StringBuilder moduleNames = new StringBuilder();
        for(String moduleName:bean.getModuleName()){
            moduleNames.append(moduleName).append(",");
        }
        holder.setText(R.id.tvModuleName,moduleNames.length() > 0 ? moduleNames.deleteCharAt(moduleNames.lastIndexOf(",")) : moduleNames);//适用模块
        holder.setText(R.id.tvStartTime,DateUtil.formatString(bean.getCreateTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));//开始时间
        holder.setText(R.id.tvEndTime,DateUtil.formatString(bean.getExpiredTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));//结束时间
        holder.setText(R.id.tvCountDown,bean.getLeftDay());
    }
}
