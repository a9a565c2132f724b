/* Replacement for the GalleryPick library (com.yancy.gallerypick, not served by any registry): the image loader
 * an app hands to GalleryConfig. This replacement opens the system's own picker, which draws its own thumbnails,
 * so it never calls the loader; the interface is kept so that the app's loader can be configured. */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口。
 */
public interface ImageLoader {

    /** Shows the local image at path in imageView, scaled to width x height. */
    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
