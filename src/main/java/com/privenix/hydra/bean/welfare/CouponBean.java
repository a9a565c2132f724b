package com.privenix.hydra.bean.welfare;

import com.privenix.hydra.bean.home.HomeCouponBean;

/**
 * A coupon of the welfare list (/api/coupon/getCouponList, addAssignHistory): the same coupon as
 * {@link HomeCouponBean.CouponInfoListBean}. couponType "1" is a discount (discount), "2" an amount
 * (amount); a payLimit of 0 means no minimum spend.
 */
public class CouponBean extends HomeCouponBean.CouponInfoListBean {
}
