/* Replacement for the CalendarView library (com.othershe.calendarview, not served by any registry): date helpers. */
package com.othershe.calendarview.utils;

import java.util.Calendar;

/**
 * 日期工具，日期都用 {年, 月, 日} 数组表示，月从 1 开始
 */
public class CalendarUtil {

    /** 今天 {年, 月, 日} */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** 该日 0 点的毫秒数 */
    public static long dateToMillis(int[] date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date[0], date[1] - 1, date[2]);
        return calendar.getTimeInMillis();
    }

    /** "2018.2.12"、"2018.02"（可补零）转为 {2018, 2, 12}、{2018, 2}；空串返回 null */
    public static int[] strToArray(String str) {
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        String[] parts = str.trim().split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /** 某月的天数 */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 某月 1 号是星期几，0 为星期日 */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
