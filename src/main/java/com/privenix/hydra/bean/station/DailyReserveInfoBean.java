package com.privenix.hydra.bean.station;

/**
 * 预约日历-每日预约信息
 * 
 */
public class DailyReserveInfoBean {
	/**
	 * Start and end are free text, so their order and format are not checked here.
	 */
	private String endTime;  //The end time of the day reservation
	private int reserveCount; //the count of reservation for the day
	private String startTime; //The start time of the day reservation
	/**
	 * reserveCount is not kept at or below totalCount by this class; both are set independently
	 * and default to 0.
	 */
	private int totalCount;  //total count of ordering for the day
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getReserveCount() {
		return reserveCount;
	}
	public void setReserveCount(int reserveCount) {
		this.reserveCount = reserveCount;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
