package com.privenix.hydra.bean.station;

import java.util.List;

/**
 * A coupon of the user as the coupon lists and choosers show it (/api/personal/myCoupon,
 * getInspectOrderCouponList, getPayOrderCouponList). id is the assignHistoryId; couponType "1" is a
 * discount, "2" an amount; couponValue and payLimit are numbers as text; status "0" is usable.
 * check is the chooser's own mark.
 */
public class StationCouponResponseBean {
    private String id;
    private String couponId;
    private String couponType;
    private String couponValue;
    private String discount;
    private String amount;
    private String payLimit;
    private List<String> moduleName;
    private String createTime;
    private String expiredTime;
    private String leftDay;
    private String status;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayLimit() {
        return payLimit;
    }

    public List<String> getModuleName() {
        return moduleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getLeftDay() {
        return leftDay;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
