/*
 * Shows SortModel cities in home_city_sort_item rows, with a letter header only above the first
 * row of each letter. getView asks getPositionForSection where the row's letter first appears, so
 * headers come out right only when the list is grouped by letter. getPositionForSection is public,
 * so callers can also look up where a letter begins.
 */
package com.privenix.hydra.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.utils.SortModel;

import java.util.List;

/**
 * The city picker's list, sorted by letter: the first city of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private final List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; inflating against parent with attachToRoot false
        // keeps the parent's layout params without adding the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_city_sort_item, parent, false);
        }
        SortModel model = list.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tvSortLetter);
        TextView name = (TextView) convertView.findViewById(R.id.tvSortName);
        // Example: for [Anshan "A", Beijing "B", Baoding "B"], row 1 gets 1 back from
        // getPositionForSection('B') and shows "B", while row 2 also gets 1 and hides it;
        // getSortLetters must be non-empty or charAt throws.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(model.getSortLetters());
        } else {
            // Needed even for a fresh row, because a recycled view may still show the header of
            // the row it held before.
            letter.setVisibility(View.GONE);
        }
        name.setText(model.getName());
        return convertView;
    }

    /**
     * The position of the first city sorted under the letter {@code section}, or -1 if there is none.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each getView costs O(n); the char is compared to section as
        // a code unit.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
