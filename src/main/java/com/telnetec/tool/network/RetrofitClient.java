/*
 * Builds the OkHttp client and Retrofit instance that the API interfaces run on, and hands out
 * typed proxies. Each getInstance call runs the private constructors, which read the current
 * service URL from DomainUrl and overwrite the static okHttpClient and retrofit fields. So create
 * on any instance uses whichever Retrofit was built last. execute subscribes an API Observable on
 * the IO scheduler and delivers its results to the observer on the Android main thread.
 */
package com.telnetec.tool.network;

import android.content.Context;

import com.telnetec.mvvmsmart.http.cookie.CookieJarImpl;
import com.telnetec.mvvmsmart.http.cookie.store.PersistentCookieStore;
import com.telnetec.mvvmsmart.http.interceptor.CacheInterceptor;
import com.telnetec.mvvmsmart.http.interceptor.logging.Level;
import com.telnetec.mvvmsmart.http.interceptor.logging.LoggingInterceptor;
import com.telnetec.mvvmsmart.utils.Utils;
import com.telnetec.tool.constans.DomainUrl;
import com.telnetec.tool.network.base.BaseInterceptor;
import com.telnetec.tool.network.base.DynamicDomainInterceptor;
import com.telnetec.tool.utils.HttpsUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;
    public static OkHttpClient okHttpClient;
    /**
     * In seconds, and applied only to the connect and write timeouts; the read and call timeouts
     * keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    private File httpCacheDirectory;
    /**
     * Read once at class initialization, so Utils must already hold a usable Context before
     * RetrofitClient is first touched, or the constructor throws on getCacheDir.
     */
    private static Context mContext = Utils.getContext();
    private static Cache cache = null;
    /**
     * Passed as the Cache's maximum size in bytes: 10 * 1024 * 1024 = 10,485,760, which is 10 MiB.
     */
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;

    /**
     * Index into DomainUrl.enviromentNames; it must stay within that array's bounds or class
     * initialization fails.
     */
    private static int envType = 2;
    public static String enviromentName = DomainUrl.enviromentNames[envType];

    /**
     * url配置
     */
    private RetrofitClient(String url) {
        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(mContext.getCacheDir(), "wzq_cache");
        }

        try {
            // The Cache is static and created once, so later builds reuse it and ignore their own
            // directory; if creation throws, cache stays null, this client gets no disk cache and
            // the next construction tries again.
            if (cache == null) {
                cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
            }
        } catch (Exception e) {
        }


        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // RetrofitUrlManager.with registers its own interceptor before the ones below; it rewrites
        // the host of requests carrying a Domain-Name header, as the login and upload endpoints in
        // the API interfaces do. Application interceptors run in the order they are added, so
        // logging runs last.
        okHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(mContext)))
                .cache(cache)
                .addInterceptor(new BaseInterceptor())
                .addInterceptor(new CacheInterceptor(mContext))
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(new DynamicDomainInterceptor())
                .addInterceptor(
                        new LoggingInterceptor
                                .Builder()
                                .loggable(true)
                                .setLevel(Level.BASIC)
                                .log(Platform.INFO)
                                .request("HttpRequest")
                                .response("HttpRequest")
                                .build()
                )
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        // Gson converts bodies, and the RxJava2 adapter makes each API method return a cold
        // Observable that sends its request on subscription; Retrofit rejects a base URL whose
        // path does not end in a slash.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    public static String getBaseUploadUrl() {
        return DomainUrl.getServiceUrl();
    }

    public static String getEnviromentName() {
        return enviromentName;
    }

    public static void setEnviromentName(String enviromentName) {
        RetrofitClient.enviromentName = enviromentName;
    }

    public static String getBaseUrl() {
        return DomainUrl.getServiceUrl();
    }

    public static String getBaseWebUrl() {
        return DomainUrl.getH5Url();
    }

    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * 每次调用都按当前服务地址重新创建客户端
     */
    public static RetrofitClient getInstance() {
        return new RetrofitClient();
    }

    private RetrofitClient() {
        this(getBaseUrl());
    }


    public <T> T create(final Class<T> service) {
        // Fails fast with a RuntimeException before Retrofit ever sees a null interface.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    public static <T> T execute(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Always null; results reach the caller only through the observer.
        return null;
    }

}
