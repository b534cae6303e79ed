/*
 * Turns an RxJava Observer into two callbacks, onSuccess and onFailure, that subclasses implement.
 * onSubscribe opens the progress hook, and onNext and onError both close it; the hooks do nothing
 * here and are meant to be overridden. onNext reads baseResponse.code from the emitted value,
 * serialised to JSON when it is not already a String, and treats 200 as success. onError expects
 * the ResponseThrowable that ExceptionHandle.handleException builds and turns its cause into a
 * code and a message. Some HTTP statuses also post to the "NetWorkError" LiveEventBus channel or
 * open an update dialog.
 */
package com.telnetec.tool.network.base;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;
import android.util.MalformedJsonException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.JsonParseException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnetec.mvvmsmart.http.ResponseThrowable;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.manager.ActivityManager;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Set only by the Context constructor and not read anywhere in this class.
     */
    protected Context mContext;
    /**
     * Defaults to false, so observers built with the no-argument or Context constructor never post
     * the 504 event.
     */
    protected boolean isJumpToErrorPage;//504时是否通知跳转错误页

    public BaseObserver() {
    }

    public BaseObserver(boolean aIsJumpToErrorPage) {
        isJumpToErrorPage = aIsJumpToErrorPage;
    }

    public BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(T t) {
        onRequestEnd();
        // Null fields are written as defaults rather than dropped: null map values are kept, lists
        // become [], strings "", numbers 0 and booleans false. A String emission is used as it is.
        String json = t instanceof String ? t.toString() : JSON.toJSONString(t, new SerializerFeature[]{SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullListAsEmpty, SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullNumberAsZero, SerializerFeature.WriteNullBooleanAsFalse, SerializerFeature.UseISO8601DateFormat});
        Log.e("=============>>>", "1111111111" + json);
        // Only text that contains a brace is parsed. Anything else shows the 101 toast, and
        // neither onSuccess nor onFailure runs.
        if (json.contains("{")) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            try {
                // If baseResponse is absent, getJSONObject returns null and this read throws, so
                // the outer catch shows the generic toast. Exceptions thrown inside onSuccess or
                // onFailure are caught by their own inner try blocks, so they are only logged and
                // never reach that toast.
                if (jsonObject.getJSONObject("baseResponse").getIntValue("code") == 200) {
                    try {
                        onSuccess(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // The server's own non-200 code is not passed on. Every such reply reports
                        // 1000, the same value as ExceptionHandle's UNKNOWN, together with
                        // baseResponse.msg.
                        onFailure(1000, jsonObject.getJSONObject("baseResponse").getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                ToastUtils.showShort("网络错误");
            }
        } else {
            ToastUtils.showShort("网络错误101");
        }

    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        // The cast requires every error to have been mapped through
        // ExceptionHandle.handleException upstream. The wrapped cause is kept in throwable.
        ResponseThrowable responseThrowable = (ResponseThrowable) e;
        Throwable exception = responseThrowable.throwable;
        e.printStackTrace();
        try {
            // The wrapped cause is tested only for ConnectException. The remaining types are
            // tested against the ResponseThrowable itself, and a match passes through the code and
            // message set by ExceptionHandle.
            if ((exception instanceof ConnectException) || (e instanceof JsonParseException)
                    || (e instanceof JSONException)
                    || (e instanceof ParseException)
                    || (e instanceof MalformedJsonException)
                    || (e instanceof SSLException)
                    || (e instanceof ConnectTimeoutException)
                    || (e instanceof TimeoutException)
                    || (e instanceof SocketTimeoutException)
                    || (e instanceof NetworkErrorException)
                    || (e instanceof UnknownHostException)) {
                onFailure(responseThrowable.code, responseThrowable.getMessage());
            } else if (exception instanceof HttpException) {
                HttpException httpException = (HttpException) exception;
                switch (httpException.code()) {
                    case 400://错误信息取自响应体
                        // The message comes from the error body's baseResponse.msg. A body not in
                        // that shape reports the generic failure message instead.
                        String string = "请求失败";
                        try {
                            string = JSONObject.parseObject(httpException.response().errorBody().string()).getJSONObject("baseResponse").getString("msg");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        onFailure(httpException.code(), string);
                        break;
                    // onFailure runs before the event is posted, so the subscriber's own failure
                    // handling happens first.
                    case 401://401  登录过期重新登录
                        onFailure(httpException.code(), "请重新登陆");
                        LiveEventBus.get("NetWorkError").post(ExceptionHandle.ERRORCODE_401);
                        break;
                    // The top activity is cast to BaseActivity, so a 418 can only be handled while
                    // a BaseActivity is in front.
                    case 418://app需要更新
                        onFailure(httpException.code(), "请求失败");
                        ((BaseActivity) ActivityManager.getInstance().getTopActivity()).showUpdateDialog("2", "1");
                        break;
                    case 504://网络链接错误
                        onFailure(httpException.code(), "网络链接错误,请检查网络");
                        if (isJumpToErrorPage) {
                            LiveEventBus.get("NetWorkError").post(ExceptionHandle.ERRORCODE_504);
                        }
                        break;
                    //非特殊错误返回请求失败
                    default:

                        onFailure(httpException.code(), "请求失败");
                }

            } else {
                // Every other cause, including ExceptionHandle's UNKNOWN case, reports the
                // ResponseThrowable's code and its message field.
                onFailure(responseThrowable.code, responseThrowable.message);

            }
        } catch (Exception e1) {
            // Exceptions from onFailure, the casts or the event posting are caught here, so
            // onError does not rethrow.
            e1.printStackTrace();
        }
    }

    /**
     * Nothing is needed here, because onNext and onError already close the progress hook.
     */
    @Override
    public void onComplete() {

    }


    /**
     * Called only for replies whose baseResponse.code is 200. Any exception it throws is logged
     * and dropped.
     */
    protected abstract void onSuccess(T t);

    /**
     * code is the HTTP status for HttpException errors, 1000 for non-200 replies, and otherwise
     * the ResponseThrowable code. s is null when baseResponse has no msg.
     */
    protected abstract void onFailure(int code, String s);

    /**
     * Empty hook. Override it together with closeProgressDialog to show loading UI between
     * subscribe and the result.
     */
    public void showProgressDialog() {

    }

    protected void onRequestStart() {
        showProgressDialog();
    }

    protected void onRequestEnd() {
        closeProgressDialog();
    }

    public void closeProgressDialog() {

    }
}
