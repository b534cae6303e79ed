/*
 * Builds AgentWeb client objects whose callbacks are passed on to a single OnWebViewListener. The
 * listener is read when each callback runs, so it can be set after the clients are created. With
 * no listener, page events only reach the base client and file chooser requests are declined. The
 * chrome client also classifies a page's file chooser request as image, video or any file before
 * handing it over with its result callback.
 */
package com.telnetec.tool.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * 旧版 h5 页面的 WebView 配置：把 AgentWeb 的页面回调转给 OnWebViewListener
 */
public class WebViewConifg {

    //文件选择类型：全部、图片、视频
    public static final int CHOOSE_TYPE_ALL = 0;
    public static final int CHOOSE_TYPE_IMAGE = 1;
    public static final int CHOOSE_TYPE_VIDEO = 2;

    private AgentWeb mAgentWeb;
    private OnWebViewListener listener;

    public WebViewConifg(Activity activity) {
    }

    public void onWebViewListener(OnWebViewListener listener) {
        this.listener = listener;
    }

    public void setmAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false leaves the chooser request to the WebView's default handling.
                if (listener == null) {
                    return false;
                }
                int type = CHOOSE_TYPE_ALL;
                String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
                // The accept types are joined with commas so one substring test covers every
                // entry. Null params or types give an empty string, which matches neither word and
                // keeps the type at ALL.
                String accept = acceptTypes == null ? "" : String.join(",", acceptTypes);
                if (accept.contains("video") && !accept.contains("image")) {
                    type = CHOOSE_TYPE_VIDEO;
                } else if (accept.contains("image") && !accept.contains("video")) {
                    type = CHOOSE_TYPE_IMAGE;
                }
                listener.onShowFileChooser(filePathCallback, type);
                // Returning true means the listener now owns filePathCallback and must call
                // onReceiveValue, even with null, or the page cannot open another chooser.
                return true;
            }
        };
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // In each of these overrides the superclass method runs before the listener.
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }

            /**
             * 非 http(s) 的地址（如 melrivia://）交给监听处理，WebView 不加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (listener != null) {
                    // The listener hears every navigation, but its call returns nothing, so it
                    // cannot change whether the WebView loads the URL.
                    listener.shouldOverrideUrlLoading(view, request);
                }
                String scheme = request.getUrl() == null ? null : request.getUrl().getScheme();
                // Any scheme not starting with http is reported as handled and is not loaded, e.g.
                // tel:. Http, https and URLs without a scheme go to the base client's decision.
                if (scheme != null && !scheme.startsWith("http")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (listener != null) {
                    listener.onReceivedError(view, request, error);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (listener != null) {
                    listener.doUpdateVisitedHistory(view, url, isReload);
                }
            }
        };
    }

    /**
     * The type passed to onShowFileChooser is one of the three CHOOSE_TYPE constants.
     */
    public interface OnWebViewListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int type);
    }
}
