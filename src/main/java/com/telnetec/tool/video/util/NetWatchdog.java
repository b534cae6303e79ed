/*
 * Reports whether the active network connection is a connected mobile-data link, using the
 * platform ConnectivityManager; a null context, a missing service or no active network all yield
 * false.
 */
package com.telnetec.tool.video.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检测
 */
public class NetWatchdog {

    /**
     * 当前是否使用移动数据（4G等）联网，Wi-Fi 或无网络时返回 false
     */
    public static boolean is4GConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
