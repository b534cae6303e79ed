/*
 * Holds a response whose data carries a robot endpoint URL, a robot name and a whitelist flag.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class AiResponse extends BaseResponse {

    private AiBean data;

    public AiBean getData() {
        return data;
    }

    public void setData(AiBean data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each AiBean is tied to an enclosing AiResponse instance
     * and cannot be created without one.
     */
    public class AiBean {
        /**
         * inWhiteList : true
         */

        private String robotApiUrl;
        private boolean inWhiteList;
        private String robotName;

        public String getRobotApiUrl() {
            return robotApiUrl;
        }

        public void setRobotApiUrl(String robotApiUrl) {
            this.robotApiUrl = robotApiUrl;
        }

        /**
         * This boolean getter uses the get prefix rather than is; the primitive field reads false
         * when never set.
         */
        public boolean getInWhiteList() {
            return inWhiteList;
        }

        public void setInWhiteList(boolean inWhiteList) {
            this.inWhiteList = inWhiteList;
        }

        public String getRobotName() {
            return robotName;
        }

        public void setRobotName(String robotName) {
            this.robotName = robotName;
        }
    }
}
