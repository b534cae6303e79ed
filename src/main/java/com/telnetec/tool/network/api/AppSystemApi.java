/*
 * Declares the Retrofit endpoints for app-level services: update check, usage and playback
 * reporting, file lookup, tracking upload, clipboard share codes, favorites, permissions and push
 * settings. Each method yields an Observable from RetrofitClient's RxJava2 adapter, so nothing is
 * sent until it is subscribed, usually through RetrofitClient.execute. Bodies are raw RequestBody
 * objects that the caller must build. Gson parses each response into the declared type, including
 * a bare Boolean for uploadAppRunning.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.AiResponse;
import com.telnetec.tool.network.response.AppUpdateResponse;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.ClipboardCopyResponse;
import com.telnetec.tool.network.response.ClipboardPasteResponse;
import com.telnetec.tool.network.response.DbResponse;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.H5PushSwitchResponse;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.network.response.UserPermissionResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppSystemApi {
    /**
     * The Domain-Name header makes RetrofitUrlManager's interceptor send this call to the host
     * registered as login instead of the base URL; uploadJsonData does the same with upload.
     */
    @Headers({"Domain-Name: login"})
    @GET("/tu/v1/admin/app/version/getAppVersionMessage")
    Observable<AppUpdateResponse> appCheckUpdate(@Query("phone") String phone, @Query("systemType") int systemType, @Query("currentVersion") String currentVersion);

    /**
     * 刷新用户停留的时间
     */
    @POST("/tu/v1/app/tool/user/uploadUseTime")
    Observable<Boolean> uploadAppRunning(@Body RequestBody body);

    /**
     * Same path and signature as LessonApi.uoloadVideoSeek, so either proxy sends the identical
     * report.
     */
    @POST("/tu/app/v1/history/video/report")
    Observable<BaseEmptyResponse> uoloadVideoSeek(@Body RequestBody body);

    /**
     * 文件的状态
     */
    @GET("/tu/app/v1/class/courseAndFodder/queryStatusByCode")
    Observable<FileStatusResponse> queryFileIsExpired(@Query("fodderId") String fodderId, @Query("fodderType") String FodderType);

    /**
     * 批量获取文件地址和首帧截图
     */
    @POST("/others/v1/filesystem/batch/batchGetUrlAndFirstSnapShot")
    Observable<UploadFileResponse> uoloadFileById(@Body RequestBody body);

    /**
     * 上报埋点数据
     */

    @POST("/tracker/statistics/burying/points")
    @Headers({"Domain-Name: upload"})
    Observable<BaseEmptyResponse> uploadJsonData(@Body RequestBody body);

    /**
     * 获取DB设置
     */

    @GET("/tu/v1/app/tool/user/getConfigUrl")
    Observable<DbResponse> getDbSource();

    /**
     * 获取跳转机器人的Url
     */

    @GET("/tu/v1/robot/getRobotInfo")
    Observable<AiResponse> getRobotInfo();

    /**
     * 复制功能生成唯一标识
     */

    @POST("/tu/app/v1/class/share/createShareWord")
    Observable<ClipboardCopyResponse> generateCopyPwd(@Body RequestBody body);

    /**
     * 复制功能通过唯一标识找原文
     */

    @GET("/tu/app/v1/class/share/getShareWordInfo")
    Observable<ClipboardPasteResponse> queryContentByCopyPwd(@Query("shareCode") String shareCode, @Query("style") String style);

    /**
     * 音频点击播放上报接口
     */

    @POST("/tu/app/v1/class/study/checkVideoPlay")
    Observable<ClipboardCopyResponse> audioClickPlay(@Body RequestBody body);

    /**
     * 开关 极光通知权限
     */

    @POST("/tu/v1/app/tool/user/uploadJpushInfo")
    Observable<BaseEmptyResponse> canOpenJGNotify(@Body RequestBody body);


    /**
     * 添加到阅读数
     */

    @POST("/tu/app/v1/class/study/add/watch/number")
    Observable<BaseEmptyResponse> addReadNumber(@Body RequestBody body);


    /**
     * 收藏
     */

    @GET("/tu/app/v1/class/study/save/favorite")
    Observable<BaseBooleanResponse> collectClassType(@Query("type") int type,@Query("code") String code);


    /**
     * 取消收藏
     */

    @HTTP(method = "DELETE", path = "/tu/app/v1/class/study/cancel/favorite", hasBody = true)
    Observable<BaseBooleanResponse> unCollectClassType(@Body RequestBody body);

    /**
     * 检查是否有各种权限
     */
    @GET("/tu/v1/app/tool/user/queryUserRole")
    Observable<UserPermissionResponse> checkUserPermisson();


    /**
     * H5推送开关
     */
    @POST("/tu/app/v1/customer/interaction/h5push")
    Observable<H5PushSwitchResponse> h5PushSwitch();
}
