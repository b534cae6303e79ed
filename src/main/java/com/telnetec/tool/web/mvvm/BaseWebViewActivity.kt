/*
 * Hosts an AgentWeb page backed by a BridgeWebView. initData builds the URL, creates the AgentWeb
 * page through AgentWebManager and registers a handler for the h52App bridge method with
 * CustomWebView. The handler first gives each call to BaseH5toApp, and whatever that forwards goes
 * on to the subclass's h52App. For whitelisted paths the bridge callback is kept so
 * callBackFunction can answer later. The lifecycle overrides pass pause, resume and destroy on to
 * AgentWebManager.
 */
package com.telnetec.tool.web.mvvm

import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.just.agentweb.AgentWeb
import com.telnetec.tool.base.BaseActivity
import com.telnetec.tool.network.RetrofitClient
import com.telnetec.tool.utils.GsonUtils
import com.telnetec.tool.web.jsbridge.AgentWebManager
import com.telnetec.tool.web.jsbridge.BaseH5toApp
import com.telnetec.tool.web.jsbridge.CustomWebView
import org.json.JSONObject

/**
 * 新版 h5 页面的宿主：按 intent 的 path 加载页面（相对路径拼在 h5 域名后，完整地址直接加载），
 * 页面通过 JsBridge 的 h52App 发来 {path, params}，先由 BaseH5toApp 处理通用 path，其余交给 h52App。
 */
abstract class BaseWebViewActivity<V : ViewDataBinding, VM : CommonViewModel> : BaseActivity<V, VM>() {

    var webView: CustomWebView? = null
    var bridgeTH5: BaseH5toApp? = null
    private var agentWebManager: AgentWebManager? = null

    /**
     * whiteList 中的 path 稍后通过 callBackFunction 回复 h5
     */
    private val callBackFunctions = HashMap<String, CallBackFunction>()

    abstract fun containerView(): FrameLayout

    /**
     * 返回 true 的 path 不立即回复，由子类处理完后调用 callBackFunction
     */
    open fun whiteList(path: String?): Boolean {
        return false
    }

    abstract fun h52App(path: String?, data: String?, action: String?, jsonObject: JSONObject?)

    override fun initData() {
        super.initData()
        // A missing extra becomes empty and so loads the base web URL itself. A value such as
        // "a/b" is appended to the base URL, while anything starting with http is loaded as it
        // stands.
        val path = intent.getStringExtra("path") ?: ""
        val url = if (path.startsWith("http")) path else RetrofitClient.getBaseWebUrl() + path
        val bridgeWebView = BridgeWebView(this)
        agentWebManager = AgentWebManager(this, bridgeWebView, AgentWeb.with(this), containerView(), url)
        val agentWeb = agentWebManager?.createAgentWeb()
        bridgeTH5 = BaseH5toApp()
        webView = CustomWebView(this, bridgeWebView, agentWeb, JS_BRIDGE_METHOD_NAME) { params, h5Path, bean, function ->
            val later = whiteList(h5Path)
            if (later && h5Path != null && function != null) {
                callBackFunctions[h5Path] = function
            }
            bridgeTH5?.h52App(this, params, h5Path, bean) { p, data, action, json ->
                h52App(p, data, action, json)
            }
            if (later) null else GsonUtils.toJson(bean)
        }
        webView?.initWebView()
    }

    /**
     * 回复之前保存的 h5 调用
     */
    fun callBackFunction(path: String, json: String) {
        // remove makes each saved reply usable once; an unknown or already answered path does
        // nothing.
        callBackFunctions.remove(path)?.onCallBack(json)
    }

    /**
     * 网页可以后退时后退一页并返回 true
     */
    fun isNotIndexPage(): Boolean {
        return webView?.isNotIndexPage() ?: false
    }

    override fun onPause() {
        agentWebManager?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWebManager?.onResume()
    }

    override fun onDestroy() {
        agentWebManager?.onDestroy()
        super.onDestroy()
    }

    companion object {
        // h5 调用 app 的 JsBridge 方法名
        const val JS_BRIDGE_METHOD_NAME = "h52App"
    }
}
