/*
 * Holds one day entry of a reservation month as a day string and two flags, with no logic.
 */
package com.privenix.hydra.bean.station;

/*******************************************************************************
 * 预约日历-月份统计信息类
 ******************************************************************************/
public class MonthlyReserveInfoBean {
	private String day;
	private boolean isFull;//是否约满
	private boolean isOpen;
	

	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	/**
	 * Because the accessor is isIsFull, bean introspection reports the property as isFull, the
	 * same as the field.
	 */
	public boolean isIsFull() {
		return isFull;
	}
	public void setIsFull(boolean isFull) {
		this.isFull = isFull;
	}
	public boolean isIsOpen() {
		return isOpen;
	}
	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
	
}
