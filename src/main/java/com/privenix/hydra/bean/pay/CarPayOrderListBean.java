/*
 * Holds one order entry's fields behind getters and setters that each copy a single value in or
 * out with no logic. Two amounts are primitive doubles, while the coupon and fill-post amounts are
 * strings, so any arithmetic across them needs the caller to parse the strings first; this class
 * computes nothing from them. Several pairs look alike but are independent fields: title and
 * stationTitle, licensePlate and vehicleLicensePlate, status and strStatus. Setting one of a pair
 * never updates the other.
 */
package com.privenix.hydra.bean.pay;

public class CarPayOrderListBean {
    /**
     * Primitive double, so an unset amount reads 0.0, not null. A value like 0.1 is held as the
     * nearest binary fraction, and display code decides how many digits are shown.
     */
    private double amount;
    private String commerialType;
    /**
     * Kept as strings, so this class cannot combine them with the doubles. For example, a caller
     * would parse a couponAmount of "5" before subtracting it from an amount of 100.0 to get 95.0.
     */
    private String couponAmount;
    private String couponId;
    private String engineTypeId;
    private String fillPostAmount;
    private String id;
    /**
     * Time values, including inspectTime, orderTime, payTime and refundTime, are plain strings;
     * nothing here parses them or checks their order.
     */
    private String inspectTime;
    private String inspectType;
    private String orderNum;
    private String orderTime;
    /**
     * Independent of amount: setting amount to 100.0 leaves payAmount at 0.0 until setPayAmount is
     * called.
     */
    private double payAmount;
    private String payTime;
    private String payType;
    private String refundTime;
    private String serialNum;
    private String stationId;
    private String stationTitle;
    private String status;
    /**
     * Identifiers such as userId, vehicleId and stationId are strings stored as given; no lookup
     * or existence check happens here.
     */
    private String userId;
    private String vehicleId;
    private String vehicleLicensePlate;
    private String vehicleModelId;
    private String vehicleOwnerName;
    private String title;
    private String licensePlate;
    /**
     * A stored string, not a value this class counts down; it changes only when setRemainTime is
     * called.
     */
    private String remainTime;
    private String strStatus;
    /**
     * A string rather than a boolean, so callers test it by comparing text.
     */
    private String hasComments;
    private String stationImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getHasComments() {
        return hasComments;
    }

    public void setHasComments(String hasComments) {
        this.hasComments = hasComments;
    }

    public String getStationImageUrl() {
        return stationImageUrl;
    }

    public void setStationImageUrl(String stationImageUrl) {
        this.stationImageUrl = stationImageUrl;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Returns the primitive, which has no null state, so 0.0 cannot be told apart from an unset
     * value.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * The getter and setter names follow the field spelling, so JavaBeans introspection exposes
     * this property as commerialType, and renaming either changes that property name.
     */
    public void setCommerialType(String commerialType) {
        this.commerialType = commerialType;
    }

    public String getCommerialType() {
        return commerialType;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setEngineTypeId(String engineTypeId) {
        this.engineTypeId = engineTypeId;
    }

    public String getEngineTypeId() {
        return engineTypeId;
    }

    public void setFillPostAmount(String fillPostAmount) {
        this.fillPostAmount = fillPostAmount;
    }

    public String getFillPostAmount() {
        return fillPostAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    /**
     * Accepts any double, including negative values and NaN, because no range check is made.
     */
    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationTitle(String stationTitle) {
        this.stationTitle = stationTitle;
    }

    public String getStationTitle() {
        return stationTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleLicensePlate(String vehicleLicensePlate) {
        this.vehicleLicensePlate = vehicleLicensePlate;
    }

    public String getVehicleLicensePlate() {
        return vehicleLicensePlate;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleOwnerName(String vehicleOwnerName) {
        this.vehicleOwnerName = vehicleOwnerName;
    }

    public String getVehicleOwnerName() {
        return vehicleOwnerName;
    }
}
