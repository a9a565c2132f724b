/*
 * Binds coupon entries to welfare dialog rows. The coupon type decides how the value reads. The
 * pay limit decides the usage text. The module names are joined into one scope line, and the
 * validity dates form a range line.
 */
package com.privenix.hydra.adapter.home;

import android.content.Context;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.HomeCouponBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeGetWelfareListAdapter extends SuperAdapter<HomeCouponBean.CouponInfoListBean> {

    private static final String TYPE_DISCOUNT = "1";
    private static final String TYPE_AMOUNT = "2";

    public HomeGetWelfareListAdapter(Context context, List<HomeCouponBean.CouponInfoListBean> items) {
        super(context, items, R.layout.dialog_welfare_list_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeCouponBean.CouponInfoListBean bean) {
        String amount = "";
        // Type "1" formats a discount, so a discount of 8 gives "8折". Type "2" formats an amount,
        // so an amount of 20 gives "¥20". Any other type shows "¥0".
        switch (bean.getCouponType()) {
            case TYPE_DISCOUNT:
                amount = bean.getDiscount() + "折";
                break;
            case TYPE_AMOUNT:
                amount = "¥" + bean.getAmount();
                break;
            default:
                amount = "¥0";
                break;
        }

        holder.setText(R.id.amount, amount);//优惠金额

        // Zero means no minimum spend.
        if (Integer.valueOf(bean.getPayLimit()) == 0) {
            holder.setText(R.id.use, "无门槛使用");

        } else {
            // Reached for a non-zero limit, so a limit of 100 reads "满¥100可使用". The zero check
            // above parses the limit with Integer.valueOf, which throws NumberFormatException if
            // the text is not an integer.
            holder.setText(R.id.use, "满¥" + bean.getPayLimit() + "可使用");//门槛

        }

        String scopeStr = "";
        // Joins the names with trailing commas and then cuts the last one, so ["A","B"] gives
        // "A,B," and then "A,B". The emptiness check keeps substring(0, -1) from running on an
        // empty list. An empty list therefore yields an empty scope.
        if (!bean.getModuleName().isEmpty()) {
            for (String scope : bean.getModuleName()) {
                scopeStr = scopeStr + scope + ",";
            }
            scopeStr = scopeStr.substring(0, scopeStr.length() - 1);

        }

        holder.setText(R.id.scope, scopeStr);//使用范围

        holder.setText(R.id.dateRange, "有效期" + bean.getExpiredDateFrom() + "至" + bean.getExpiredDateTo());

    }
}
