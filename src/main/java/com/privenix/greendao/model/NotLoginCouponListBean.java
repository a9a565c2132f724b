/*
 * Holds one row of NOT_LOGIN_COUPON_LIST_BEAN: a Long id, null until the DAO writes back the
 * inserted row id, and an aid string.
 */
package com.privenix.greendao.model;

/**
 * 未登录时已提示过的优惠券规则 id（aid）。
 */
public class NotLoginCouponListBean {
    private Long id;
    private String aid;

    public NotLoginCouponListBean(Long id, String aid) {
        this.id = id;
        this.aid = aid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAid() {
        return this.aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
