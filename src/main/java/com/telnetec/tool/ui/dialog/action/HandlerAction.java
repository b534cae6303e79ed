/*
 * Lets an implementing class post Runnables to the main thread through default methods;
 * postDelayed turns a delay into an uptime deadline for postAtTime.
 */
package com.telnetec.tool.ui.dialog.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程延迟执行：实现类无需自己定义任何方法
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 延迟 delayMillis 毫秒后在主线程执行
     */
    default boolean postDelayed(Runnable runnable, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 在开机时间 uptimeMillis 执行，已过去的时间点立即执行
     */
    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        // The implementer is passed as the token, so Handler removal calls given this object match
        // only its own posts on the shared Handler.
        return HANDLER.postAtTime(runnable, this, uptimeMillis);
    }
}
