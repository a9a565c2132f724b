/*
 * Pairs a list of CouponBean entries with an assignStatus flag, and stores both exactly as given.
 */
package com.privenix.hydra.bean.welfare;

import java.util.List;

/*******************************************************************************
 * 领取代金券时返回的信息
 ******************************************************************************/
public class TicketBean {
	
	private List<CouponBean> couponInfoList;
	private boolean assignStatus;
	
	public List<CouponBean> getCouponInfoList() {
		return couponInfoList;
	}
	/**
	 * The list reference is kept, not copied, so later changes to the caller's list show up here.
	 * The list is null until set, and assignStatus starts false.
	 */
	public void setCouponInfoList(List<CouponBean> couponInfoList) {
		this.couponInfoList = couponInfoList;
	}
	public boolean isAssignStatus() {
		return assignStatus;
	}
	public void setAssignStatus(boolean assignStatus) {
		this.assignStatus = assignStatus;
	}

	
}
