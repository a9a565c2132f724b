/* Replacement for the banner library (com.youth.banner 1.4.x API, not served by any registry): loads one page's image. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播图每一页的视图与图片加载
 */
public interface ImageLoaderInterface<T extends View> {

    /** 把 path（地址、资源 id 等）显示到 imageView 上 */
    void displayImage(Context context, Object path, T imageView);

    /** 创建一页的视图；返回 null 时 Banner 用一个普通 ImageView */
    T createImageView(Context context);
}
