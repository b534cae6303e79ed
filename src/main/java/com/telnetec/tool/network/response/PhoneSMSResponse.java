package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

/**
 * An empty msgId means the server wants the image captcha in imgCode (Base64).
 */
public class PhoneSMSResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String msgId;
        public String imgCode;
    }
}
