/*
 * Returns the Android release string and the device model straight from Build, without caching or
 * formatting.
 */
package com.telnetec.tool.utils;

import android.os.Build;

/**
 * 系统信息
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 系统版本号，如 "14"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
