/*
 * Stand-in for AMap's location source (com.amap.api.maps.LocationSource of AMap's 3D map SDK, a native
 * renderer that can't run here): the map activates it when its location layer is enabled.
 */
package com.amap.api.maps;

import android.location.Location;

/**
 * 定位数据源：地图打开定位图层时调用 activate，交出接收位置的监听；关闭时调用 deactivate。
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
