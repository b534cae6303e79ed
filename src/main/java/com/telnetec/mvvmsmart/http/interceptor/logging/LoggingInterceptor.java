/*
 * An OkHttp interceptor that writes one Android log entry before the request is passed on and one
 * after its response returns, when loggable(true) was set. Each entry uses the priority and the
 * request or response tag held by its Builder. The interceptor keeps a reference to that Builder
 * and reads it on every call, so Builder changes made after build() still take effect.
 */
package com.telnetec.mvvmsmart.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and response (url, method, headers, text bodies up to 64 KB) with the given
 * tags and priority. The response body is only peeked, never consumed. Not loggable: a pure
 * pass-through.
 */
public class LoggingInterceptor implements Interceptor {
    /**
     * 65536 bytes: the largest request body logged and the most response bytes peeked.
     */
    private static final long MAX_BODY = 64 * 1024;
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.isLoggable) {
            return chain.proceed(request);
        }
        StringBuilder sb = new StringBuilder()
                .append("--> ").append(request.method()).append(' ').append(request.url()).append('\n')
                .append(request.headers());
        RequestBody requestBody = request.body();
        // Only text bodies within the cap are read. An unknown length is reported as -1, which
        // also passes this check.
        if (requestBody != null && isText(requestBody.contentType()) && requestBody.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            // Copies the body into a scratch buffer to read it as UTF-8 text.
            requestBody.writeTo(buffer);
            sb.append(buffer.readUtf8());
        }
        Log.println(builder.priority, builder.requestTag, sb.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Elapsed nanoseconds divided by 1,000,000, e.g. 42,500,000 ns logs as 42ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        sb = new StringBuilder()
                .append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)\n")
                .append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody copies at most MAX_BODY bytes without consuming the body, so the caller
            // still reads the full response; a longer body is logged cut off.
            sb.append(response.peekBody(MAX_BODY).string());
        }
        Log.println(builder.priority, builder.responseTag, sb.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    public static class Builder {
        /**
         * Defaults: not loggable, INFO priority, and LoggingI as both tags.
         */
        private boolean isLoggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder loggable(boolean isLoggable) {
            this.isLoggable = isLoggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param priority android.util.Log 的级别, e.g. Platform.INFO (= Log.INFO)
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
