/*
 * Keeps up to two BridgeWebView instances for reuse, each built on a MutableContextWrapper so its
 * base context can be swapped later. acquire takes a pooled view and points it at the caller's
 * context, or builds a new one when the pool is empty. release resets the base context to the
 * application context and returns the view to the pool. prepare warms the pool by acquiring and
 * releasing one view at once.
 */
package com.telnetec.tool.web.utils;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.core.util.Pools;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;

/***
 *
 *  用于实现WebView的复用机制，避免重复创建销毁节省时间
 **/

public class FastWebViewPool {

    private static final int MAX_POOL_SIZE = 2; // 最大池容量
    private static final Pools.Pool<BridgeWebView> sPool = new Pools.SynchronizedPool<>(MAX_POOL_SIZE); // 线程安全的对象池

    /** 预加载一个WebView实例放入池中 */
    public static void prepare(Context context) {
        release(acquire(context.getApplicationContext()),null);
    }

    public static BridgeWebView acquire(Context context) {
        BridgeWebView webView = sPool.acquire();
        if (webView == null) {
            MutableContextWrapper mutableContext = new MutableContextWrapper(context);
            webView = new BridgeWebView(mutableContext);
        } else {
            // 动态切换上下文（关键！避免内存泄漏）
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        return webView;
    }

    public static void release(BridgeWebView webView,AgentWeb agentWeb ) {
        if (webView == null) return;
        // 深度清理（必须在回收前执行）
        if(agentWeb!=null){
            agentWeb.getWebLifeCycle().onDestroy();
            // When an AgentWeb is passed, its lifecycle is destroyed and the method returns here,
            // so that view is not put back in the pool.
            return;
        }
        // 重置上下文（防泄漏核心操作）
        MutableContextWrapper mutableContext = (MutableContextWrapper) webView.getContext();
        mutableContext.setBaseContext(mutableContext.getApplicationContext());
        sPool.release(webView);
    }
}
