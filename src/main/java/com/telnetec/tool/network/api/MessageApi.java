/*
 * Declares the message-centre endpoints: read-status updates, user info, record count, unread
 * counts, dictionary lookup and paged sub-message lists.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.AgentInfoResponse;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.LearnRecordResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.NewGuyLessonResponse;
import com.telnetec.tool.network.response.SubMessageResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * queryMainMessageList here uses the customer/interaction unReadCnt path, while WebViewApi's
 * method of the same name uses the notify path; needDtl is sent as decimal text.
 */
public interface MessageApi {
    /**
     * Takes a caller-built body, unlike changeMsgRead below.
     */
    @POST("/notify/v1/app/msg/updateStatus")
    Observable<BaseEmptyResponse> changeMessageAllRead(@Body RequestBody body);

    /**
     * A POST without parameters, so Retrofit sends an empty request body.
     */
    @POST("/tu/app/v1/customer/interaction/updateStatus")
    Observable<BaseEmptyResponse> changeMsgRead();

    /**
     * 查询用户信息
     */
    @GET("/tu/v1/app/tool/user/queryUserInfo")
    Observable<AgentInfoResponse> queryAgentInfo();

    /**
     * 总的听课记录
     *
     */
    @GET("/tu/app/v1/class/study/queryRecordsCount")
    Observable<LearnRecordResponse> queryLearnRecord();

    /**
     * 查询未读消息列表
     */
    @GET("/tu/app/v1/customer/interaction/unReadCnt")
    Observable<MessageResponse> queryMainMessageList(@Query("needDtl") int needDtl);

    /**
     * 查询字典配置
     */
    @GET("/tu/v1/app/tool/dict")
    Observable<NewGuyLessonResponse> queryNewGuyLesson(@Query("type") String type);

    /**
     * 分页查询二级消息列表
     */
    @POST("/notify/v1/app/msg/list")
    Observable<SubMessageResponse> querySubMessageList(@Body RequestBody body);
}
