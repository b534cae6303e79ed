/*
 * Declares the Retrofit endpoints used by the web tool. Each call returns an RxJava Observable of
 * an ApiResponse wrapper. Every POST takes a ready-made RequestBody, so callers serialize their
 * own payloads before calling.
 */
package com.telnetec.tool.web.net

import com.telnetec.tool.bean.ShareData
import com.telnetec.tool.upload.oss.bean.OssUploadInfo
import com.telnetec.tool.upload.oss.bean.UploadInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    /**
     * 获取白名单
     */
    @GET("/mtu/user/moments/isInWhitelist")
    fun getWhiteList(): Observable<ApiResponse<Boolean>>
    /**
     * 获取上传url
     */
    @POST("/file/user/getUploadInfo")
    fun ossUploadInfo(@Body requestBody: RequestBody): Observable<ApiResponse<UploadInfo<OssUploadInfo>>>

    /**
     * Plural counterpart of ossUploadInfo: it returns a list of UploadInfo entries instead of a
     * single one.
     */
    @POST("/file/user/getUploadInfos")
    fun getUploadInfos(@Body requestBody: RequestBody): Observable<ApiResponse<List<UploadInfo<OssUploadInfo>>>>

    @POST("/mtu/user/release/needCheat")
    fun needCheat(@Body requestBody: RequestBody): Observable<ApiResponse<Boolean>>

    @POST("/mtu/user/moments/convert")
    fun momentsConvert(@Body requestBody: RequestBody): Observable<ApiResponse<ShareData>>

}
