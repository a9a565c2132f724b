/*
 * Stand-in for AMap's location result (com.amap.api.location.AMapLocation of AMap's location SDK, which needs
 * AMap's servers): a Location with the error code and info and the city, city code and ad code that the
 * stand-in AMapLocationClient fills in from its setting.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * 定位结果。errorCode 为 0 表示定位成功，否则 errorInfo 说明原因。
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
