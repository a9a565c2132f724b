/*
 * Stand-in for AMap's map controller (com.amap.api.maps.AMap of AMap's 3D map SDK, a native renderer that
 * can't run here): it draws nothing, so camera moves and styles change nothing; it keeps the markers, the
 * location layer's state and the listeners. The map counts as loaded once its MapView is attached to a window.
 * clickMarker stands in for a tap on a marker, which the missing renderer would hit-test.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图。
 */
public final class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;

    /** Receives the location source's positions; the location dot it would move is not drawn. */
    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    AMap() {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * Turning the location layer on activates the location source, turning it off deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (markers.size() + 1));
        markers.add(marker);
        return marker;
    }

    /**
     * All markers added so far.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * A tap on the marker: the click listener gets it.
     */
    public void clickMarker(Marker marker) {
        onMarkerClickListener.onMarkerClick(marker);
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    /** The app passes no callback. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
    }

    /**
     * Called by MapView once it is shown.
     */
    void onLoaded() {
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /**
     * Called by MapView.onDestroy: the location layer goes off.
     */
    void destroy() {
        setMyLocationEnabled(false);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
    }
}
