// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served: a WebView bridge to the page's JavaScript.
package com.github.lzyzsd.jsbridge;

/**
 * Handles a message that the page sends under a handler name; the answer goes back through
 * function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
