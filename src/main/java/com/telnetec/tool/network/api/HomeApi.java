/*
 * Declares the single parameterless endpoint that loads the latest watched-video record for the
 * home page.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.LastLessonResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomeApi {
    /**
     * 首页获取看课数据
     */
    @GET("/tu/app/v1/history/video/get/lastrecord")
    Observable<LastLessonResponse> queryLastLesson();
}
