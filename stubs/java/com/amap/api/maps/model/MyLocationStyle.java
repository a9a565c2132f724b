/*
 * Stand-in for AMap's location layer style (com.amap.api.maps.model.MyLocationStyle of AMap's 3D map SDK, a
 * native renderer that can't run here): it only keeps the values, as the stand-in map draws nothing.
 */
package com.amap.api.maps.model;

/**
 * 定位图层（小蓝点）样式。
 */
public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;
    private int myLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
