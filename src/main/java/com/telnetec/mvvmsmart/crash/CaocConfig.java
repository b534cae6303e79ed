/*
 * Holds the crash screen settings. Builder setters write straight into one CaocConfig, and apply()
 * hands that object to CustomActivityOnCrash as its current configuration. The class is
 * Serializable, so the restart class and the listener travel with it.
 */
package com.telnetec.mvvmsmart.crash;

import android.app.Activity;

import java.io.Serializable;

/**
 * Crash screen configuration, stored by Builder.apply(). The app applies it with enabled(false),
 * so no crash handler is installed.
 */
public class CaocConfig implements Serializable {
    /**
     * Defaults used by every fresh config; minTimeBetweenCrashesMs of 3000 is three seconds.
     */
    private int backgroundMode = 1;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    /**
     * null means no drawable was set; Integer is used so that null is possible.
     */
    private Integer errorDrawable = null;
    private Class<? extends Activity> restartActivityClass = null;
    private CustomActivityOnCrash.EventListener eventListener = null;

    public static class Builder {
        /**
         * apply() passes this same instance, so builder calls made after apply() still change the
         * live configuration.
         */
        private final CaocConfig config = new CaocConfig();

        /**
         * A builder seeded with the default configuration.
         */
        public static Builder create() {
            // Each builder starts from new field defaults, so any setting not named again reverts
            // instead of keeping the earlier applied value.
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public Builder eventListener(CustomActivityOnCrash.EventListener eventListener) {
            config.eventListener = eventListener;
            return this;
        }

        /**
         * Replaces the held configuration as a whole, with no merging.
         */
        public void apply() {
            CustomActivityOnCrash.setConfig(config);
        }
    }
}
