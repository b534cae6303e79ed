/*
 * A MutableLiveData whose value is the page data, with a separate public LiveData for the request
 * state. The post helpers use postValue, so they work from any thread, and the new state is
 * delivered later on the main thread.
 */
package com.telnetec.mvvmsmart.event;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that also carries the request state (loading, success, error, idle) for the page.
 */
public class StateLiveData<T> extends MutableLiveData<T> {

    public enum StateEnum {
        Idle, Loading, Success, Error
    }

    /**
     * postValue keeps only the latest pending value, so a Loading followed quickly by Success may
     * be observed as Success alone.
     */
    public final MutableLiveData<StateEnum> stateEnumMutableLiveData = new MutableLiveData<>();

    public void postLoading() {
        stateEnumMutableLiveData.postValue(StateEnum.Loading);
    }

    public void postSuccess() {
        stateEnumMutableLiveData.postValue(StateEnum.Success);
    }

    public void postError() {
        stateEnumMutableLiveData.postValue(StateEnum.Error);
    }

    public void postIdle() {
        stateEnumMutableLiveData.postValue(StateEnum.Idle);
    }
}
