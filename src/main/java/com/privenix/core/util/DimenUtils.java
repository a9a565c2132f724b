/*
 * Converts pixels to dips by dividing by the screen density and rounding: 3 px at density 2.0
 * gives 1.5, plus 0.5, cast to 2.
 */
package com.privenix.core.util;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DimenUtils {

    /** 像素转 dip。 */
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
