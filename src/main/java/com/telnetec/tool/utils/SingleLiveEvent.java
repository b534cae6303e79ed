/*
 * Delivers each setValue at most once: setValue raises mPending, and the wrapper inside observe
 * passes the value on only when it can clear that flag.
 */
package com.telnetec.tool.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每个值只分发一次的 LiveData：页面重建后重新订阅不会再收到旧值
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // With several observers, only the first to run receives each value; the others skip
            // it.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }
}
