/*
 * Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient of AMap's location SDK), which
 * needs the device's location and AMap's servers: it reports the position of a setting instead. Each key of
 * the class-path resource /amap-location.properties (src/main/resources) can be overridden by a JVM system
 * property of the same name: amap.location.city, amap.location.cityCode, amap.location.adCode,
 * amap.location.latitude, amap.location.longitude, and amap.location.errorCode / amap.location.errorInfo
 * (an error code other than 0 is a failed fix, as the device answers when it cannot locate).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 定位客户端：startLocation 后在主线程回调定位结果；连续定位时每隔 2000 毫秒（AMap 的默认间隔）再回调一次，直到 onDestroy。
 */
public class AMapLocationClient {
    private static final long INTERVAL = 2000;
    private static final Properties DEFAULTS = new Properties();

    static {
        InputStream in = AMapLocationClient.class.getResourceAsStream("/amap-location.properties");
        if (in != null) {
            try {
                DEFAULTS.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, INTERVAL);
            }
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }

    private static String setting(String key) {
        return System.getProperty(key, DEFAULTS.getProperty(key));
    }

    /**
     * A new result for every fix, since the callers change the one they get.
     */
    private static AMapLocation readFix() {
        AMapLocation location = new AMapLocation("lbs");
        int errorCode = Integer.parseInt(setting("amap.location.errorCode"));
        location.setErrorCode(errorCode);
        if (errorCode != 0) {
            location.setErrorInfo(setting("amap.location.errorInfo"));
            return location;
        }
        location.setLatitude(Double.parseDouble(setting("amap.location.latitude")));
        location.setLongitude(Double.parseDouble(setting("amap.location.longitude")));
        location.setCity(setting("amap.location.city"));
        location.setCityCode(setting("amap.location.cityCode"));
        location.setAdCode(setting("amap.location.adCode"));
        return location;
    }
}
