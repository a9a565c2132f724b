/*
 * Shows a comment's photo URLs as thumbnails and reports taps on them. Binding loads each URL with
 * Picasso, tags the image view with its URL and records the view in mVisiblePictureList. A tap
 * hands the tapped view, the recorded views and the full URL list to the Callback, so a viewer can
 * match thumbnails to URLs.
 */
package com.privenix.hydra.adapter.station;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.privenix.core.util.Logcat;
import com.privenix.core.util.image.RoundImageView;
import com.privenix.hydra.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class StationInfoCommentImageAdapter extends SuperAdapter<String> implements View.OnClickListener {

    private Context context;
    private List<String> items;
    /**
     * Grows as rows bind and is never cleared in this class.
     */
    private List<ImageView> mVisiblePictureList = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private Callback mCallback;

    /**
     * Package-private, so only adapters in this package create it. The items list is kept so a tap
     * can pass on the full URL list.
     */
    StationInfoCommentImageAdapter(Context context, List<String> items) {
        super(context, items, R.layout.home_station_info_comment_image_list_item);
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        RoundImageView roundImageView = holder.findViewById(R.id.roundImageView);
        Picasso.with(context)
                .load(item)
                .error(R.mipmap.avatar_default)
                .into(roundImageView);
        roundImageView.setOnClickListener(this);
        // The URL tag is what the duplicate check below compares. For example, binding a, b and
        // then a again leaves views for a and b only.
        roundImageView.setTag(item);
        try {
            // The view is added once, after the loop, when no view in the list shows this URL yet,
            // so the list holds one view per URL in the order they were first bound.
            if (mVisiblePictureList.size() > 0) {
                boolean shown = false;
                for (ImageView imageView : mVisiblePictureList) {
                    if (imageView.getTag().equals(item)) {
                        shown = true;
                    }
                }
                if (!shown) {
                    mVisiblePictureList.add(roundImageView);
                }
            } else {
                mVisiblePictureList.add(roundImageView);
            }
        } catch (Exception e) {
            Logcat.e(e.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        // With no callback set, taps do nothing.
        if (mCallback != null) {
            // The LinkedHashSet removes repeated views and keeps the order they were bound in.
            List<ImageView> newList = new ArrayList<>(new LinkedHashSet<>(mVisiblePictureList));
            mCallback.onThumbPictureClick((ImageView) view, newList, items);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView view, List<ImageView> visibleImages, List<String> urlList);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
