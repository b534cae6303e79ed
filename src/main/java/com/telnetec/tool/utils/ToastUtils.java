/*
 * Shows toasts through the application context from any thread: a call made off the main thread is
 * reposted to a main-looper handler and runs again there. A position set through setGravity is
 * kept in static fields and applied to every toast built afterwards.
 */
package com.telnetec.tool.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.telnetec.mvvmsmart.utils.Utils;

/**
 * 吐司工具：用应用上下文显示，任何线程都可调用（非主线程时切到主线程）
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so a posted call runs on the UI thread whichever thread posted it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * -1 means no custom position; any other value makes show() apply this gravity and both
     * offsets.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    /**
     * 之后的吐司都按这个位置显示
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongSafe(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        // A null text shows nothing and is never posted to the main thread.
        if (text == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the same call; on the main thread the looper check passes and the toast is
            // built.
            HANDLER.post(() -> show(text, duration));
            return;
        }
        Toast toast = Toast.makeText(Utils.getContext(), text, duration);
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}
