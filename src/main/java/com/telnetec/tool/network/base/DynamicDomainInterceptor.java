/*
 * Sends outgoing OkHttp requests to the host and port of DomainUrl.apiUrl while keeping the
 * request's own scheme, path and query. This lets the target server change at run time without
 * rebuilding the client.
 */
package com.telnetec.tool.network.base;

import com.telnetec.tool.constans.DomainUrl;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicDomainInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        String url = oldHttpUrl.toString();

        String domain;
        if (DomainUrl.apiUrl != null && !url.equals(DomainUrl.apiUrl)) {
            domain = DomainUrl.apiUrl;
            HttpUrl newDomain = HttpUrl.parse(domain);
            //重建新的HttpUrl ，修改需要修改的url部分
            HttpUrl newUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(oldHttpUrl.scheme())//更换网络协议
                    .host(newDomain.host())//更换主机名
                    .port(newDomain.port())//更换端口
                    .build();

            //重建这个request，通过builder.url(newHttpUrl)即可换掉原本的Url
            Request newRequest = request.newBuilder().url(newUrl).build();

            return chain.proceed(newRequest);
        } else {
            return chain.proceed(request);
        }

    }
}
