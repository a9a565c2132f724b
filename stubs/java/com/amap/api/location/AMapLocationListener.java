/*
 * Stand-in for AMap's location callback (com.amap.api.location.AMapLocationListener of AMap's location SDK,
 * which needs AMap's servers).
 */
package com.amap.api.location;

/**
 * 接收定位结果，在主线程回调。
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
