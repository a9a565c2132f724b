/* Replacement for the CalendarView library (com.othershe.calendarview, not served by any registry): day tap listener. */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

/**
 * 单选日期监听（不可用的日期点击无效）
 */
public interface OnSingleChooseListener {

    /** view 是被点击的日期格子 */
    void onSingleChoose(View view, DateBean date);
}
