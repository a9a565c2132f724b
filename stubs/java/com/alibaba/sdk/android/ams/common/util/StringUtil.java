/* Replacement for the one helper the app uses from Aliyun's push SDK (com.alibaba.sdk.android.ams, served only
 * from Aliyun's own repository): StringUtil.isEmpty. */
package com.alibaba.sdk.android.ams.common.util;

/**
 * 字符串工具。
 */
public class StringUtil {

    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
