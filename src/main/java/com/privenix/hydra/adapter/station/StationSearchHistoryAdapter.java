/*
 * Shows past station searches, one text row per stored SearchStationHistory record, using the
 * record's history content as the row text.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;

import com.privenix.greendao.model.SearchStationHistory;
import com.privenix.hydra.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class StationSearchHistoryAdapter extends SuperAdapter<SearchStationHistory> {

    public StationSearchHistoryAdapter(Context context, List<SearchStationHistory> items) {
        super(context, items, R.layout.home_station_search_history_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SearchStationHistory item) {
        // Only the text is set; no click handling is attached here.
        holder.setText(R.id.historyContentTextView, item.getHistoryContent());
    }
}
