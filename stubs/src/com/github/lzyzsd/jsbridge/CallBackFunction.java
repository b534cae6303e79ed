// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served: a WebView bridge to the page's JavaScript.
package com.github.lzyzsd.jsbridge;

/**
 * Takes the answer to one message.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
