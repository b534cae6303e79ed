/*
 * Thin wrapper over the Retrofit ApiService. Each method turns its map or list of parameters into
 * a JSON request body and returns the service's Observable as it is; getWhiteList is the only call
 * that sends no body.
 */
package com.telnetec.tool.web.mvvm;

import com.telnetec.tool.bean.ShareData;
import com.telnetec.tool.upload.oss.bean.OssUploadInfo;
import com.telnetec.tool.upload.oss.bean.UploadInfo;
import com.telnetec.tool.utils.GsonUtils;
import com.telnetec.tool.web.net.ApiResponse;
import com.telnetec.tool.web.net.ApiService;
import com.telnetec.tool.web.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新版接口（/mtu、/file）的请求仓库，参数以 JSON 提交
 */
public class WebNewRepo {

    /**
     * One ApiService is obtained when the repository is created and shared by all its calls.
     */
    private final ApiService api = RetrofitManager.INSTANCE.getApiService(ApiService.class);

    private RequestBody toBody(Object params) {
        // The body is GsonUtils' JSON text of the parameters, sent with an application/json UTF-8
        // media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
    }

    public Observable<ApiResponse<Boolean>> getWhiteList() {
        return api.getWhiteList();
    }

    public Observable<ApiResponse<Boolean>> needCheat(Map<String, Object> map) {
        return api.needCheat(toBody(map));
    }

    public Observable<ApiResponse<ShareData>> momentsConvert(Map<String, Object> map) {
        return api.momentsConvert(toBody(map));
    }

    public Observable<ApiResponse<UploadInfo<OssUploadInfo>>> ossUploadInfo(HashMap<String, Object> map) {
        return api.ossUploadInfo(toBody(map));
    }

    /**
     * The body is a JSON array, one entry per file, in the order of the list.
     */
    public Observable<ApiResponse<List<UploadInfo<OssUploadInfo>>>> getUploadInfos(ArrayList<LinkedHashMap<String, Object>> list) {
        return api.getUploadInfos(toBody(list));
    }
}
