/*
 * Stand-in for AMap's map marker (com.amap.api.maps.model.Marker of AMap's 3D map SDK, a native renderer
 * that can't run here): id, position and title; made by AMap.addMarker.
 */
package com.amap.api.maps.model;

/**
 * 地图上的标记，id 在同一地图内唯一。
 */
public final class Marker {
    private final String id;
    private final LatLng position;
    private String title;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.position;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
