/*
 * Measures and clears the app's internal cache directory, plus the external one only while
 * external storage is mounted; sizes are summed recursively and formatted with one decimal as B,
 * K, M or G.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清理（内部缓存目录和外部缓存目录）
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /**
     * 如 "1.5M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, which getFolderSize counts as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // Missing files and null directories count as 0, as does a directory whose listing fails.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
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

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        // Example: 1023 gives "1023B", 1536 gives "1.5K", 1572864 gives "1.5M"; the fixed locale
        // keeps the dot as the decimal sign.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.1fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.1fM", mb);
        }
        return String.format(Locale.CHINA, "%.1fG", mb / 1024);
    }
}
