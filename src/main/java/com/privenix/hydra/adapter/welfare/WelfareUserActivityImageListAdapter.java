/*
 * Binds each user activity to a row with an image and a title, using the same layout as the club
 * image list: Glide loads its image URL and its subject becomes the title.
 */
package com.privenix.hydra.adapter.welfare;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.welfare.UserActivityBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class WelfareUserActivityImageListAdapter extends SuperAdapter<UserActivityBean> {

    /**
     * Held only to start Glide requests in onBind.
     */
    private Context context;

    public WelfareUserActivityImageListAdapter(Context context, List<UserActivityBean> items) {
        super(context, items, R.layout.welfare_img_list_item);
        this.context = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, UserActivityBean item) {
        // A failed load falls back to the default image resource.
        Glide.with(context).load(item.getImageUrl()).error(R.mipmap.image_default).into((ImageView) holder.findViewById(R.id.image));
        holder.setText(R.id.title, item.getSubject());
    }
}
