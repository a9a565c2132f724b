/*
 * Holds one station card's eight text fields. It has getters and no setters, so the values are set
 * from outside its code. StationResponseBean extends it and adds more fields.
 */
package com.privenix.hydra.bean.home;

/**
 * An inspection station card on the home page (/api/station/getHomeVehicleStation).
 * The flags selfSale, safetyInspect, emissionsInspect and comprehensiveInspect are "1" or "0".
 */
public class HomeCarCheckBean {
    private String id;
    private String title;
    private String address;
    private String imageUrl;
    /**
     * Read as text, not as a boolean: an offered service is the string "1", so compare with
     * "1".equals(...) rather than parsing.
     */
    private String selfSale;
    private String safetyInspect;
    private String emissionsInspect;
    private String comprehensiveInspect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSelfSale() {
        return selfSale;
    }

    public String getSafetyInspect() {
        return safetyInspect;
    }

    public String getEmissionsInspect() {
        return emissionsInspect;
    }

    public String getComprehensiveInspect() {
        return comprehensiveInspect;
    }
}
