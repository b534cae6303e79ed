package com.telnetec.mvvmsmart.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base view model. Requests hand their subscription in through doOnSubscribe(this); all of them are
 * disposed when the view model is cleared.
 */
public class BaseViewModelMVVM extends AndroidViewModel implements Consumer<Disposable> {

    private CompositeDisposable mCompositeDisposable;

    public BaseViewModelMVVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void accept(Disposable disposable) {
        synchronized (this) {
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onCleared();
    }

    /**
     * The view model class named by the owner's generic superclass (e.g. BaseActivity&lt;Binding, VM&gt;),
     * or BaseViewModelMVVM when the argument is only a type variable.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModelMVVM> classOf(Class<?> owner) {
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewModelMVVM.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<? extends BaseViewModelMVVM>) arg;
                    }
                }
            }
        }
        return BaseViewModelMVVM.class;
    }
}
