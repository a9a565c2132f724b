/*
 * Stand-in for AMap's map controls settings (com.amap.api.maps.UiSettings of AMap's 3D map SDK, a native
 * renderer that can't run here): the stand-in map draws no controls, so the settings change nothing.
 */
package com.amap.api.maps;

/**
 * 地图控件设置。
 */
public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
