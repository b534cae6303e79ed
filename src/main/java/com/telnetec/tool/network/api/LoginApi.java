/*
 * Declares the login-flow endpoints: image captcha, SMS code, SMS and password login, staff check
 * and DB config.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.CheckAgentResponse;
import com.telnetec.tool.network.response.CreateImgCodeResponse;
import com.telnetec.tool.network.response.DbResponse;
import com.telnetec.tool.network.response.LoginResponse;
import com.telnetec.tool.network.response.PhoneSMSResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only createImgCode and the two login calls carry the Domain-Name login header, so only they are
 * routed to that host; sendMessages, checkUserAgent and getDbSource go to the base URL.
 * getDbSource matches the method of the same name in AppSystemApi. The POST bodies are raw
 * RequestBody objects that the caller encodes.
 */
public interface LoginApi {
    /**
     * 构建验证码
     */
    @Headers({"Domain-Name: login"})
    @POST("/notify/v1/app/notify/create/img/verify/code")
    Observable<CreateImgCodeResponse> createImgCode(@Body RequestBody body);

    /**
     * 发送短信验证码
     */
    @POST("/notify/v3/app/notify/send/verification/code/new")
    Observable<PhoneSMSResponse> sendMessages(@Body RequestBody body);

    /**
     * 短信登录
     */
    @Headers({"Domain-Name: login"})
    @POST("/tu/v2/app/malluser/note/login/regist")
    Observable<LoginResponse> loginBySms(@Body RequestBody body);

    /**
     * 密码登录
     */
    @Headers({"Domain-Name: login"})
    @POST("/tu/v1/app/malluser/regular/login")
    Observable<LoginResponse> loginByPwd(@Body RequestBody body);
    /**
     * 检测员工登录信息
     */
    @GET("/tu/v1/app/tool/user/exists")
    Observable<CheckAgentResponse> checkUserAgent(@Query("phone") String phone);

    /**
     * 获取DB设置
     */

    @GET("/tu/v1/app/tool/user/getConfigUrl")
    Observable<DbResponse> getDbSource();
}
