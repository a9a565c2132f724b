/*
 * Stand-in for AMap's marker options (com.amap.api.maps.model.MarkerOptions of AMap's 3D map SDK, a native
 * renderer that can't run here): the stand-in map draws nothing, so position and icon are not kept.
 */
package com.amap.api.maps.model;

/**
 * 标记的位置与图标。
 */
public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
