/*
 * Singleton that reports the size of Glide's photo cache directory and clears Glide's memory and
 * disk caches.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 磁盘缓存大小与清理
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存大小，如 "12.3M"
     */
    public String getCacheSize(Context context) {
        // The byte total is divided by 1024 twice to get MB and printed to one decimal: 12,897,485
        // bytes shows "12.3M". Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1fM", size(Glide.getPhotoCacheDir(context)) / 1024f / 1024f);
    }

    /**
     * 清内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        Context app = context.getApplicationContext();
        // Glide needs clearDiskCache off the main thread. The application context keeps the thread
        // from holding on to an Activity.
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the recursion stops there and adds the
        // file's length.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
