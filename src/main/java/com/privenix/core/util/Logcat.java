/*
 * Writes error and info lines under one fixed tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.privenix.core.util;

import android.util.Log;

/**
 * 日志，消息可为 null。
 */
public class Logcat {

    private static final String TAG = "Logcat";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
