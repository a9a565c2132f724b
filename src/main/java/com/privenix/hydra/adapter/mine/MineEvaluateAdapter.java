/*
 * Binds each of the user's evaluations to a row with title, content, date, star rating and a reply
 * marker that shows only when a reply exists.
 */
package com.privenix.hydra.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.bean.mine.MineEvaluateBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MineEvaluateAdapter extends SuperAdapter<MineEvaluateBean> {
    public MineEvaluateAdapter(Context context, List<MineEvaluateBean> items) {
        super(context, items, R.layout.mine_my_evaluate_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MineEvaluateBean item) {
        holder.setText(R.id.tvModuleName,item.getTitle());//标题
        holder.setText(R.id.evaluate_content,item.getContent());//内容
        // getCreateTime must have at least ten characters; only the first ten are shown.
        holder.setText(R.id.evaluate_date,item.getCreateTime().substring(0,10));//时间
        RatingBar ratingBar = (RatingBar)holder.findViewById(R.id.averageRateRatingBar);
        ratingBar.setRating((float)item.getRate());
        TextView reply = (TextView)holder.findViewById(R.id.has_reply);
        // Both branches set the visibility, so a recycled row never keeps the previous row's
        // marker.
        if (TextUtils.isEmpty(item.getReplyContent())){

            reply.setVisibility(View.GONE);
        }else {
            reply.setVisibility(View.VISIBLE);
        }
    }


}
