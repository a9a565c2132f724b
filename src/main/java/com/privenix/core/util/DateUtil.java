/*
 * Formats and parses dates with a new SimpleDateFormat in the default locale on each call, and
 * converts between millisecond durations and colon-separated text. Duration helpers first take the
 * remainder modulo one day and then split it into minutes and seconds, so whole hours appear as
 * extra minutes.
 */
package com.privenix.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期和时长的格式化与解析。时长（剩余时间）写作 "分:秒"，分钟可超过 59，也可写作 "时:分:秒"；天数忽略。
 */
public class DateUtil {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** 按 pattern 解析，解析失败返回 null。 */
    public static Date parseString(String text, String pattern) {
        try {
            // A new formatter per call means no SimpleDateFormat state is shared; parse reads from
            // the start of the text, so trailing characters after a valid date are ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            Logcat.e(e.getMessage());
            return null;
        }
    }

    /** 把 fromPattern 格式的日期文本改写为 toPattern 格式；无法解析时原样返回。 */
    public static String formatString(String text, String fromPattern, String toPattern) {
        if (text == null) {
            return null;
        }
        Date date = parseString(text, fromPattern);
        return date == null ? text : formatDate(date, toPattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 把 "分:秒" 或 "时:分:秒" 的时长转为毫秒。 */
    public static long getLongTimeIgnoreDay(String time) {
        long seconds = 0;
        for (String part : time.trim().split(":")) {
            // Each field multiplies the running total by 60, so "1:02:03" gives (1*60+2)*60+3 =
            // 3723 s, returned as 3723000 ms; a part that is not a number throws
            // NumberFormatException.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }

    /** 把毫秒时长（去掉整天）写作 "分:秒"，如 "19:05"。 */
    public static String getStringTimeIgnoreDay(long millis) {
        // Example: 90061000 ms (1 day, 1 h, 1 min, 1 s) modulo 86400000 is 3661000, so 3661 s
        // prints as "61:01".
        long seconds = millis % DAY / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** 毫秒时长（去掉整天）的分钟和秒，键为 "minute" 和 "second"，值不补零。 */
    public static Map<String, String> getMapTimeIgnoreDay(long millis) {
        // Same arithmetic as above without zero padding, so 3661 s gives minute "61" and second
        // "1".
        long seconds = millis % DAY / 1000;
        Map<String, String> time = new HashMap<>();
        time.put("minute", String.valueOf(seconds / 60));
        time.put("second", String.valueOf(seconds % 60));
        return time;
    }
}
