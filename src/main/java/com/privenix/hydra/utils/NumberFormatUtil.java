package com.privenix.hydra.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、距离、点赞数的显示格式.
 */
public class NumberFormatUtil {

    /**
     * Money with two decimals, e.g. 150 gives "150.00".
     */
    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Money with two decimals and the unit, e.g. 150 gives "150.00元".
     */
    public static String formatYuan(double amount) {
        return format(amount) + "元";
    }

    /**
     * A like count, in 万 from ten thousand on: "12" stays "12", "12345" gives "1.2万".
     */
    public static String addLikeUnit(String count) {
        long value = Long.parseLong(count);
        if (value < 10000) {
            return count;
        }
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }

    /**
     * A distance given in metres: below 1000 in whole metres ("523m"), else in kilometres with one
     * decimal ("1.5km"); {@code withUnit} false leaves out the unit. Empty text gives "".
     */
    public static String formatDistance(String meters, boolean withUnit) {
        if (meters == null || meters.trim().length() == 0) {
            return "";
        }
        BigDecimal value = new BigDecimal(meters.trim());
        if (value.compareTo(BigDecimal.valueOf(1000)) < 0) {
            return value.setScale(0, RoundingMode.HALF_UP).toPlainString() + (withUnit ? "m" : "");
        }
        return value.divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP).toPlainString() + (withUnit ? "km" : "");
    }
}
