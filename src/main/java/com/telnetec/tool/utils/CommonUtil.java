/*
 * Small stateless helpers plus one piece of shared state: lastClickTime, a static timestamp behind
 * isNotFastDoubleClick, so every caller in the process shares one one-second throttle.
 */
package com.telnetec.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Random;

/**
 * 通用工具（与 com.melrivia.music_player.utils.CommonUtil 无关）
 */
public final class CommonUtil {

    /**
     * 两次允许的点击之间的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    private static final Random RANDOM = new Random();

    private CommonUtil() {
    }

    /**
     * 按点分段逐段比较版本号："1.2.10" 比 "1.2.9" 新。
     * 返回 1 相同，2 本地较新，3 服务端较新
     */
    public static int CompareVersionName(String localVersion, String serverVersion) {
        // Null becomes no segments, which compare as all zeros, so null against "0.0" gives 1.
        String[] local = localVersion == null ? new String[0] : localVersion.trim().split("\\.");
        String[] server = serverVersion == null ? new String[0] : serverVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(local.length, server.length); i++) {
            // A missing segment counts as 0, so "1.2" and "1.2.0" compare equal; "1.10" against
            // "1.9" gives 2 since 10 > 9.
            long l = i < local.length ? parsePart(local[i]) : 0;
            long s = i < server.length ? parsePart(server[i]) : 0;
            if (l != s) {
                return s > l ? 3 : 2;
            }
        }
        return 1;
    }

    /**
     * 只取一段中的数字，"3-beta" 取 3，没有数字为 0
     */
    private static long parsePart(String part) {
        // Every digit in the segment is kept and joined, so "1b2" reads as 12; the 18-digit cut
        // keeps the value inside long range.
        String digits = part.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        return Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }

    /**
     * 网络类型名，如 "WIFI"、"4G"、"NO"
     */
    public static String getNetWorkType(Context context) {
        return NetworkUtil.getNetworkType(context).name().replace("NETWORK_", "");
    }

    /**
     * 0 到 bound - 1 之间的随机数，用于拼文件名
     */
    public static int getRanDomNum(int bound) {
        // bound must be positive or nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view supplies a window token so the call still
            // reaches this window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 距上次允许的点击不足 MIN_CLICK_DELAY_TIME 时返回 false（本次忽略），否则返回 true 并记下这次点击
     */
    public static boolean isNotFastDoubleClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call returns true; only allowed clicks move the
        // timer, so rapid rejected taps cannot keep pushing it forward.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 通知媒体库扫描新文件，使其出现在相册里
     */
    public static void notifyDCIMRefresh(Context context, File file) {
        // The application context keeps the scan from holding the activity; null MIME types let
        // the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
