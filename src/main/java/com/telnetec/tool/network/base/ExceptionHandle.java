/*
 * Converts any Throwable from a request into a ResponseThrowable that carries a numeric code and a
 * short user-facing message. Types are checked in order, and anything unmatched falls back to
 * UNKNOWN. HTTP errors keep their real status code, which BaseObserver.onError later switches on.
 * Transport and parsing failures get codes from the nested ERROR table.
 */
package com.telnetec.tool.network.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.telnetec.mvvmsmart.http.ResponseThrowable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    /**
     * These are the HTTP statuses BaseObserver treats specially. The 401 and 504 values are also
     * posted as the "NetWorkError" event payload.
     */
    public static final int ERRORCODE_401 = 401;
    public static final int ERRORCODE_504 = 504;
    public static final int ERRORCODE_418 = 418;
    public static final int ERRORCODE_400 = 400;

    public static ResponseThrowable handleException(Throwable e) {

        e.printStackTrace();
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            // The status code, for example 401, becomes the ResponseThrowable code, so HTTP
            // statuses and ERROR codes share one int field.
            ResponseThrowable ex = new ResponseThrowable(e, httpException.code());
            ex.message = e.getMessage();
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException
        ) {  //解析错误
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof javax.net.ssl.SSLException) {
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "";
            return ex;
        } else if (e instanceof UnknownHostException) {
            // An unknown host also maps to TIMEOUT_ERROR and is told apart from a timeout only by
            // its message.
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "主机地址未知";
            return ex;
        } else {
            ResponseThrowable ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    /**
     * All of these codes are above 999, which keeps them clear of the three-digit HTTP statuses
     * stored in the same code field.
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误(连接失败)
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

}
