/*
 * Sends three kinds of JSON report over HTTP with OkHttp, all built from the EnvParam given at
 * construction: an error point report, a playback history sync and a use-time ping. Each method
 * builds a fresh client, serializes its body with Gson, logs host and payload to file, posts with
 * the same fixed headers and logs success only on status 200. Calls use execute(), so they block
 * the calling thread and need a background thread on Android. IOExceptions are caught and printed;
 * other exceptions are not caught.
 */
package com.melrivia.music_player.service.net

import com.google.gson.Gson
import com.melrivia.music_player.client.bean.EnvParam
import com.melrivia.music_player.client.bean.UpLoadBean
import com.melrivia.music_player.client.bean.UploadPointData
import com.melrivia.music_player.utils.CommonUtil
import com.melrivia.music_player.utils.LogToFile
import java.io.IOException
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Holds the environment settings shared by all three calls; a null param makes every method return
 * without sending.
 */
class Api(val param: EnvParam?) {

     /**
      * Path appended to param.host by sync.
      */
     private val UPLOAD_FILE_SEEK = "/tu/app/v1/history/video/report"
    /**
     * Appended to param.pointHost, not host, by points.
     */
    private var APP_UPLOAD_JSONDATA = "/tracker/statistics/burying/points"
    /**
     * Path appended to param.host by uploadUseTime.
     */
    private val APP_RUNNING_STATUS = "/tu/v1/app/tool/user/uploadUseTime"

    /**
     * Reports one error text as a point event; returns silently unless pointHost, authorization
     * and appVersion are all non-empty.
     */
    fun points(error: String?) {
        if (param?.pointHost.isNullOrEmpty() || param?.authorization.isNullOrEmpty() || param?.appVersion.isNullOrEmpty()) {
            return
        }
        try {
            val client = OkHttpClient().newBuilder()
                .build()
            val list = ArrayList<UploadPointData>()
            // The error text travels under the key "code", next to the phone, inside the payload
            // map.
            val map = HashMap<String, Any?>()
            map["code"] = error
            map["phone"] = param?.phone
            list.add(
                UploadPointData(
                    param?.appVersion,
                    param?.userId, param?.phone,
                    map
                )
            )
            val params = HashMap<String, Any?>()
            params["clientName"] = 5
            // The list is serialized to a string first and then serialized again inside the outer
            // object, so content arrives as a quoted string such as "[{...}]" rather than as a
            // JSON array.
            params["content"] = Gson().toJson(list)
            // The time is taken when the request is built and formatted by CommonUtil.
            params["time"] = CommonUtil.dataToAspectString(CommonUtil.mode, System.currentTimeMillis())
            val json = Gson().toJson(params)
            val body = RequestBody.create(
                MediaType.parse("application/json"),
                json
            )
            LogToFile.toFile("${param?.pointHost}===$json")
            val request = Request.Builder()
                .url("${param?.pointHost}" +APP_UPLOAD_JSONDATA)
                .post(body)
                .header("Content-type", "application/json")
                .header("Accept", "application/json")
                .header("Authorization", param!!.authorization)
                .header("App-Source", "1")
                .header("android-version", param!!.appVersion)
                .build()
            val execute = client.newCall(request).execute()
            // Only status 200 counts as success; any other code, even 201, is logged as an error.
            if (execute != null && execute.code() == 200) {
                LogToFile.toFile("play error upload success")
            } else {
                LogToFile.toFile("play error upload error")
            }
            // Closing releases the response body and its connection.
            execute?.close()
        } catch (e: IOException) {
            // Network failures are only printed; the report is dropped without retry.
            e.printStackTrace()
        }
    }

    /**
     * Posts one playback history bean to host; unlike the other two methods it checks only that
     * param is non-null, not host, authorization or appVersion.
     */
    fun sync(bean: UpLoadBean?) {
        if (param == null) {
            return
        }
        try {
            val client = OkHttpClient().newBuilder()
                .build()
            // A null bean is serialized by Gson as the JSON literal null.
            val json = Gson().toJson(bean)
            val body = RequestBody.create(
                MediaType.parse("application/json"),
                json
            )
            LogToFile.toFile("${param.host}===$json")
            val request = Request.Builder()
                .url("${param.host}" + UPLOAD_FILE_SEEK)
                .post(body)
                .header("Content-type", "application/json")
                .header("Accept", "application/json")
                .header("Authorization", param.authorization)
                .header("App-Source", "1")
                .header("android-version", param.appVersion)
                .build()
            val execute = client.newCall(request).execute()
            if (execute != null && execute.code() == 200) {
                LogToFile.toFile("sync success")
            } else {
                LogToFile.toFile("sync error")
            }
            execute?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the current time as a use-time ping; returns silently unless host, authorization and
     * appVersion are all non-empty.
     */
    fun uploadUseTime() {
        if (param?.host.isNullOrEmpty() || param?.authorization.isNullOrEmpty() || param?.appVersion.isNullOrEmpty()) {
            return
        }
        try {
            val map = HashMap<String, String>()
            // Epoch milliseconds are stored as a string, so Gson writes the value quoted rather
            // than as a JSON number.
            map["useTime"] = System.currentTimeMillis().toString()
            val client = OkHttpClient().newBuilder()
                .build()
            val json = Gson().toJson(map)
            LogToFile.toFile("${param?.host}===$json")
            val mediaType = MediaType.parse("application/json")
            val body = RequestBody.create(mediaType, json)
            val request = Request.Builder()
                .url("${param?.host}" + APP_RUNNING_STATUS)
                .post(body)
                .header("Content-type", "application/json")
                .header("Accept", "application/json")
                .header("Authorization", param?.authorization)
                .header("App-Source", "1")
                .header("android-version", param?.appVersion)
                .build()
            // Blocks until the server responds or an IOException is thrown.
            val execute = client.newCall(request).execute()
            if (execute != null && execute.code() == 200) {
                LogToFile.toFile("uploadUseTime success")
            } else {
                LogToFile.toFile("uploadUseTime error")
            }
            execute?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
