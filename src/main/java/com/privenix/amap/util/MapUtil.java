/*
 * Wraps two AMap tasks: a one-shot location fix delivered to the caller's listener, and adding a
 * bitmap marker to a map. getLocalMessage creates its own client on each call, so concurrent calls
 * run independent fixes. addMarkerOptions decodes the drawable on each call and returns the Marker
 * that the map creates.
 */
package com.privenix.amap.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 高德定位与地图的常用操作。
 */
public class MapUtil {

    /**
     * 单次定位：结果（成功或失败，见 getErrorCode）在主线程交给 listener，之后释放定位客户端。
     */
    public static void getLocalMessage(Context context, final AMapLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once mode asks the client for a single result; the wrapper listener below destroys the
        // client on its first callback before handing the result on.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is destroyed before the caller's listener runs, so it is released
                // even if that listener throws.
                client.onDestroy();
                listener.onLocationChanged(location);
            }
        });
        client.startLocation();
    }

    /**
     * 在 latLng 处添加以资源 icon 为图标的标记。
     */
    public static Marker addMarkerOptions(AMap aMap, LatLng latLng, Resources resources, @DrawableRes int icon) {
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, icon)));
        return aMap.addMarker(options);
    }
}
