package com.privenix.hydra.bean.station;

import com.privenix.hydra.bean.home.HomeCarCheckBean;

/**
 * An inspection station as the station list, map and detail show it (/api/station/searchVehicleStationList,
 * getVehicleStationDetail): the home card's fields plus where it is, its hours ("HH:mm:ss"), its
 * counts and rating (numbers as text), distance in metres, and delStatus "1" when it was deleted.
 */
public class StationResponseBean extends HomeCarCheckBean {
    private String description;
    private String telephone;
    private String shareUrl;
    private String startTime;
    private String endTime;
    private String locationLat;
    private String locationLon;
    private String distance;
    private String orderCount;
    private String commentsCount;
    private String averageRate;
    private String delStatus;

    public String getDescription() {
        return description;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public String getLocationLon() {
        return locationLon;
    }

    public String getDistance() {
        return distance;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public String getAverageRate() {
        return averageRate;
    }

    public String getDelStatus() {
        return delStatus;
    }
}
