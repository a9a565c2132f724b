/* Replacement for the CalendarView library (com.othershe.calendarview, not served by any registry): one day cell's date. */
package com.othershe.calendarview.bean;

/**
 * 日历中的一天
 */
public class DateBean {

    /** {年, 月, 日}，月从 1 开始 */
    private int[] solar;
    /** 0：上个月的日期，1：本月的日期，2：下个月的日期 */
    private int type;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
