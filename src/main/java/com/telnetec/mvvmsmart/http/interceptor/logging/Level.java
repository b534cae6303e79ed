package com.telnetec.mvvmsmart.http.interceptor.logging;

/**
 * What LoggingInterceptor prints.
 */
public enum Level {
    /**
     * 打印 url、method、headers 和 body
     */
    BASIC
}
