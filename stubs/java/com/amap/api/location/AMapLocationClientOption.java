/*
 * Stand-in for AMap's location options (com.amap.api.location.AMapLocationClientOption of AMap's location SDK,
 * which needs AMap's servers): single or repeated location, and the interval between repeated fixes.
 */
package com.amap.api.location;

/**
 * 定位参数：默认连续定位，每 2000 毫秒一次。
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
