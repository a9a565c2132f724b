/*
 * Stand-in for AMap's icon factory (com.amap.api.maps.model.BitmapDescriptorFactory of AMap's 3D map SDK, a
 * native renderer that can't run here). As in AMap, fromResource reads the resource through the context that
 * the first MapView hands over.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 由资源或位图生成图标。
 */
public final class BitmapDescriptorFactory {
    private static Context context;

    private BitmapDescriptorFactory() {
    }

    /**
     * Called by MapView.
     */
    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
