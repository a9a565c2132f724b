/* Replacement for the CalendarView library (com.othershe.calendarview, not served by any registry): month page listener. */
package com.othershe.calendarview.listener;

/**
 * 月份切换监听
 */
public interface OnPagerChangeListener {

    /** date 为 {年, 月, 1}，月从 1 开始 */
    void onPagerChanged(int[] date);
}
