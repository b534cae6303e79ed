// Stand-in for AgentWeb (com.just.agentweb), not served: a web view wrapper over android.webkit.WebView.
package com.just.agentweb;

/**
 * The chrome client that AgentWeb users extend; it adds nothing to the platform one.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
