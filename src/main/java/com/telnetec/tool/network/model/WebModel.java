/*
 * Serves web-page calls: marking messages read with a JSON body built from a Map, plus two
 * parameterless queries, all through a WebViewApi proxy from RetrofitClient.
 */
package com.telnetec.tool.network.model;

import com.google.gson.Gson;
import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.WebViewApi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WebModel extends BaseModelMVVM {
    private RetrofitClient instance = RetrofitClient.getInstance();
    private final WebViewApi api = instance.create(WebViewApi.class);

    /**
     * Gson serializes the Map as it is. Nothing here checks its keys or rejects an empty map,
     * which is sent as {}.
     */
    public Observable changeMessageAllRead(Map paramMap) {
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        return api.changeMessageAllRead(body);
    }

    public Observable h5PushSwitch() {
        return api.h5PushSwitch();
    }

    public Observable ossUploadInfo() {
        return api.ossUploadInfo();
    }

}
