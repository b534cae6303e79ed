/*
 * Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport). The served SDK needs
 * its native library and its crash server, and replaces the JVM's uncaught-exception handler; here
 * the app's init call only records that crash reporting was set up.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
