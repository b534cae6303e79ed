/*
 * Wraps the login and verification endpoints for the view model layer. Each map-taking method
 * serializes its map through toBody into one JSON request body and returns api's Observable
 * unchanged. checkUserAgent instead passes the phone string straight to api.
 */
package com.telnetec.tool.network.model;

import com.google.gson.Gson;
import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.LoginApi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel extends BaseModelMVVM {
    private RetrofitClient instance = RetrofitClient.getInstance();
    /**
     * Relies on instance already being assigned. Fields initialize in declaration order, so moving
     * this line above instance would call create on null.
     */
    private final LoginApi api = instance.create(LoginApi.class);

    /**
     * Map keys become JSON property names unchanged.
     */
    private RequestBody toBody(Map paramMap) {
        // A new Gson is built on each call, and a null map serializes to the JSON text null.
        String strEntity = new Gson().toJson(paramMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    }

    public Observable loginBySms(Map paramMap) {
        return api.loginBySms(toBody(paramMap));
    }

    public Observable loginByPwd(Map paramMap) {
        return api.loginByPwd(toBody(paramMap));
    }

    /**
     * Sends the SMS code; with an imgCode in the map it also answers the image captcha.
     */
    public Observable sendMsgCode(Map paramMap) {
        return api.sendMessages(toBody(paramMap));
    }

    public Observable createImgCode(Map paramMap) {
        return api.createImgCode(toBody(paramMap));
    }

    public Observable checkUserAgent(String phone) {
        return api.checkUserAgent(phone);
    }
}
