package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

/**
 * data is the Base64 captcha image.
 */
public class CreateImgCodeResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
