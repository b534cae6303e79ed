package com.telnetec.tool.network.base;

import java.io.Serializable;

/**
 * Envelope of the old API: {"baseResponse":{"code":200,"msg":"…"},"data":…}. The subclasses add
 * their own data field. BaseObserver reads baseResponse.code from the JSON form of the response,
 * so the property must stay visible through getBaseResponse.
 */
public class BaseResponse implements Serializable {

    private BaseResponseBean baseResponse;

    public BaseResponseBean getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponseBean baseResponse) {
        this.baseResponse = baseResponse;
    }

    /**
     * Gson reads a numeric code into the String field, so 200 and "200" both give "200".
     */
    public static class BaseResponseBean implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
