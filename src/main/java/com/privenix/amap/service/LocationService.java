/*
 * Runs continuous location for as long as the service is alive and rebroadcasts each fix inside
 * the app. onCreate builds an AMapLocationClient with default options, attaches a listener that
 * wraps every AMapLocation under EXTRA_LOCATION in an ACTION_LOCATION intent sent through
 * LocalBroadcastManager, then starts locating. onDestroy releases the client, and binding is not
 * supported, so callers start and stop the service.
 */
package com.privenix.amap.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 连续定位服务：运行期间把每次定位结果（AMapLocation，可能失败）以本地广播发出，
 * action 为 {@link #ACTION_LOCATION}，extra "location"。stopService 后停止定位。
 */
public class LocationService extends Service {
    /**
     * Receivers must register for this action with LocalBroadcastManager; a receiver registered
     * with the system alone does not get these broadcasts.
     */
    public static final String ACTION_LOCATION = "android.intent.action.location";
    public static final String EXTRA_LOCATION = "location";

    private AMapLocationClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        client = new AMapLocationClient(getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                Intent intent = new Intent(ACTION_LOCATION);
                intent.putExtra(EXTRA_LOCATION, location);
                LocalBroadcastManager.getInstance(LocationService.this).sendBroadcast(intent);
            }
        });
        client.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        client.onDestroy();
        super.onDestroy();
    }
}
