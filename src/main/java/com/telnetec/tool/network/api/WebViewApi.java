/*
 * Declares the endpoints used from the web view: message status and lists, user info, record
 * count, the H5 push toggle and upload info.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.AgentInfoResponse;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.H5PushSwitchResponse;
import com.telnetec.tool.network.response.LearnRecordResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.SubMessageResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most methods repeat MessageApi paths, but queryMainMessageList here calls the notify unReadCnt
 * path instead of the customer/interaction one.
 */
public interface WebViewApi {
    /**
     * Sends the same request as MessageApi.changeMessageAllRead, with the body built by the
     * caller.
     */
    @POST("/notify/v1/app/msg/updateStatus")
    Observable<BaseEmptyResponse> changeMessageAllRead(@Body RequestBody body);

    /**
     * changeMsgRead, h5PushSwitch and ossUploadInfo are POSTs without parameters, so each is sent
     * with an empty body.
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
    @GET("/notify/v1/app/msg/unReadCnt")
    Observable<MessageResponse> queryMainMessageList(@Query("needDtl") int needDtl);

    /**
     * 分页查询二级消息列表
     */
    @POST("/notify/v1/app/msg/list")
    Observable<SubMessageResponse> querySubMessageList(@Body RequestBody body);


    /**
     * 切换系统大小年代刷新H5
     */
    @POST("/tu/app/v1/customer/interaction/h5push")
    Observable<H5PushSwitchResponse> h5PushSwitch();

    /**
     * h5 uploadPicture
     */
    @POST("/file/user/getUploadInfo")
    Observable<H5PushSwitchResponse> ossUploadInfo();
}
