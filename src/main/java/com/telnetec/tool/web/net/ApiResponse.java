package com.telnetec.tool.web.net;

/**
 * Envelope of the new /mtu and /file API: {"errCode":0,"errMsg":"…","data":…}. errCode 0 is
 * success (NewBaseObserver).
 */
public class ApiResponse<T> {

    private int errCode;
    private String errMsg;
    private T data;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }
}
