/*
 * Adds nothing to ShareViewModel; its constructor only passes the Application up.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

/**
 * 功能描述：闪屏页
 */
public class SplashViewModel extends ShareViewModel {

    public SplashViewModel(Application application) {
        super(application);
    }

}
