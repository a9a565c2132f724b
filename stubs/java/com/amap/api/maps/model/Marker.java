/*
 * Stand-in for AMap's map marker (com.amap.api.maps.model.Marker of AMap's 3D map SDK, a native renderer
 * that can't run here): id and title; made by AMap.addMarker.
 */
package com.amap.api.maps.model;

/**
 * 地图上的标记，id 在同一地图内唯一。
 */
public final class Marker {
    private final String id;
    private String title;

    public Marker(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
