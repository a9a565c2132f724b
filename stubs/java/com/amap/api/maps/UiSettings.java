/*
 * Stand-in for AMap's map controls settings (com.amap.api.maps.UiSettings of AMap's 3D map SDK, a native
 * renderer that can't run here): it only keeps the flags, as the stand-in map draws no controls.
 */
package com.amap.api.maps;

/**
 * 地图控件设置。
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
