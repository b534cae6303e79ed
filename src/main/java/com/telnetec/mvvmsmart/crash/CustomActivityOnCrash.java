package com.telnetec.mvvmsmart.crash;

import java.io.Serializable;

/**
 * Holds the crash configuration applied through CaocConfig.Builder. The app keeps the crash screen
 * disabled, so there is no error activity here.
 */
public final class CustomActivityOnCrash {
    private static CaocConfig config = new CaocConfig();

    private CustomActivityOnCrash() {
    }

    public static CaocConfig getConfig() {
        return config;
    }

    public static void setConfig(CaocConfig config) {
        CustomActivityOnCrash.config = config;
    }

    /**
     * Interface to be called when events occur, so they can be reported by the app.
     */
    public interface EventListener extends Serializable {
        void onLaunchErrorActivity();

        void onRestartAppFromErrorActivity();

        void onCloseAppFromErrorActivity();
    }
}
