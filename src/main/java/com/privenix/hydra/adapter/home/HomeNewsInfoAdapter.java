/*
 * Binds news entries to rows showing an image, a title, a time and a hit count. When a search
 * keyword is set through setKey, matches in the title are coloured with the app's main colour.
 * Taps on a row are passed to the registered onClickNewsListener as the row position.
 */
package com.privenix.hydra.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.StringKeywordsUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.home.HomeNewsInfoListByCityCodeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeNewsInfoAdapter extends SuperAdapter<HomeNewsInfoListByCityCodeBean> {

    /**
     * Keyword to highlight in titles. Rows bound after setKey use the new value.
     */
    private String key;
    private Context context;
    private onClickNewsListener listener;

    public HomeNewsInfoAdapter(Context context, List<HomeNewsInfoListByCityCodeBean> items) {
        super(context, items, R.layout.home_news_info_code_adapter);
        this.context = context;
    }

    public HomeNewsInfoAdapter.onClickNewsListener getListener() {
        return listener;
    }

    public void setListener(HomeNewsInfoAdapter.onClickNewsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, HomeNewsInfoListByCityCodeBean homeNewsInfoListByCityCodeBean) {
        ImageView stationImageView = (ImageView) holder.findViewById(R.id.ivPic);
        // Loads the image from the bean's URL and falls back to list_image_default if the load
        // fails.
        Picasso.with(context)
                .load(homeNewsInfoListByCityCodeBean.getImageUrl())
                .error(R.mipmap.list_image_default).into(stationImageView);
        StringKeywordsUtil stringKeywordsUtil = new StringKeywordsUtil(context, homeNewsInfoListByCityCodeBean.getSubject(), key, R.color.app_main_color).fillColor();
        // The highlighted text is used only when a keyword is set and the utility produced a
        // result. Otherwise the plain subject is shown.
        if (!TextUtils.isEmpty(key) && stringKeywordsUtil != null && stringKeywordsUtil.getResult() != null) {

            holder.setText(R.id.tvTitle, stringKeywordsUtil.getResult());
        } else {
            holder.setText(R.id.tvTitle, homeNewsInfoListByCityCodeBean.getSubject());

        }
        holder.setOnClickListener(R.id.llNewsInfo, new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is called without a null check, so setListener must be called
                // before any row is tapped.
                listener.onClick(layoutPosition);
            }
        });

        holder.setText(R.id.tvTime, homeNewsInfoListByCityCodeBean.getCreateTime());
        holder.setText(R.id.tvSeeNum, homeNewsInfoListByCityCodeBean.getHits());
    }

    /**
     * Receives the layout position of the tapped news row.
     */
    public interface onClickNewsListener {
        void onClick(int position);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
