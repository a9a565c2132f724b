/*
 * Fills station list rows with image, title, address, distance, order count and inspection badges.
 * The keyword set through setKey colors the matching parts of the title; without a keyword, the
 * plain title is shown. The self-sale block and each badge are shown only when their flag equals
 * "1". They are explicitly hidden otherwise, so recycled rows reset.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.privenix.core.util.StringKeywordsUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationResponseBean;
import com.privenix.hydra.utils.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeStationListAdapter extends SuperAdapter<StationResponseBean> {

    /**
     * The current search keyword; when it is null or empty, titles are shown without highlighting.
     * A change only shows up once rows rebind.
     */
    private String key;
    private Context context;

    public HomeStationListAdapter(Context context, List<StationResponseBean> items) {
        super(context, items, R.layout.home_station_list_item);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StationResponseBean item) {
        ImageView stationImageView = holder.findViewById(R.id.stationImageView);
        Picasso.with(context)
                .load(item.getImageUrl())
                .error(R.mipmap.list_image_default)
                .into(stationImageView);

        // A highlighter is built for every row. Its result is used only when a keyword exists and
        // a result was produced; otherwise the raw title is set.
        StringKeywordsUtil stringKeywordsUtil = new StringKeywordsUtil(context, item.getTitle(), key, R.color.app_main_color).fillColor();
        if (!TextUtils.isEmpty(key) && stringKeywordsUtil != null && stringKeywordsUtil.getResult() != null) {
            holder.setText(R.id.titleTextView, stringKeywordsUtil.getResult());
        } else {
            holder.setText(R.id.titleTextView, item.getTitle());
        }

        holder.setText(R.id.addressTextView, item.getAddress());


        String distance = NumberFormatUtil.formatDistance(item.getDistance(), true);
        holder.setText(R.id.distanceTextView, distance);


        if ("1".equals(item.getSelfSale())) {
            holder.setVisibility(R.id.selfSaleLinearLayout, View.VISIBLE);
            holder.setVisibility(R.id.orderCountLinearLayout, View.VISIBLE);
            // Order counts above 99999 are capped, so 120000 shows "99999+" and 500 shows "500".
            // The count must be a numeric string.
            if (Long.valueOf(item.getOrderCount()) > 99999) {
                holder.setText(R.id.orderCountTextView, "99999+");
            } else {
                holder.setText(R.id.orderCountTextView, item.getOrderCount());
            }
        } else {
            holder.setVisibility(R.id.selfSaleLinearLayout, View.GONE);
            holder.setVisibility(R.id.orderCountLinearLayout, View.GONE);
        }

        if ("1".equals(item.getSafetyInspect())) {
            holder.setVisibility(R.id.safetyInspectTextView, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.safetyInspectTextView, View.GONE);
        }

        if ("1".equals(item.getEmissionsInspect())) {
            holder.setVisibility(R.id.emissionsInspectTextView, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.emissionsInspectTextView, View.GONE);
        }

        if ("1".equals(item.getComprehensiveInspect())) {
            holder.setVisibility(R.id.comprehensiveInspectTextView, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.comprehensiveInspectTextView, View.GONE);
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
