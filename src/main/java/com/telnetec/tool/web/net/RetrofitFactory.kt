/*
 * Builds a new Retrofit instance on each factory() call. getOkHttpClientBuilder assembles an
 * OkHttp client with 15-second timeouts, three interceptors, a cookie jar, a disk cache, the
 * HttpsUtils SSL settings and a connection pool. factory() pairs that client with a Gson that
 * rewrites numbers inside Map<String, Any> results. The base URL is read from RetrofitClient each
 * time factory() is called.
 */
package com.telnetec.tool.web.net

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.telnetec.mvvmsmart.http.cookie.CookieJarImpl
import com.telnetec.mvvmsmart.http.cookie.store.PersistentCookieStore
import com.telnetec.mvvmsmart.http.interceptor.logging.Level
import com.telnetec.mvvmsmart.http.interceptor.logging.LoggingInterceptor
import com.telnetec.tool.base.MTApplication
import com.telnetec.tool.network.RetrofitClient
import com.telnetec.tool.network.base.DynamicDomainInterceptor
import com.telnetec.tool.utils.HttpsUtils

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * Milliseconds, used for both the read and connect timeouts, so 15000 means 15 seconds.
     */
    const val DEFAULT_TIMEOUT = 15000L
    /**
     * Disk cache size in bytes: 1024 * 1024 * 100 = 104,857,600, which is 100 MB.
     */
    const val DEFAULT_CACHE = 1024 * 1024 * 100L
    /**
     * Computed once when the object is first used and shared by every client built here.
     */
    private val sslParams = HttpsUtils.getSslSocketFactory()
    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
        // OkHttp runs application interceptors in the order they are added, so NewBaseInterceptor
        // sees each request before DynamicDomainInterceptor and the logger.
        builder.addInterceptor(NewBaseInterceptor())
        builder.addInterceptor(DynamicDomainInterceptor())

        val loggingInterceptor = LoggingInterceptor.Builder() //是否开启日志打印
            .loggable(false)
            //打印的等级
            .setLevel(Level.BASIC)
            //打印类型
            .log(Platform.INFO)
            .build()
        builder.addInterceptor(loggingInterceptor)
        builder
            .cookieJar(getCookie())
            .cache(getCache())
            .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
            .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
        return builder
    }


    fun factory(): Retrofit {
        val builder: OkHttpClient.Builder = getOkHttpClientBuilder()
        // Each call builds a separate client with its own connection pool, cookie jar and Cache
        // object.
        val client = builder.build()
        // Map<String, Object> 整形统一转换成Int型
        val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<Map<String?, Any?>?>() {}.getType(),
                JsonDeserializer<Map<String, Any>> { json, typeOfT, context ->
                    val valueMap: MutableMap<String, Any> = LinkedHashMap()
                    // This assumes the value is a JSON object, because Gson's asJsonObject throws
                    // for arrays, primitives and null.
                    val asJsonObject = json.asJsonObject
                    val entrySet = asJsonObject.entrySet()
                    for ((key, value) in entrySet) {
                        if (value.isJsonPrimitive) {
                            val asJsonPrimitive = value.asJsonPrimitive
                            if (asJsonPrimitive.isNumber) {
                                // Whole numbers become Int and others become Double, so 3.0 gives
                                // 3 and 2.5 gives 2.5. A value outside the Int range, such as
                                // 3000000000, does not survive toInt, fails the equality test and
                                // is stored as a Double.
                                val number = asJsonPrimitive.asNumber
                                //传递过来的数字是Int类型是转化之前就是Int 类型,反之转换成Double
                                if (number.toDouble() == number.toInt().toDouble()) {
                                    valueMap[key] = number.toInt()
                                } else {
                                    valueMap[key] = number.toDouble()
                                }
                            } else {
                                // Strings and booleans are stored as the JsonElement itself, as
                                // are nested objects and arrays, and are not unwrapped.
                                valueMap[key] = value
                            }
                        } else {
                            valueMap[key] = value
                        }
                    }
                    // LinkedHashMap keeps the fields in their JSON order.
                    valueMap
                }).create()

        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(RetrofitClient.getBaseUrl())
            .build()
    }

    /**
     * Each call creates a new cookie jar built over the application instance.
     */
    private fun getCookie(): CookieJarImpl {
        val cookie = PersistentCookieStore(MTApplication.getInstance())
        return CookieJarImpl(cookie)
    }

    private fun getCache(): Cache {
        // The cache is a "cache" subfolder of the app's cacheDir, and every client built here
        // opens a Cache over this same directory.
        val httpCacheDirectory = File(MTApplication.getInstance().cacheDir, "cache")
        return Cache(httpCacheDirectory, DEFAULT_CACHE)
    }
}
