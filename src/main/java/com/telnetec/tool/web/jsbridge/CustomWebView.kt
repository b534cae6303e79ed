/*
 * Connects a bridge web view to native code through a single handler named jsBridgeMethodName.
 * Each message from JavaScript is parsed as JSON carrying "path" and optional "params". It is
 * handed to callBack with a fresh response bean, and callBack's returned string is sent back to
 * the page. initWebView must run after webView is assigned, or no handler is registered.
 */
package com.telnetec.tool.web.jsbridge

import android.content.Context
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.just.agentweb.AgentWeb
import com.telnetec.tool.utils.GsonUtils
import org.json.JSONObject

class CustomWebView(
    val context: Context,
    var webView: BridgeWebView? = null,
    var mAgentWeb: AgentWeb? = null,
    private val jsBridgeMethodName: String,
    val callBack: (
        (
        params: JSONObject?,
        path: String?,
        h5ToAppResponse: H52AppResponse<Any>,
        function: CallBackFunction?
    ) -> String?
    )? = null
) {

    fun initWebView() {
        // When the result is null, no reply is sent here, which leaves callBack free to answer
        // later through function.
        webView?.registerHandler(jsBridgeMethodName) { data, function ->
            val nativeResult = nativeFunctionResult(data, function)
            nativeResult?.let {
                function?.onCallBack(it)
            }
        }
        webView?.isLongClickable = true
    }

    private fun nativeFunctionResult(data: String?, function: CallBackFunction?): String? {
        val h5ToAppRes = H52AppResponse<Any>()
        // Null or empty payloads get a 404 reply without reaching callBack.
        if (data.isNullOrEmpty()) {
            h5ToAppRes.errCode = 404
            h5ToAppRes.errMsg = "未知的path"
            return GsonUtils.toJson(h5ToAppRes)
        }
        val path: String
        val params: JSONObject?
        try {
            val jsonObj = JSONObject(data)
            // getString throws when "path" is missing, so that case and malformed JSON both
            // produce the 500 reply.
            path = jsonObj.getString("path")
            params = jsonObj.optJSONObject("params")
        } catch (e: java.lang.Exception) {
            h5ToAppRes.errCode = 500
            h5ToAppRes.errMsg = "解析请求参数错误"
            return GsonUtils.toJson(h5ToAppRes)
        }
        // Returns null when no callBack is set, so the page gets no reply.
        return callBack?.invoke(params, path, h5ToAppRes, function)
    }

    /**
     * Goes back one history step when possible and returns true. False means there was no history
     * or no web view, so the caller should handle back itself.
     */
    fun isNotIndexPage(): Boolean {
        val canGoBack = webView?.canGoBack() ?: false
        if (canGoBack) {
            webView?.goBack()
        }
        return canGoBack
    }
}
