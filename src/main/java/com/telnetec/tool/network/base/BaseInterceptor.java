package com.telnetec.tool.network.base;

import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.utils.AppUtil;
import com.telnetec.tool.utils.UserInfoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every old-API call carries, the same ones the music service sends: the saved
 * token without "Bearer" as Authorization, App-Source 1 and the app version.
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", UserInfoUtil.getAuthorizationNoBear())
                .header("App-Source", "1")
                .header("android-version", "" + AppUtil.getVersionName(MTApplication.getInstance()))
                .build();
        return chain.proceed(request);
    }
}
