/*
 * Binds station reviews: avatar, nickname, like count and state, star rating, text, photo grids
 * and an optional merchant reply. When no session token exists, a like tap opens the login screen.
 * Otherwise the tap asks the OnClickGoodListener which way the like went, then updates the count
 * and icon in place. Each photo grid gets a nested StationInfoCommentImageAdapter that receives
 * the callback set through setmCallback. That callback must be set before rows bind for thumbnail
 * taps to reach it.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.AppSession;
import com.privenix.core.util.DateUtil;
import com.privenix.core.widget.CircularImage;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationCommentResponseBean;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeStationInfoCommentAdapter extends SuperAdapter<StationCommentResponseBean> {

    private Context context;
    /**
     * Handed to every nested image adapter created during binding. Rows bound before it is set
     * carry a null callback, and their thumbnail taps do nothing.
     */
    private StationInfoCommentImageAdapter.Callback mCallback;
    /**
     * Decides the outcome of each like tap. It must be set before a logged-in user taps, because
     * the click handler calls it without a check.
     */
    private OnClickGoodListener listener;

    public void setmCallback(StationInfoCommentImageAdapter.Callback mCallback) {
        this.mCallback = mCallback;
    }

    public void setListener(OnClickGoodListener listener) {
        this.listener = listener;
    }

    public HomeStationInfoCommentAdapter(Context context, List<StationCommentResponseBean> items) {
        super(context, items, R.layout.home_station_info_comment_item);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationCommentResponseBean item) {
        CircularImage headCircularImage = holder.findViewById(R.id.headCircularImage);
        Picasso.with(context)
                .load(item.getUserImageUrl())
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .into(headCircularImage);
        holder.setText(R.id.nickNameTextView, item.getNickname());
        holder.setText(R.id.likeCountTextView, NumberFormatUtil.addLikeUnit(item.getLikeCount()));
        // Without a token, the like state is forced to "0" on the item itself, so a logged-out
        // user always sees the unliked icon.
        if (TextUtils.isEmpty(AppSession.getToken())) {
            item.setLikeStatus("0");
        }
        if ("1".equals(item.getLikeStatus())) {
            holder.setImageResource(R.id.likeImageView, R.mipmap.ic_list_praise_pre);
            holder.setTextColor(R.id.likeCountTextView, ContextCompat.getColor(context, R.color.app_main_color));
        } else {
            holder.setImageResource(R.id.likeImageView, R.mipmap.ic_list_praise);
            holder.setTextColor(R.id.likeCountTextView, ContextCompat.getColor(context, R.color.colorSecondaryText));
        }
        holder.setOnClickListener(R.id.likeImageView, new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(AppSession.getToken())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // The listener's return value gives the direction. True adds one to the stored
                    // count and shows the liked icon and main color; false subtracts one and
                    // restores the plain look. For example, "12" becomes "13" or "11". The count
                    // string must parse as a long.
                    if (listener.onClick(layoutPosition)) {
                        item.setLikeCount((String.valueOf(Long.valueOf(item.getLikeCount()) + 1)));
                        holder.setText(R.id.likeCountTextView, NumberFormatUtil.addLikeUnit(item.getLikeCount()));
                        holder.setImageResource(R.id.likeImageView, R.mipmap.ic_list_praise_pre);
                        holder.setTextColor(R.id.likeCountTextView, ContextCompat.getColor(context, R.color.app_main_color));
                    } else {
                        item.setLikeCount((String.valueOf(Long.valueOf(item.getLikeCount()) - 1)));
                        holder.setText(R.id.likeCountTextView, NumberFormatUtil.addLikeUnit(item.getLikeCount()));
                        holder.setImageResource(R.id.likeImageView, R.mipmap.ic_list_praise);
                        holder.setTextColor(R.id.likeCountTextView, ContextCompat.getColor(context, R.color.colorSecondaryText));
                    }
                }
            }
        });
        RatingBar ratingBar = holder.findViewById(R.id.averageRateRatingBar);
        // An empty rate is written back as "0" so Float.valueOf gets a number and the bar shows no
        // stars.
        if (TextUtils.isEmpty(item.getRate())) {
            item.setRate("0");
        }
        ratingBar.setRating(Float.valueOf(item.getRate()));
        holder.setText(R.id.contentTextView, item.getContent());

        // 绑定九宫格图片
        GridView commentImageGridView = holder.findViewById(R.id.commentImageGridView);
        // A null or empty photo list hides the grid, so a recycled row doesn't keep another
        // comment's photos.
        if (item.getImageUrls() == null || item.getImageUrls().size() == 0) {
            commentImageGridView.setVisibility(View.GONE);
        } else {
            commentImageGridView.setVisibility(View.VISIBLE);
            // A new image adapter is built on every bind. Attaching the callback after setAdapter
            // still works, because the callback is read only when a thumbnail is tapped.
            StationInfoCommentImageAdapter commentImageAdapter = new StationInfoCommentImageAdapter(context, item.getImageUrls());
            commentImageGridView.setAdapter(commentImageAdapter);
            commentImageAdapter.setCallback(mCallback);
        }
        holder.setText(R.id.createTimeTextView, DateUtil.formatString(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // Status "1" shows the reply block with its text and its own photo grid, built the same
        // way as the comment's grid. Every other status hides the block.
        if ("1".equals(item.getStatus())) {
            holder.setVisibility(R.id.replyLinearLayout, View.VISIBLE);
            holder.setText(R.id.replyContentTextView, item.getReplyContent());

            // 回复图片
            GridView commentReplyImageGridView = holder.findViewById(R.id.commentReplyImageGridView);
            if (item.getReplyImageUrls() == null || item.getReplyImageUrls().size() == 0) {
                commentReplyImageGridView.setVisibility(View.GONE);
            } else {
                commentReplyImageGridView.setVisibility(View.VISIBLE);
                StationInfoCommentImageAdapter commentReplyImageAdapter = new StationInfoCommentImageAdapter(context, item.getReplyImageUrls());
                commentReplyImageGridView.setAdapter(commentReplyImageAdapter);
                commentReplyImageAdapter.setCallback(mCallback);
            }
        } else {
            holder.setVisibility(R.id.replyLinearLayout, View.GONE);
        }
    }

    /**
     * Called with the row position when a logged-in user taps like; returning true counts the tap
     * as a like and false as an unlike.
     */
    public interface OnClickGoodListener {
        boolean onClick(int position);
    }

}
