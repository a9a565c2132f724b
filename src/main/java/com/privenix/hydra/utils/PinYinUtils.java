package com.privenix.hydra.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音 (pinyin4j), as the city picker sorts by it.
 */
public class PinYinUtils {

    /**
     * Characters whose first reading in pinyin4j is not the one they have in city names
     * (重庆 chongqing, 厦门 xiamen, 长沙 changsha).
     */
    private static final Map<Character, String> PLACE_NAME_READINGS = new HashMap<>();

    static {
        PLACE_NAME_READINGS.put('重', "chong");
        PLACE_NAME_READINGS.put('厦', "xia");
        PLACE_NAME_READINGS.put('长', "chang");
    }

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinYinUtils() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The lowercase toneless pinyin of {@code text}, e.g. "北京市" gives "beijingshi"; characters that
     * are not Chinese are kept as they are.
     */
    public String getStringPinYin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            pinyin.append(getCharPinYin(c));
        }
        return pinyin.toString();
    }

    private String getCharPinYin(char c) {
        String reading = PLACE_NAME_READINGS.get(c);
        if (reading != null) {
            return reading;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
