package com.privenix.core.util.image;

import com.bumptech.glide.Glide;
import com.privenix.core.app.CoreApplication;

import java.io.File;

/**
 * Glide 磁盘缓存工具：缓存大小与清除。
 * Glide 3.7.0 keeps its disk cache in the app cache folder "image_manager_disk_cache".
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return size of Glide's disk cache folder in bytes
     */
    public double getCacheSizeDouble() {
        return getFolderSize(Glide.getPhotoCacheDir(CoreApplication.getInstance()));
    }

    /**
     * Clears Glide's disk cache. Glide allows this only off the main thread, so it runs on a new
     * thread and returns at once.
     */
    public void cleanCatchDisk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(CoreApplication.getInstance()).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }
}
