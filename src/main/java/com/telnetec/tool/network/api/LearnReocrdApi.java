/*
 * Declares the learning-record endpoints: whitelist check, prize and record counts, beginner
 * lessons and medal progress. Each is a parameterless or single-query GET returned as an
 * Observable.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.LearnPrizeResponse;
import com.telnetec.tool.network.response.LearnRecordResponse;
import com.telnetec.tool.network.response.NewGuyLessonResponse;
import com.telnetec.tool.network.response.NextMedalWordResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LearnReocrdApi {

    /**
     * 判断是否在白名单中
     */
    @GET("/tu/v1/audit/isAuditWhiteList")
    Observable<BaseBooleanResponse> checkWhiteList();

    /**
     * 获取获奖次数
     */
    @GET("/tu/app/v1/class/study/recentStudyCountSum")
    Observable<LearnPrizeResponse> queryLearnPrizeCount();

    /**
     * 总的听课记录
     *
     */
    @GET("/tu/app/v1/class/study/queryRecordsCount")
    Observable<LearnRecordResponse> queryLearnRecord();

    /**
     * 新手课数据
     */
    @GET("/tu/v1/app/tool/dict")
    Observable<NewGuyLessonResponse> queryNewGuyLesson(@Query("type") String type);

    /**
     * 获取距离下一个勋章差多少次
     */
    @GET("/tu/app/v1/class/study/unReachedMedalList")
    Observable<NextMedalWordResponse> queryNextMedalWords();

    /**
     * Uses the same dictionary endpoint and response type as queryNewGuyLesson; the two differ
     * only in the type value the caller passes.
     */
    @GET("/tu/v1/app/tool/dict")
    Observable<NewGuyLessonResponse> queryMeadlSwitch(@Query("type") String type);

}
