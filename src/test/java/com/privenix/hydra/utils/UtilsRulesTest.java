package com.privenix.hydra.utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class UtilsRulesTest {

    /** The password goes to the server as a 32-character lowercase MD5. */
    @Test
    public void passwordDigest() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5_32("123456"));
    }

    /** Station distances: metres below one kilometre, kilometres with one decimal above. */
    @Test
    public void distanceFormatting() {
        assertEquals("523m", NumberFormatUtil.formatDistance("523.4", true));
        assertEquals("1.5km", NumberFormatUtil.formatDistance("1523.0", true));
        assertEquals("1.5", NumberFormatUtil.formatDistance("1523.0", false));
        assertEquals("", NumberFormatUtil.formatDistance("", true));
    }

    /** City letters come from the place-name reading (重庆 under C, 厦门 under X) and "#" sorts last. */
    @Test
    public void cityLettersAndOrder() {
        PinYinUtils pinYin = new PinYinUtils();
        assertEquals("c", pinYin.getStringPinYin("重").substring(0, 1));
        assertEquals("x", pinYin.getStringPinYin("厦").substring(0, 1));
        assertEquals("b", pinYin.getStringPinYin("北").substring(0, 1));

        List<SortModel> rows = new ArrayList<>();
        for (String letter : Arrays.asList("#", "X", "B", "C")) {
            SortModel row = new SortModel();
            row.setSortLetters(letter);
            rows.add(row);
        }
        Collections.sort(rows, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (SortModel row : rows) {
            order.append(row.getSortLetters());
        }
        assertEquals("BCX#", order.toString());
    }
}
