/*
 * Stand-in for AMap's map view (com.amap.api.maps.MapView of AMap's 3D map SDK, whose renderer is native code
 * that can't run here): an empty FrameLayout usable in XML that owns an AMap. After onCreate, the map reports
 * itself loaded as soon as the view is attached to a window (on the main thread).
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 地图视图，需按 Activity 的生命周期调用 onCreate/onResume/onPause/onDestroy。
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A posted task runs once the view is attached, which is when the real map has drawn itself.
     */
    public void onCreate(Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                map.onLoaded();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public AMap getMap() {
        return map;
    }
}
