package com.telnetec.tool.utils;

import com.telnetec.tool.network.base.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for every request chain: observableToMain runs the request on io and delivers on
 * the main thread; exceptionTransformer turns any error into the ResponseThrowable that
 * BaseObserver and NewBaseObserver expect, keeping the HTTP status as its code.
 */
public class RxUtils {

    private RxUtils() {
    }

    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext(new HttpResponseFunc<T>());
    }

    private static class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable t) {
            return Observable.error(ExceptionHandle.handleException(t));
        }
    }
}
