package com.telnetec.mvvmsmart.utils;

import android.content.Context;

/**
 * Keeps the application context for code that has none of its own.
 */
public final class Utils {
    private static Context context;

    private Utils() {
    }

    /**
     * 初始化工具类
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(context) has not been called");
        }
        return context;
    }
}
