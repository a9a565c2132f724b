/*
 * Stand-in for AMap's icon (com.amap.api.maps.model.BitmapDescriptor of AMap's 3D map SDK, a native renderer
 * that can't run here): made by BitmapDescriptorFactory; the stand-in map draws nothing, so it holds nothing.
 */
package com.amap.api.maps.model;

/**
 * 图标。
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
