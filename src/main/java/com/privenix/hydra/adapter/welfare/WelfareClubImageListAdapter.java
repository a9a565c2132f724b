/*
 * Binds each club entry to a row with an image and a title: Glide loads the entry's image URL and
 * its subject becomes the title.
 */
package com.privenix.hydra.adapter.welfare;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.welfare.ClubBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class WelfareClubImageListAdapter extends SuperAdapter<ClubBean> {

    /**
     * Held only to start Glide requests in onBind.
     */
    private Context context;

    public WelfareClubImageListAdapter(Context context, List<ClubBean> items) {
        super(context, items, R.layout.welfare_img_list_item);
        this.context = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, ClubBean item) {
        // If the load fails, the default image resource is shown instead.
        Glide.with(context).load(item.getImageUrl()).error(R.mipmap.image_default).into((ImageView) holder.findViewById(R.id.image));
        holder.setText(R.id.title, item.getSubject());
    }
}
