/*
 * Binds AdviceBean items to advice_list_item rows. Each row shows the advice date and content. The
 * reply block appears only when the bean carries non-empty reply text.
 */
package com.privenix.hydra.adapter.advice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.advice.AdviceBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class AdviceListAdapter extends SuperAdapter<AdviceBean> {

    public AdviceListAdapter(Context context, List<AdviceBean> items) {
        super(context, items, R.layout.advice_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AdviceBean adviceBean) {
        LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.replyLinearLayout);

        // Both branches are needed because row views are reused. Without the GONE branch, a row
        // bound earlier with a reply would keep showing that stale reply block.
        if (!TextUtils.isEmpty(adviceBean.getReplyContent())) {
            linearLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.reply_content, adviceBean.getReplyContent());
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        holder.setText(R.id.advice_date, adviceBean.getCreateTime());
        holder.setText(R.id.advice_content, adviceBean.getContent());
    }
}
