/* Replacement for the status-bar-compat library (com.githang.statusbar, not served by any registry): sets the
 * colour of an activity window's status bar. */
package com.githang.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色。
 */
public class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** Paints the activity's status bar in color (an ARGB value). */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
