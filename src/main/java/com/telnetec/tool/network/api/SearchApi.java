/*
 * Declares the search endpoints: saving, clearing and listing search history, recommended searches
 * and the month's top ten.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.HotSearchResponse;
import com.telnetec.tool.network.response.SearchHistoryResponse;
import com.telnetec.tool.network.response.SearchTenHotResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * clearHistory is a POST with no body, so Retrofit sends an empty one. uploadSearchKeyWord takes a
 * RequestBody that the caller encodes. queryTenHotList sends its int type as decimal text.
 */
public interface SearchApi {
    /**
     * 清除历史记录
     */
    @POST("/tu/app/search/v1/deleteHistory")
    Observable<BaseBooleanResponse> clearHistory();

    /**
     * 搜索推荐列表
     */
    @GET("/tu/app/search/v1/hotSearchRecommendList")
    Observable<HotSearchResponse> queryHotSearchList();


    /**
     * 搜索历史列表
     */
    @GET("/tu/app/search/v1/searchHistoryList")
    Observable<SearchHistoryResponse> querySearchHistoryList();

    /**
     * 获取本月前十条热搜
     */
    @GET("/tu/app/search/v1/getSearchListByMonth")
    Observable<SearchTenHotResponse> queryTenHotList(@Query("type") int type);

    /**
     * 保存历史记录
     */
    @POST("/tu/app/search/v1/saveSearchHistory")
    Observable<BaseBooleanResponse> uploadSearchKeyWord(@Body RequestBody body);
}
