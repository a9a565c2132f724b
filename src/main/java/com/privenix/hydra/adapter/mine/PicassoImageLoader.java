package com.privenix.hydra.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yancy.gallerypick.inter.ImageLoader;

import java.io.File;

/**
 * GalleryPick 的图片加载: shows a local photo with Picasso.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Picasso.with(context)
                .load(new File(path))
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Picasso keeps its own memory cache, which it trims by itself.
    }
}
