/*
 * Holds a response whose payload has a status string, a message and two integer codes as public
 * fields.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class H5PushSwitchResponse extends BaseResponse {

    /**
     * data : {"status":"OK","message":"success","code":0,"status_code":200}
     */

    private H5PushSwitch data;

    public H5PushSwitch getData() {
        return data;
    }

    public void setData(H5PushSwitch data) {
        this.data = data;
    }

    public static class H5PushSwitch {
        /**
         * status : OK
         * message : success
         * code : 0
         * status_code : 200
         */

        public String status;
        public String message;
        public int code;
        /**
         * The field name keeps the snake_case form status_code, so it matches the payload key
         * exactly.
         */
        public int status_code;

    }
}
