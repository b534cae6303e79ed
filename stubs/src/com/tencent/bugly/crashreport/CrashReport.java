/*
 * Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport). The served SDK needs
 * its native library and its crash server, and replaces the JVM's uncaught-exception handler; here
 * the app's init call does nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
