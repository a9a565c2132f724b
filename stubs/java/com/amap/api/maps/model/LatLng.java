/*
 * Stand-in for AMap's coordinate (com.amap.api.maps.model.LatLng of AMap's 3D map SDK, a native renderer
 * that can't run here).
 */
package com.amap.api.maps.model;

/**
 * 经纬度坐标（度）。
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
