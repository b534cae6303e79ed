// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served: per-request hosts by the "Domain-Name" header.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A request that carries a "Domain-Name" header is sent to the scheme, host and port registered
 * under that name, keeping its own path and query. The header never leaves the app; a name that
 * nothing registered only loses its header.
 */
public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    /**
     * Adds the interceptor that applies the header, ahead of those added later.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain != null) {
            builder.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build());
        }
        return builder.build();
    }
}
