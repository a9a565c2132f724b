/*
 * Stand-in for AMap's icon factory (com.amap.api.maps.model.BitmapDescriptorFactory of AMap's 3D map SDK, a
 * native renderer that can't run here).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * 由资源或位图生成图标。
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
