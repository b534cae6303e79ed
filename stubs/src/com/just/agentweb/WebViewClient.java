// Stand-in for AgentWeb (com.just.agentweb), not served: a web view wrapper over android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * The web view client that AgentWeb users extend. Through super it applies the AgentWeb settings:
 * links that are not web pages open another app (at once or after asking), links that no app
 * takes are dropped when interceptUnkownUrl was set, and a failed main frame shows the error view.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOtherPage(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOtherPage(request.getUrl() == null ? null : request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.showErrorView();
        }
    }

    private boolean openOtherPage(String url) {
        if (agentWeb == null || url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        Activity activity = agentWeb.activity;
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return agentWeb.interceptUnknownUrl;
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return agentWeb.interceptUnknownUrl;
        }
        if (agentWeb.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("您需要离开当前应用，前往其他应用吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("离开", (dialog, which) -> activity.startActivity(intent))
                    .show();
        } else {
            activity.startActivity(intent);
        }
        return true;
    }
}
