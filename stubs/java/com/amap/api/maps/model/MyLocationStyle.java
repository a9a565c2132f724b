/*
 * Stand-in for AMap's location layer style (com.amap.api.maps.model.MyLocationStyle of AMap's 3D map SDK, a
 * native renderer that can't run here): the stand-in map draws nothing, so the style is not kept.
 */
package com.amap.api.maps.model;

/**
 * 定位图层（小蓝点）样式。
 */
public class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
