/*
 * Forwards search history, hot-list and keyword calls to a SearchApi proxy from RetrofitClient.
 * uploadSearchKeyWord is the only method that builds a request body, converting its Map into JSON
 * with Gson; the rest pass arguments through or take none.
 */
package com.telnetec.tool.network.model;

import com.google.gson.Gson;
import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.SearchApi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchModel extends BaseModelMVVM {
    private RetrofitClient instance = RetrofitClient.getInstance();
    /**
     * Depends on instance being initialized on the line above, because field initializers run in
     * declaration order.
     */
    private SearchApi api = instance.create(SearchApi.class);

    public Observable querySearchHistoryList() {

        return api.querySearchHistoryList();
    }

    public Observable clearHistory() {

        return api.clearHistory();
    }

    public Observable queryHotSearchList() {

        return api.queryHotSearchList();
    }

    /**
     * Each map entry becomes one member of the JSON object, so the map's keys must be the field
     * names the endpoint expects.
     */
    public Observable uploadSearchKeyWord(Map paramMap) {
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        return api.uploadSearchKeyWord(body);
    }

    public Observable queryTenHotList(int segmentType) {
        return api.queryTenHotList(segmentType);
    }


}
