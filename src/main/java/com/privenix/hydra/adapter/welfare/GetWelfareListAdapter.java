/*
 * Builds the display text for each coupon row in the welfare dialog from the coupon's type and
 * value, spending threshold, module names and validity dates. The library adapter calls onBind
 * once per shown row with the item at that position.
 */
package com.privenix.hydra.adapter.welfare;

import android.content.Context;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.welfare.CouponBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class GetWelfareListAdapter extends SuperAdapter<CouponBean> {

    /**
     * Coupon type codes, compared as strings; any other code leaves the amount at its ¥0 default.
     */
    private static final String TYPE_DISCOUNT = "1";
    private static final String TYPE_AMOUNT = "2";

    public GetWelfareListAdapter(Context context, List<CouponBean> items) {
        super(context, items, R.layout.dialog_welfare_list_item);
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, CouponBean item) {
        String amount = "¥0";
        // Type "1" with discount 8 gives 8折, and type "2" with amount 20 gives ¥20; a null type
        // makes the String switch throw NullPointerException.
        switch (item.getCouponType()){
            case TYPE_DISCOUNT:
                amount = item.getDiscount() + "折";
                break;
            case TYPE_AMOUNT:
                amount = "¥" + item.getAmount();
                break;
        }
        holder.setText(R.id.amount, amount);
        if (item.getPayLimit() == 0){
            holder.setText(R.id.use, "无门槛使用");
        }else {
            holder.setText(R.id.use, "满¥" + item.getPayLimit() + "可使用");
        }

        String module = "";
        if (!item.getModuleName().isEmpty()) {
            for (String module_str : item.getModuleName()) {
                module = module + module_str + ",";
            }
            // Drops the comma left after the last name, so [A, B] shows as A,B; an empty list
            // skips this and leaves the scope blank.
            module = module.substring(0, module.length() - 1);
        }
        holder.setText(R.id.scope, module);

        holder.setText(R.id.dateRange, "有效期" + item.getExpiredDateFrom() + "至" + item.getExpiredDateTo());
    }
}
