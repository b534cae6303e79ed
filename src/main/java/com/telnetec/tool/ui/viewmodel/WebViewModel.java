/*
 * Starts with showSearch true and showBack false, and replaces ShareViewModel's h5PushSwitch with
 * a call through its own WebModel.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.WebModel;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.H5PushSwitchResponse;
import com.telnetec.tool.utils.RxUtils;

import io.reactivex.disposables.Disposable;

public class WebViewModel extends ShareViewModel {
    public MutableLiveData<Boolean> showSearch;//显示搜索
    public MutableLiveData<Boolean> showBack;//显示返回
    public MutableLiveData<BaseEmptyResponse> deleteProfileLiveData;
    public WebModel model;

    public WebViewModel(Application application) {
        super(application);
        // Defaults are set directly, so the view sees search shown and back hidden until something
        // else changes them.
        showSearch = new MutableLiveData<>();
        showSearch.setValue(true);
        showBack = new MutableLiveData<>();
        showBack.setValue(false);
        deleteProfileLiveData = new MutableLiveData<>();
        model = new WebModel();
    }

    /**
     * Fires the WebModel request and ignores the outcome: success data, failures and completion
     * are all dropped, and stateLiveData is not updated, so callers get no signal either way.
     */
    @Override
    public void h5PushSwitch() {
        model.h5PushSwitch()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<H5PushSwitchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(H5PushSwitchResponse data) {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
