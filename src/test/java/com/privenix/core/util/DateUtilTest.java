package com.privenix.core.util;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    /** The pay screens' remaining time: "m:ss" to millis and back, and the minute/second split of the order detail. */
    @Test
    public void remainingTimeRoundTrip() {
        long millis = DateUtil.getLongTimeIgnoreDay("19:05");
        assertEquals((19 * 60 + 5) * 1000L, millis);
        assertEquals("19:06", DateUtil.getStringTimeIgnoreDay(millis + 1000));
        assertEquals(3723000L, DateUtil.getLongTimeIgnoreDay("1:02:03"));
        Map<String, String> parts = DateUtil.getMapTimeIgnoreDay(millis);
        assertEquals("19", parts.get("minute"));
        assertEquals("5", parts.get("second"));
    }

    @Test
    public void reformatsServerDates() {
        assertEquals("2024-03-05", DateUtil.formatString("2024-03-05 09:30:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
    }
}
