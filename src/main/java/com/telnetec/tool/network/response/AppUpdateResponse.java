/*
 * Holds the app update check result: a data object with the new version and two flags, all strings
 * read through getters only, and data stays null if the reply has none.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

/**
 * data.constraint is the forced-update flag and downloadMode "1" opens the download page.
 */
public class AppUpdateResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String newVersion;
        /**
         * Kept as a String, so callers compare text rather than test a boolean.
         */
        private String constraint;
        private String downloadMode;

        public String getNewVersion() {
            return newVersion;
        }

        public String getConstraint() {
            return constraint;
        }

        public String getDownloadMode() {
            return downloadMode;
        }
    }
}
