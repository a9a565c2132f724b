/*
 * Stand-in for AMap's camera position (com.amap.api.maps.model.CameraPosition of AMap's 3D map SDK, a native
 * renderer that can't run here): the centre and zoom level the stand-in map keeps.
 */
package com.amap.api.maps.model;

/**
 * 地图镜头：中心点与缩放级别。
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
