/* Replacement for the banner library (com.youth.banner 1.4.x API, not served by any registry): ImageView-based loader base. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 以 ImageView 为页面的加载器，子类只需实现 displayImage
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
