// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served: the "Domain-Name" header.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * The "Domain-Name" header never leaves the app. No caller registers a domain, so a request that
 * carries it keeps its own host and only loses the header.
 */
public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the interceptor that drops the header, ahead of those added later.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().removeHeader(DOMAIN_NAME).build()));
    }
}
