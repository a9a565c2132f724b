/*
 * Binds stored search-history records to rows. Each row shows only the record's history content
 * text.
 */
package com.privenix.hydra.adapter.home;

import android.content.Context;

import com.privenix.greendao.model.SearchHomeHistory;
import com.privenix.hydra.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeSearchHistoryAdapter extends SuperAdapter<SearchHomeHistory> {

    public HomeSearchHistoryAdapter(Context context, List<SearchHomeHistory> items) {
        super(context, items, R.layout.home_station_search_history_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SearchHomeHistory searchStationHistory) {
        holder.setText(R.id.historyContentTextView, searchStationHistory.getHistoryContent());
    }


}
