/*
 * Converts dp and sp to pixels and reads the screen size, either from system-wide display metrics
 * or from an Activity's display.
 */
package com.telnetec.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算（不需要 Context 的方法用系统显示参数）
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        // System metrics ignore the Activity's window and configuration, so they can differ from
        // getWidth.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the Activity's default display; getMetrics fills the object passed in.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
