package com.privenix.hydra.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除缓存.
 */
public class DataCleanManager {

    /**
     * The size of everything under {@code cacheDir} plus {@code extraBytes} (e.g. Glide's disk cache),
     * as text such as "0.00KB" or "1.25MB".
     */
    public static String getCacheSize(File cacheDir, double extraBytes) {
        return getFormatSize(getFolderSize(cacheDir) + extraBytes);
    }

    /** Deletes the contents of the app's internal cache directory. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Deletes the contents of the app's external cache directory, if external storage is mounted. */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(double bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
