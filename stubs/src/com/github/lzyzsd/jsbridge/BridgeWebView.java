// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served: a WebView bridge to the page's JavaScript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that exchanges messages with its page. The page gets window.WebViewJavascriptBridge
 * with registerHandler(name, fn(data, reply)) and callHandler(name, data, fn(answer)). Its messages
 * arrive as navigations to jsbridge://message/&lt;encoded JSON&gt;, which BridgeWebViewClient hands to
 * handleMessage. A message is {handlerName, data, callbackId} and an answer is
 * {responseId, responseData}.
 */
public class BridgeWebView extends WebView {

    static final String MESSAGE_URL = "jsbridge://message/";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_URL + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,fn){handlers[n]=fn;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='cb_'+(++uid);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(h)h(m.data,function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /** Messages sent before the first page had the bridge; null afterwards. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Sends data to the page's handler of that name; its answer goes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send(message.toString());
    }

    private void send(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ")", null);
        }
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        List<String> queued = startupMessages;
        startupMessages = null;
        if (queued != null) {
            for (String message : queued) {
                send(message);
            }
        }
    }

    /**
     * Handles one message from the page: an answer goes to the callback that waits for it, a call
     * goes to the handler registered under its name, whose answer is sent back when the page
     * asked for one.
     */
    void handleMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            CallBackFunction callBack = callbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        String callbackId = message.optString("callbackId");
        handler.handler(message.isNull("data") ? null : message.optString("data"), data -> {
            if (callbackId.isEmpty()) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            send(response.toString());
        });
    }
}
