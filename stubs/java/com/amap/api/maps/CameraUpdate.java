/*
 * Stand-in for AMap's camera change (com.amap.api.maps.CameraUpdate of AMap's 3D map SDK, a native renderer
 * that can't run here): a new centre, a new zoom level, or both; made by CameraUpdateFactory.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * 镜头变化：target 为 null 时不改中心点，zoom 为 NaN 时不改缩放级别。
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
