/*
 * Stand-in for AMap's marker options (com.amap.api.maps.model.MarkerOptions of AMap's 3D map SDK, a native
 * renderer that can't run here).
 */
package com.amap.api.maps.model;

/**
 * 标记的位置与图标。
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
