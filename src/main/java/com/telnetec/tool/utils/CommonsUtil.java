/*
 * Converts between dp and px with the context's display density, rounding by adding 0.5 before
 * truncation: at density 2.75, 10dp gives 28px.
 */
package com.telnetec.tool.utils;

import android.content.Context;

/**
 * dp 与 px 换算（按给定 Context 的屏幕密度）
 */
public final class CommonsUtil {

    private CommonsUtil() {
    }

    public static int dip2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
