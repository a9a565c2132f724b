/*
 * Builds the display text for each coupon row in the ticket list: a title from the coupon's type
 * and value, a spending-threshold line, and a comma-joined scope of module names. The rules match
 * the welfare dialog rows, but the wording and layout differ.
 */
package com.privenix.hydra.adapter.welfare;

import android.content.Context;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.welfare.CouponBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class WelfareTicketListAdapter extends SuperAdapter<CouponBean> {

    private static final String TYPE_DISCOUNT = "1";
    private static final String TYPE_AMOUNT = "2";

    public WelfareTicketListAdapter(Context context, List<CouponBean> items) {
        super(context, items, R.layout.welfare_ticket_list_item);
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, CouponBean item) {
        String title = "0元优惠劵";
        // Type "1" with discount 8 gives 8折优惠劵, and type "2" with amount 20 gives 20元优惠劵; other
        // codes keep the 0元 default, and a null type throws NullPointerException.
        switch (item.getCouponType()){
            case TYPE_DISCOUNT:
                title = item.getDiscount() + "折优惠劵";
                break;
            case TYPE_AMOUNT:
                title = item.getAmount() + "元优惠劵";
                break;
        }
        holder.setText(R.id.ticket_title, title);

        if (item.getPayLimit() == 0){
            holder.setText(R.id.ticket_use, "无门槛使用");
        }else {
            holder.setText(R.id.ticket_use, "满" + item.getPayLimit() + "元可用");
        }

        String module = "";
        if (!item.getModuleName().isEmpty()) {
            for (String module_str : item.getModuleName()) {
                module = module + module_str + ",";
            }
            module = module.substring(0, module.length() - 1);
        }
        // The prefix still shows when the module list is empty; only the scope part after it is
        // blank.
        holder.setText(R.id.ticket_scope, "适用范围:" + module);
    }
}
