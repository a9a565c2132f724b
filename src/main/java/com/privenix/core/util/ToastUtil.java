/*
 * Shows short or long toasts with the application context, so callers need no Context of their
 * own; it works only after CoreApplication has been created.
 */
package com.privenix.core.util;

import android.widget.Toast;

import com.privenix.core.app.CoreApplication;

/**
 * 在屏幕底部显示提示，需在主线程调用；消息可为 null。
 */
public class ToastUtil {

    public static void showToastBottomShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastBottomLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(CoreApplication.getInstance(), msg == null ? "" : msg, duration).show();
    }
}
