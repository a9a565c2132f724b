/*
 * Stand-in for AMap's location result (com.amap.api.location.AMapLocation of AMap's location SDK, which needs
 * AMap's servers): a Location with the error code and info and the city, city code and ad code that the
 * stand-in AMapLocationClient fills in from its setting.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位结果。errorCode 为 0 表示定位成功，否则 errorInfo 说明原因。
 */
public class AMapLocation extends Location implements Parcelable {
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(adCode);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(source));
            location.errorCode = source.readInt();
            location.errorInfo = source.readString();
            location.city = source.readString();
            location.cityCode = source.readString();
            location.adCode = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
