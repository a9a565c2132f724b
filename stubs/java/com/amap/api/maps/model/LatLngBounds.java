/*
 * Stand-in for AMap's coordinate box (com.amap.api.maps.model.LatLngBounds of AMap's 3D map SDK, a native
 * renderer that can't run here): only handed to CameraUpdateFactory, and the stand-in map draws nothing, so it
 * keeps no coordinates.
 */
package com.amap.api.maps.model;

/**
 * 包含若干坐标的矩形。
 */
public final class LatLngBounds {

    LatLngBounds() {
    }

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
