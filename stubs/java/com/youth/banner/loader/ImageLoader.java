/* Replacement for the banner library (com.youth.banner 1.4.x API, not served by any registry): loads one page's image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图每一页的图片加载器
 */
public abstract class ImageLoader {

    /** 把 path（地址、资源 id 等）显示到 imageView 上 */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
