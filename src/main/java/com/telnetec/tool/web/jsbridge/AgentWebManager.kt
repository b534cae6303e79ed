/*
 * Sets up an AgentWeb around a BridgeWebView and loads url into it. createAgentWeb configures the
 * supplied builder with the container, an optional error view, a chrome client that forwards title
 * and custom-view events to the constructor callbacks, and a WebViewClient that gives URL
 * interception and page-finish to a jsbridge BridgeWebViewClient. It then builds the AgentWeb,
 * appends a suffix to the user agent and loads the page. The result is kept in mAgentWeb, which
 * onPause, onResume and onDestroy forward to. Before createAgentWeb runs, or when mAgentBuilder is
 * null, those calls do nothing and no page is loaded.
 */
package com.telnetec.tool.web.jsbridge

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient

/**
 * @param receivedTitle 标题回调监听
 * action 1: 页面开始从服务器加载数据
 *        2: 页面结束
 */
class AgentWebManager(
    val context: Context,
    val webView: BridgeWebView,
    val mAgentBuilder: AgentWeb.AgentBuilder?,
    val containerView: ViewGroup,
    val url: String,
    val receivedTitle: ((String) -> Unit)? = null,
    val pageLifecycleCallbacks:((String?,Int) -> Unit)? = null,
    val onHideCustomView: (() -> Unit)? = null,
    val onShowCustomView: ((View?, Int, WebChromeClient.CustomViewCallback?) -> Unit)? = null,
    val errorLayout: Int? = 0,
    val clickViewId: Int? = 0,
    val progressInvoke: ((Int) -> Unit)? = null,
    val onFailure : ((content: String, code: Int) -> Unit)? = null,

) {

    /**
     * Null until createAgentWeb has run, and stays null when mAgentBuilder is null.
     */
    var mAgentWeb : AgentWeb? = null

    fun createAgentWeb(): AgentWeb?{
        // The -1, -1 layout params make the web view fill the container in both directions.
        val commonBuilder =  mAgentBuilder?.run {
            setAgentWebParent(containerView, LinearLayout.LayoutParams(-1, -1))
        }?.closeIndicator()

        // An error view is set only for a non-null, non-zero errorLayout. With a clickViewId, the
        // library gets the layout id and the view id that reloads on click. Otherwise the layout
        // is inflated here without a parent.
        if (errorLayout != 0 && errorLayout != null) {
            if (clickViewId != 0 && clickViewId != null) {
                commonBuilder?.setMainFrameErrorView(errorLayout,clickViewId/*加载失败之后点击的刷新*/)
            } else {
                commonBuilder?.setMainFrameErrorView(LayoutInflater.from(context).inflate(errorLayout,null))
            }
        }

        // Each run returns the builder from the previous step, so a null builder skips the whole
        // chain.
        commonBuilder?.run {
            setWebChromeClient(object : com.just.agentweb.WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    receivedTitle?.invoke(title)
                }

                // Here and in both show variants, the caller's callback runs before the library's
                // default handling.
                override fun onHideCustomView() {
                    onHideCustomView?.invoke()
                    super.onHideCustomView()
                }

                override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                    // This overload has no orientation, so the callback receives 0.
                    onShowCustomView?.invoke(view,0,callback)
                    super.onShowCustomView(view, callback)
                }

                override fun onShowCustomView(
                    view: View?,
                    requestedOrientation: Int,
                    callback: WebChromeClient.CustomViewCallback?
                ) {
                    onShowCustomView?.invoke(view,requestedOrientation,callback)
                    super.onShowCustomView(view, requestedOrientation, callback)
                }
            })
        }?.run {
            setWebView(webView)
        }?.run {
            setWebViewClient(getWebViewClient(webView,pageLifecycleCallbacks,progressInvoke)) // 设置 WebViewClient. 与 WebViewClient 一模一样，只是加了一个 js 注入
        }?.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)?.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)?.interceptUnkownUrl()

        // mAgentWeb is assigned before loading, so the lifecycle methods can reach it even if
        // loading fails.
        mAgentWeb = commonBuilder?.createAgentWeb()?.ready()?.get()

        // The map stays empty, so the page is requested without extra headers.
        val headers: MutableMap<String, String> = LinkedHashMap()
        Log.e("-------------->>>>",url)
        val userAgentString = mAgentWeb?.webCreator?.webView?.settings?.userAgentString
        // The suffix is appended to whatever agent string the WebView already reports, keeping the
        // platform part.
        mAgentWeb?.webCreator?.webView?.settings?.userAgentString = "$userAgentString melrivia-mt/1.3.7"

        mAgentWeb?.urlLoader?.loadUrl(url,headers)
        return mAgentWeb
    }



    private fun getWebViewClient(webView: BridgeWebView?, pageLifecycleCallbacks:((String?,Int) -> Unit)? = null, progressInvoke: ((Int) -> Unit)? = null): WebViewClient {
        return object : WebViewClient() { // 与 WebViewClient 一模一样，只是加了一个 js 注入

            /**
             * Each returned client owns its own BridgeWebViewClient, wrapping the same webView
             * passed in.
             */
            var mBridgeWebViewClient: BridgeWebViewClient = BridgeWebViewClient(webView) // js 注入

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The bridge gets the URL first. If it consumes it, returning true keeps the
                // WebView from navigating. Otherwise default loading applies.
                if(mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val url = request.url
                // Same rule for the request-based overload, with the Uri converted to a String for
                // the bridge.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url?.toString())) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * Order: default handling, then pageLifecycleCallbacks with code 2, then the bridge's
             * finish hook, then progress 2.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLifecycleCallbacks?.invoke(url,2)
                mBridgeWebViewClient.onPageFinished(view, url) // js 注入
                progressInvoke?.invoke(2)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Only progressInvoke learns of the start, with 1. pageLifecycleCallbacks is
                // called only on finish.
                progressInvoke?.invoke(1)
            }

            //拦截https网络请求
            override fun onReceivedSslError(view: WebView?,handler: SslErrorHandler?,error: SslError?) {
                handler?.cancel() //证书校验失败时取消加载
            }
        }
    }

    /**
     * These forward to the built AgentWeb and do nothing while mAgentWeb is null.
     */
    fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
    }

    fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
    }

    fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

}
