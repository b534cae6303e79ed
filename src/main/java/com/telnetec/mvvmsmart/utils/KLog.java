/*
 * Static error-level logging gated by one flag set through init; one overload takes an explicit
 * tag and joins its arguments with spaces, and the other takes its tag from the calling class.
 */
package com.telnetec.mvvmsmart.utils;

import android.util.Log;

/**
 * Log switch over android.util.Log. Nothing is printed until init(true).
 */
public final class KLog {
    private static boolean IS_SHOW_LOG = false;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    /**
     * Logged with the calling class's simple name as the tag.
     */
    public static void e(Object msg) {
        if (IS_SHOW_LOG) {
            Log.e(callerTag(), String.valueOf(msg));
        }
    }

    public static void e(String tag, Object... objects) {
        if (IS_SHOW_LOG) {
            StringBuilder sb = new StringBuilder();
            for (Object object : objects) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                // append(Object) writes null as "null", so e(tag, 1, null) logs "1 null".
                sb.append(object);
            }
            Log.e(tag, sb.toString());
        }
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frame 0 is callerTag, frame 1 is e(Object), and frame 2 is its caller; a shorter stack
        // falls back to KLog's own name.
        String className = stack.length > 2 ? stack[2].getClassName() : KLog.class.getName();
        // Strips the package, e.g. com.a.MainActivity gives MainActivity; a nested or anonymous
        // class keeps its $ suffix, as in MainActivity$1.
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
