// Stand-in for AgentWeb (com.just.agentweb), not served: a web view wrapper over android.webkit.WebView.
package com.just.agentweb;

/**
 * Holds how links to other apps are opened; the handling itself is in WebViewClient.
 */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Opens the other app at once. */
        DERECT,
        /** Asks the user first. */
        ASK
    }
}
