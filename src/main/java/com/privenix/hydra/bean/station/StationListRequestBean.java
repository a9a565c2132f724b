package com.privenix.hydra.bean.station;

/**
 * Request body of the station searches (/api/station/searchVehicleStationList, getHomeVehicleStation).
 * searchType "City", "District" or "Distance" says what searchKey is (an adCode/cityCode, or a radius in
 * metres); orderType is "AISort", "Nearest" or "TopSeller"; title is the search text. Fields left null
 * are not sent.
 */
public class StationListRequestBean {
    private String locationLat;
    private String locationLon;
    private String searchKey;
    private String searchType;
    private String orderType;
    private String title;
    private PageInfo pageInfo;

    public void setLocationLat(String locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLon(String locationLon) {
        this.locationLon = locationLon;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * The page asked for: pageSize rows after the row with id lastRecordId ("" for the first page).
     */
    public static class PageInfo {
        private String lastRecordId;
        private String pageSize;

        public PageInfo(String lastRecordId, String pageSize) {
            this.lastRecordId = lastRecordId;
            this.pageSize = pageSize;
        }
    }
}
