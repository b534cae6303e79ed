/*
 * Thin wrapper over the Retrofit API interface that returns each call as an Observable without
 * subscribing, so nothing is sent until the caller subscribes. Map and list arguments go through
 * toBody as a JSON body, while ids, codes and types are passed straight to the API method.
 * appCheckUpdate reads the saved phone and the current version name at call time.
 */
package com.telnetec.tool.network.model;

import com.google.gson.Gson;
import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.AppSystemApi;
import com.telnetec.tool.utils.AppUtil;
import com.telnetec.tool.utils.UserInfoUtil;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppSystemModel extends BaseModelMVVM {
    /**
     * systemType sent with the update check: the Android platform code, as in needCheat.
     */
    private static final int SYSTEM_TYPE_ANDROID = 2;

    private RetrofitClient instance = RetrofitClient.getInstance();
    /**
     * Field initializers run in textual order, so instance is set before this line uses it. Moving
     * api above it would call create on null and throw NullPointerException.
     */
    private final AppSystemApi api = instance.create(AppSystemApi.class);

    /**
     * Maps and lists become the JSON request body, with keys used as property names.
     */
    private RequestBody toBody(Object params) {
        // A new Gson with default settings is built for each call. A null argument becomes the
        // text null.
        String strEntity = new Gson().toJson(params);
        // Example: a map {"id": 7} becomes the body {"id":7}, sent with media type
        // application/json; charset=utf-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    }

    public Observable appCheckUpdate() {
        return api.appCheckUpdate(UserInfoUtil.getPhone(), SYSTEM_TYPE_ANDROID, AppUtil.getVersionName(MTApplication.getInstance()));
    }

    public Observable uploadAppRunning(Map paramMap) {
        return api.uploadAppRunning(toBody(paramMap));
    }

    public Observable uoloadVideoSeek(Map paramMap) {
        return api.uoloadVideoSeek(toBody(paramMap));
    }

    public Observable queryFileIsExpired(String fodderId, String fodderType) {
        return api.queryFileIsExpired(fodderId, fodderType);
    }

    public Observable uoloadFileById(Map paramMap) {
        return api.uoloadFileById(toBody(paramMap));
    }

    public Observable uploadJsonData(Map paramMap) {
        return api.uploadJsonData(toBody(paramMap));
    }

    public Observable getDbSource() {
        return api.getDbSource();
    }

    public Observable getRobotInfo() {
        return api.getRobotInfo();
    }

    public Observable generateCopyPwd(Map paramMap) {
        return api.generateCopyPwd(toBody(paramMap));
    }

    public Observable queryContentByCopyPwd(String shareCode, String style) {
        return api.queryContentByCopyPwd(shareCode, style);
    }

    public Observable audioClickPlay(Map paramMap) {
        return api.audioClickPlay(toBody(paramMap));
    }

    public Observable canOpenJGNotify(Map paramMap) {
        return api.canOpenJGNotify(toBody(paramMap));
    }

    public Observable addReadNumber(Map paramMap) {
        return api.addReadNumber(toBody(paramMap));
    }

    /**
     * Unlike unCollectClassType, a single item is sent as two plain arguments rather than as a
     * JSON body.
     */
    public Observable collectClassType(int type, String code) {
        return api.collectClassType(type, code);
    }

    /**
     * The body is a JSON array of {type, code}.
     */
    public Observable unCollectClassType(List list) {
        return api.unCollectClassType(toBody(list));
    }

    public Observable checkUserPermisson() {
        return api.checkUserPermisson();
    }

    public Observable h5PushSwitch() {
        return api.h5PushSwitch();
    }
}
