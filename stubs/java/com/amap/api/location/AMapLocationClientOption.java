/*
 * Stand-in for AMap's location options (com.amap.api.location.AMapLocationClientOption of AMap's location SDK,
 * which needs AMap's servers): single or repeated location.
 */
package com.amap.api.location;

/**
 * 定位参数：默认连续定位。
 */
public class AMapLocationClientOption {
    private boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
