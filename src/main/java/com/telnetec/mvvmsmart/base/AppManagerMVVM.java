/*
 * A singleton that records the live activities in one static stack. addActivity ignores
 * duplicates, removeActivity drops the given one, and currentActivity returns the most recently
 * added activity still present. Every access to the stack is synchronized on the stack itself.
 */
package com.telnetec.mvvmsmart.base;

import android.app.Activity;

import java.util.Stack;

/**
 * activity堆栈式管理. The application adds each activity when it is created and removes it when it
 * is destroyed.
 */
public class AppManagerMVVM {
    /**
     * The stack is static and holds strong references until removeActivity is called.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static volatile AppManagerMVVM instance;

    private AppManagerMVVM() {
    }

    /**
     * 单例模式
     */
    public static AppManagerMVVM getAppManager() {
        if (instance == null) {
            // The double-checked creation depends on instance being volatile, so other threads see
            // a fully built object.
            synchronized (AppManagerMVVM.class) {
                if (instance == null) {
                    instance = new AppManagerMVVM();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            // The contains check keeps each activity at most once, so a single removeActivity
            // drops it completely.
            if (!activityStack.contains(activity)) {
                activityStack.add(activity);
            }
        }
    }

    /**
     * 移除指定的Activity
     */
    public void removeActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的），堆栈为空时返回 null
     */
    public Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }
}
