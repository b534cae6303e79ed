// Stand-in for AgentWeb (com.just.agentweb), not served: a web view wrapper over android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * A web view put into a parent view, with its loader, life cycle, JavaScript calls and
 * JavaScript objects. Built by with(..).setAgentWebParent(..).closeIndicator()...createAgentWeb().ready().get().
 */
public class AgentWeb {

    public enum SecurityType {
        /** Only objects with @JavascriptInterface methods are handed to the page. */
        STRICT_CHECK
    }

    final Activity activity;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final boolean interceptUnknownUrl;
    private final boolean strictCheck;
    private final WebView webView;
    private final FrameLayout frame;
    private final View errorView;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        openOtherPageWays = b.openOtherPageWays;
        interceptUnknownUrl = b.interceptUnknownUrl;
        strictCheck = b.securityType == SecurityType.STRICT_CHECK;
        webView = b.webView != null ? b.webView : new WebView(activity);
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        View error = b.errorView;
        if (error == null && b.errorLayout != 0) {
            error = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            if (b.errorClickId != 0) {
                error.findViewById(b.errorClickId).setOnClickListener(v -> reload());
            }
        }
        errorView = error;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }
        b.parent.addView(frame, b.layoutParams);

        // Only JavaScript is switched on here; AgentWeb itself also applies its own default web
        // settings, such as DOM storage and cache mode, which this stub leaves at the platform's
        // defaults.
        webView.getSettings().setJavaScriptEnabled(true);
        if (b.webChromeClient != null) {
            webView.setWebChromeClient(b.webChromeClient);
        }
        android.webkit.WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        if (client instanceof WebViewClient) {
            ((WebViewClient) client).agentWeb = this;
        }
        webView.setWebViewClient(client);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private void reload() {
        errorView.setVisibility(View.GONE);
        webView.reload();
    }

    void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.bringToFront();
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    /**
     * Goes one page back; false when there is no page to go back to.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The back key goes one page back while there is one; true when the key was used.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url, Map<String, String> headers) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            if (headers == null) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url, headers);
            }
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public class JsAccessEntrace {
        public void quickCallJs(String method, String... params) {
            quickCallJs(method, (ValueCallback<String>) null, params);
        }

        /**
         * Calls method(params...) in the page, each param as a JavaScript string, and hands the
         * result to the callback. Calls from other threads are moved to the main thread.
         */
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
            }
            String script = js.append(')').toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(script, callback);
            } else {
                webView.post(() -> webView.evaluateJavascript(script, callback));
            }
        }
    }

    public class JsInterfaceHolder {
        /**
         * Hands the object to the page under the name. With STRICT_CHECK an object without any
         * @JavascriptInterface method is not handed on.
         */
        public void addJavaObject(String name, Object object) {
            if (strictCheck && !hasJsMethod(object)) {
                return;
            }
            webView.addJavascriptInterface(object, name);
        }

        private boolean hasJsMethod(Object object) {
            for (Method m : object.getClass().getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /**
         * No progress bar is shown over the page.
         */
        public CommonBuilder closeIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        android.webkit.WebChromeClient webChromeClient;
        android.webkit.WebViewClient webViewClient;
        WebView webView;
        int errorLayout;
        int errorClickId;
        View errorView;
        SecurityType securityType;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView view) {
            webView = view;
            return this;
        }

        /**
         * The layout is shown when the main page fails; a click on clickViewId reloads.
         */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View view) {
            errorView = view;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /**
         * Links that no app can open are dropped instead of loaded.
         */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
