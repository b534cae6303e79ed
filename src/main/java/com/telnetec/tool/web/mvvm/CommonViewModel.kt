/*
 * Base view model with one helper that turns any request failure into an ApiException carrying
 * user-facing text and a code.
 */
package com.telnetec.tool.web.mvvm

import android.app.Application
import com.telnetec.tool.base.BaseViewModel
import com.telnetec.tool.web.net.ApiException
import retrofit2.HttpException
import java.io.IOException

/**
 * 新版 h5 接口的 viewModel 基类
 */
open class CommonViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 把请求过程中的异常转为带提示文字的 ApiException
     */
    fun getApiException(e: Throwable?): ApiException {
        // An ApiException passes through unchanged, and an HTTP error keeps its status, e.g. 404.
        // Other IOExceptions, other errors and null get -1.
        return when (e) {
            is ApiException -> e
            is HttpException -> ApiException("网络错误(${e.code()})", e.code())
            is IOException -> ApiException("网络连接失败，请检查网络", -1)
            else -> ApiException(e?.message ?: "未知错误", -1)
        }
    }
}
