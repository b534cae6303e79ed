/*
 * Turns an RxJava Observer of ApiResponse into three callbacks for subclasses. onNext sends an
 * errCode of 0 to onSuccess with the payload, and any other code to onFailure with the code and
 * message. Stream errors go to onError, which unwraps a ResponseThrowable and passes the cause it
 * carries to onException.
 */
package com.telnetec.tool.web.net;

import com.telnetec.mvvmsmart.http.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NewBaseObserver<T> implements Observer<ApiResponse<T>> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<T> response) {
        if (response.getErrCode()==0) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getErrCode(), response.getErrMsg());
        }
    }

    /***
     * 失败回调
     *
     * @param errCode
     * @param errDesc
     */
    protected abstract void onFailure(int errCode, String errDesc);



    /**
     * 成功回调
     *
     * @param t
     */
    protected abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        // The error must be a ResponseThrowable. onException receives the throwable it wraps, not
        // the wrapper itself.
        onException(((ResponseThrowable) e).throwable);

    }

    @Override
    public void onComplete() {

    }

    /**
     * 异常 接口
     *
     * @param e 请求过程中的异常
     */
    protected abstract void onException(Throwable e);

}
