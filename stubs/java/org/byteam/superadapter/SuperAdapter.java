/* Replacement for the SuperAdapter library (org.byteam.superadapter, not served by any registry): a ListAdapter
 * over Android's BaseAdapter that inflates one row layout, keeps the caller's list itself as its data and hands
 * each row to onBind. Only the members the app calls. */
package org.byteam.superadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局的列表适配器。数据就是构造时传入的那个 List（调用方改动它后调用 notifyDataSetHasChanged）。
 */
public abstract class SuperAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> data;
    private final int layoutResId;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this.inflater = LayoutInflater.from(context);
        this.data = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one row.
     *
     * @param layoutPosition the row's position in the data
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuperViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new SuperViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuperViewHolder) convertView.getTag();
        }
        onBind(holder, getItemViewType(position), position, getItem(position));
        return convertView;
    }

    /** 数据已改动，刷新列表。 */
    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    /** Removes the item at index from the data and refreshes the list. */
    public void remove(int index) {
        data.remove(index);
        notifyDataSetHasChanged();
    }
}
