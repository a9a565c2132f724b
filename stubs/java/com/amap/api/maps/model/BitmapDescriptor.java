/*
 * Stand-in for AMap's icon (com.amap.api.maps.model.BitmapDescriptor of AMap's 3D map SDK, a native renderer
 * that can't run here): it holds the bitmap; made by BitmapDescriptorFactory.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * 图标位图。
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
