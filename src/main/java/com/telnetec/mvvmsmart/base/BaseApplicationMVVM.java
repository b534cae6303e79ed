package com.telnetec.mvvmsmart.base;

import android.app.Application;

/**
 * Base application: keeps the running instance for getInstance().
 */
public class BaseApplicationMVVM extends Application {
    private static BaseApplicationMVVM sInstance;

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
    }

    /**
     * 获得当前app运行的Application
     */
    public static BaseApplicationMVVM getInstance() {
        return sInstance;
    }
}
