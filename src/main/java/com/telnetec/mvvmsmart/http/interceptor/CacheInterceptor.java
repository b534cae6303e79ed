/*
 * An OkHttp interceptor that checks ConnectivityManager on every request and rewrites the request
 * to cache-only when no connected network is reported.
 */
package com.telnetec.mvvmsmart.http.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时只读缓存: offline, the request is forced onto the cache (OkHttp answers 504 when nothing
 * is cached); online it proceeds unchanged.
 */
public class CacheInterceptor implements Interceptor {
    /**
     * Used only to look up the connectivity service on each call.
     */
    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Without a ConnectivityManager the network counts as up, so requests go out as usual
            // instead of being forced onto the cache.
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline just like a network that is
        // present but not connected.
        return info != null && info.isConnected();
    }
}
