/*
 * Backs a picture grid with one cell per URL in the list, plus a trailing add cell while the list
 * holds fewer than three URLs. getCount sizes the grid and getView draws a picture cell with a
 * delete badge for indexes inside the list, or the add cell past its end. A badge tap hands that
 * cell's index to the DeleteListener given at construction, and the list is read by reference on
 * each call.
 */
package com.privenix.hydra.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privenix.hydra.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Picture URLs in cell order; a null list yields just the add cell.
     */
    private List<String> mList;
    private DeleteListener listener;

    public GridViewAdapter(Context mContext, List<String> mList, DeleteListener listener){
        this.mContext = mContext;
        this.mList = mList;
        this.listener = listener;
        inflater= LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        int cellCount = mList == null?1:mList.size()+1;
        // Past three cells the add cell is dropped. Example: 3 URLs give cellCount 4, so only the 3
        // pictures show. A null list still gives 1 here; getView shows it as the add cell.
        return  cellCount > 3 ?mList.size():cellCount;

    }

    @Override
    public Object getItem(int i) {
        // Only picture positions, below mList.size(), have an item; the add cell has none.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so no visibility set for one position carries over
        // to another.
        convertView = inflater.inflate(R.layout.grid_item,parent,false);
        ImageView iv = (ImageView) convertView.findViewById(R.id.pic_iv);
        ImageView camera_tv = (ImageView) convertView.findViewById(R.id.camera_tv);
        ImageView delete_image_view = (ImageView) convertView.findViewById(R.id.delete_image_view);
        TextView page = (TextView) convertView.findViewById(R.id.page);
        LinearLayout camera = (LinearLayout)convertView.findViewById(R.id.camera);
        if (mList != null && position < mList.size()) {
            camera.setVisibility(View.GONE);
            String picUrl = mList.get(position);
            Glide.with(mContext).load(picUrl).into(iv);
            delete_image_view.setVisibility(View.VISIBLE);
        } else if (mList == null || position >= mList.size()) {
            //相机
            if(position == 0){
                // At position 0 the grid is empty and the add text shows; at any later position
                // the label is the picture count out of three, e.g. two pictures put the add cell
                // at position 2, labelled 2/3.
                page.setText("添加图片");
            }else{
                page.setText(position+"/3");
            }
            camera.setVisibility(View.VISIBLE);
            camera_tv.setVisibility(View.VISIBLE);
            page.setVisibility(View.VISIBLE);
            delete_image_view.setVisibility(View.GONE);


        }
        // Set on every cell, but the badge is hidden on the add cell, so only picture indexes
        // reach delete.
        delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(position);
            }
        });
        return convertView;
    }

    public interface DeleteListener{
        void delete(int position);
    }
}
