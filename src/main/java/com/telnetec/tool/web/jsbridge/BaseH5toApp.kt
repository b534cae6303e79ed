/*
 * Routes bridge requests from web pages by their path string. A few paths are handled natively:
 * closing the activity, opening a new web activity, reporting the status bar height, or storing a
 * flag. Every other path is passed to the optional callback. Handlers write their result into the
 * caller's response bean, which the caller then serializes. The status bar height is cached in the
 * companion object, so all instances share it.
 */
package com.telnetec.tool.web.jsbridge

import android.app.Activity
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.telnetec.tool.utils.CommonsUtil
import com.telnetec.tool.web.WebNewActivity
import org.json.JSONObject

class BaseH5toApp {
    /**
     * Set only by "switch_side_gesture_ob" and never read here; it becomes null when that request
     * has no params.
     */
    var isOpenCallBackInter: Boolean? = false
    fun h52App(
        context: Activity,
        params: JSONObject?,
        path: String?,
        bean: H52AppResponse<Any>,
        callback: ((String?, String?, String?, JSONObject?) -> Unit?)? = null
    ) {
        // Each matched branch returns early, so the trailing callback only runs for unmatched or
        // null paths.
        path?.let {
            when (it) {
                "pop_controller", "finish_controller" -> {
                    // The bean is not touched, so the response keeps its default errCode 0.
                    context.finish()
                    return
                }

                "open_webview" -> {
                    openWebView(params, bean, context)
                    return
                }

                "get_status_ui_height" -> {
                    getStatusUiHeight(bean, context)
                    return
                }

                "switch_side_gesture_ob" -> {
                    isOpenCallBackInter = params?.optBoolean("isOpen")
                    return
                }

                "copy_text" -> {
                    // Success is recorded before the callback runs, so the callback can still
                    // overwrite it.
                    bean.errCode = 0
                    bean.data = "success"
                    callback?.invoke(path, null, null, params)
                    return
                }

                "download_video" -> {
                    val url = params?.optString("url")
                    // Only the url is forwarded, as the second argument, and params are dropped;
                    // optString yields an empty string if the key is absent.
                    callback?.invoke(path, url, null, null)
                    return
                }

                "upload_imgs" -> {
                    callback?.invoke(path, null, null, null)
                    return
                }

                "upload_files_start" -> {
                    callback?.invoke(path, null, null, params)
                    return
                }

                else -> {}
            }
        }
        // Reached for a null path or any path not matched above, with the raw params forwarded.
        callback?.invoke(path, null, null, params)
    }

    private fun getStatusUiHeight(bean: H52AppResponse<Any>, activity: Activity?) {
        if (activity == null) {
            bean.errCode = 500
            return
        }
        //通过 ImmersionBar 工具获取状态栏高度
        if (statusUiHeight == 0) {
            // Computed once and then reused. For example, a reported bar height of 72 px is cached
            // as 73.
            statusUiHeight = ImmersionBar.getStatusBarHeight(activity) + 1
            // A very small or failed reading falls back to a fixed 105 px.
            if (statusUiHeight < 5) {
                statusUiHeight = 105
            }
        }
        val height = statusUiHeight
        bean.errCode = 0
        // The cached value is in pixels and is converted to dip only when it is reported.
        bean.data = mutableMapOf<String, Any>(
            "status_height" to CommonsUtil.px2dip(activity, height)
        )
    }

    companion object {
        //状态栏高度的临时存放
        var statusUiHeight = 0
    }

    private fun openWebView(params: JSONObject?, bean: H52AppResponse<Any>, activity: Activity?) {
        bean.errCode = 0
        val wbUrl = params?.optString("url")
        val wbTitle = params?.optString("title")
        var sureBtnText: String? = null
        val backParams = params?.optJSONObject("backParam")
        val msg = backParams?.optString("msg")
        val btnTitles = backParams?.optJSONArray("btnTitles")
        val dialogTitle = backParams?.optString("title")
        var cancelText: String? = null
        var cancelBtnStyle: String? = null
        var sureBtnStyle: String? = null
        // One entry fills only the confirm button. Two entries map index 0 to cancel and index 1
        // to confirm. Any other count, or a non-object entry, leaves those extras null.
        when {
            //单文字按钮
            btnTitles != null && btnTitles.length() == 1 -> {
                sureBtnStyle = (btnTitles.get(0) as? JSONObject)?.optString("action")
                sureBtnText = (btnTitles.get(0) as? JSONObject)?.optString("text")
            }
            //双文字按钮
            btnTitles != null && btnTitles.length() == 2 -> {
                cancelBtnStyle = (btnTitles.get(0) as? JSONObject)?.optString("action")
                cancelText = (btnTitles.get(0) as? JSONObject)?.optString("text")
                sureBtnStyle = (btnTitles.get(1) as? JSONObject)?.optString("action")
                sureBtnText = (btnTitles.get(1) as? JSONObject)?.optString("text")
            }
        }
        // With a null activity nothing is launched, but errCode was already set to 0.
        activity?.let {
            val intent = Intent(it, WebNewActivity::class.java)
            intent.putExtra("path", wbUrl)
            intent.putExtra("title", wbTitle)
            intent.putExtra("sureText", sureBtnText)
            intent.putExtra("cancelText", cancelText)
            intent.putExtra("sureAction", sureBtnStyle)
            intent.putExtra("cancelAction", cancelBtnStyle)
            intent.putExtra("msg", msg)
            intent.putExtra("dialogTitle", dialogTitle)
            it.startActivity(intent)
        }
    }
}
