/*
 * Stand-in for AMap's camera change (com.amap.api.maps.CameraUpdate of AMap's 3D map SDK, a native renderer
 * that can't run here): made by CameraUpdateFactory; the stand-in map draws nothing, so it carries nothing.
 */
package com.amap.api.maps;

/**
 * 镜头变化。
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
