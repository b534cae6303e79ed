// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served: a WebView bridge to the page's JavaScript.
package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Takes the page's bridge messages out of the navigations and puts the bridge script into each
 * finished page. A client that replaces it must call both methods.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * True when the url carried a bridge message, which is then handled.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.MESSAGE_URL)) {
            webView.handleMessage(Uri.decode(url.substring(BridgeWebView.MESSAGE_URL.length())));
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
