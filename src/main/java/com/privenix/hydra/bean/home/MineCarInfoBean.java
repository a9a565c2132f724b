/*
 * Holds one vehicle's text fields, with getters only. The protected id-only constructor lets
 * VehicleInfosBean build an entry from nothing but an id.
 */
package com.privenix.hydra.bean.home;

/**
 * One of the user's vehicles (/api/personal/getMyVehicleList).
 */
public class MineCarInfoBean {
    private String id;
    private String licensePlate;
    private String cityName;
    private String ownerName;
    private String ownerPhone;
    private String frameNo;
    private String engineNo;

    /**
     * Leaves every field null.
     */
    public MineCarInfoBean() {
    }

    /**
     * Only id is set; plate, owner and numbers stay null, so code reading such an entry must
     * expect null.
     */
    protected MineCarInfoBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getCityName() {
        return cityName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }
}
