/*
 * Shared view model that sends app-wide server requests through AppSystemModel and publishes their
 * results as LiveData for screens to observe. Each request method builds its parameters and runs
 * the same chain: RxUtils.observableToMain, then RxUtils.exceptionTransformer, then hands the
 * Disposable to this view model, then subscribes a BaseObserver. Calls that drive a progress UI
 * move stateLiveData through loading, then success or error, then idle. Other calls post only to
 * their own LiveData or drop the result. getDbSource also rewrites the static base URLs in
 * DomainUrl, which is shared process state.
 */
package com.telnetec.tool.base;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.mvvmsmart.base.BaseViewModelMVVM;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.tool.bean.AudioClickPlayBean;
import com.telnetec.tool.bean.UnCollectBean;
import com.telnetec.tool.constans.DomainUrl;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.AppSystemModel;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.ClipboardCopyResponse;
import com.telnetec.tool.network.response.ClipboardPasteResponse;
import com.telnetec.tool.network.response.DbResponse;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.H5PushSwitchResponse;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends BaseViewModelMVVM {

    /**
     * Returns stateLiveData under its MutableLiveData supertype, so callers can observe it without
     * depending on StateLiveData.
     */
    public MutableLiveData<Object> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Common progress channel. Concurrent requests all post to this one instance, so their
     * loading, success, error and idle states interleave.
     */
    public StateLiveData<Object> stateLiveData = new StateLiveData<>();

    /**
     * Single model instance that builds every request Observable used in this class.
     */
    private AppSystemModel model = new AppSystemModel();

    /**
     * Result channels for the request methods below. Each method writes only to its own channel,
     * mostly with postValue so the write works from any thread.
     */
    public MutableLiveData<BaseEmptyResponse> jgSwitchLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseEmptyResponse> uploadLiveData = new MutableLiveData<>();
    public MutableLiveData<UploadFileResponse> uploadFileLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseEmptyResponse> uplaodVideoLiveData = new MutableLiveData<>();
    public MutableLiveData<ClipboardCopyResponse> clipboardCopyLiveData = new MutableLiveData<>();
    public MutableLiveData<ClipboardPasteResponse> clipboardPasteLiveData = new MutableLiveData<>();
    public MutableLiveData<FileStatusResponse> isExpiredLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBooleanResponse> collectLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBooleanResponse> unCollectLiveData = new MutableLiveData<>();
    /**
     * Set to true once getDbSource has stored new URLs. Set to false when the response lacks data
     * or the request fails.
     */
    public MutableLiveData<Boolean> dbSourceLiveData = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * Reports the given registration ID and status to the server. The response reaches
     * jgSwitchLiveData, and failures are ignored without feedback.
     */
    public void canOpenJGNotify(String registrationID, int status) {

        Map<String, Object> params = new HashMap<>();
        params.put("registrationID", registrationID);
        params.put("status", status);

        // doOnSubscribe(this) compiles because the base view model is a Consumer of Disposable, so
        // each subscription is handed to this view model as it starts.
        model.canOpenJGNotify(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {
                    @Override
                    protected void onSuccess(BaseEmptyResponse response) {
                        jgSwitchLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                });
    }

    public void uploadJsonData(String content) {

        Map<String, Object> params = new HashMap<>();
        // clientName is always sent as 5, and time is the current moment formatted with
        // TimeFormatUtil.mode1. Only content varies per call.
        params.put("clientName", 5);
        params.put("content", content);
        params.put("time", TimeFormatUtil.dataToAspectString(TimeFormatUtil.mode1, System.currentTimeMillis()));

        model.uploadJsonData(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {
                    @Override
                    protected void onSuccess(BaseEmptyResponse response) {
                        uploadLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Sends the ids array as one map value. The UploadFileResponse goes to uploadFileLiveData,
     * failures are ignored, and the onSubscribe and onComplete overrides only defer to
     * BaseObserver.
     */
    public void uoloadFileById(String[] ids) {

        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);

        model.uoloadFileById(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<UploadFileResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(UploadFileResponse response) {
                        uploadFileLiveData.postValue(response);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Reports a play position for a video. The result is not published anywhere, so callers get no
     * success or failure signal.
     */
    public void uoloadVideoSeek(String code, int playTime, String videoFileId) {

        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("playTime", playTime);
        params.put("videoFileId", videoFileId);

        model.uoloadVideoSeek(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {
                    @Override
                    protected void onSuccess(BaseEmptyResponse response) {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                });
    }

    /**
     * Counts a view of watchId. The onComplete override does not call super, so any completion
     * handling in BaseObserver is skipped for this request.
     */
    public void addReadNumber(String watchId, int watchType) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("watchId", watchId);
        map.put("watchType", watchType);

        model.addReadNumber(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {
                    @Override
                    protected void onSuccess(BaseEmptyResponse response) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    /**
     * Checks a file's status, passing code and fileId as separate arguments rather than in a map.
     */
    public void queryFileIsExpired(String code, String fileId) {
        model.queryFileIsExpired(code, fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<FileStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Loading is posted once per call, as soon as the subscription is made and
                        // before any network result.
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(FileStatusResponse response) {
                        // setValue delivers synchronously and, unlike postValue, must run on the
                        // main thread. No postSuccess is sent here, so success is seen only
                        // through isExpiredLiveData.
                        isExpiredLiveData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure shows the server message as a toast before switching the
                        // shared state to error.
                        ToastUtils.showShort(msg);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        // Idle is posted only when the stream completes, which returns
                        // stateLiveData observers to a neutral state.
                        stateLiveData.postIdle();
                    }
                });
    }


    /**
     * Requests a shareable password for the item with the given classify type and code. Progress
     * goes to stateLiveData and the response to clipboardCopyLiveData.
     */
    public void generateCopyPwd(int type, String code) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("classifyType", type);
        map.put("classifyCode", code);

        model.generateCopyPwd(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<ClipboardCopyResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(ClipboardCopyResponse response) {
                        stateLiveData.postSuccess();
                        clipboardCopyLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure here only flips the state to error. No toast is shown, unlike
                        // queryFileIsExpired.
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    public void queryContentByCopyPwd(String key, String role) {
        Log.e("==============", key + "======" + role);
        model.queryContentByCopyPwd(key, role)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<ClipboardPasteResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(ClipboardPasteResponse response) {
                        // The open-paste-dialog flag is reset to false on success, failure and
                        // completion alike, so whichever path runs leaves it cleared.
                        UserInfoUtil.saveIsOpenPasteDialog(false);
                        stateLiveData.postSuccess();
                        clipboardPasteLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        UserInfoUtil.saveIsOpenPasteDialog(false);
                        ToastUtils.showShort(msg);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        UserInfoUtil.saveIsOpenPasteDialog(false);
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * Reports a click-to-play using the bean's code, fileId and type. Every handler is empty, so
     * the response is discarded. This observer is built with false, unlike the no-argument
     * observers in the other methods.
     */
    public void audioClickPlay(AudioClickPlayBean audioClickPlayBean) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("code", audioClickPlayBean.code);
        map.put("fileId", audioClickPlayBean.fileId);
        map.put("type", audioClickPlayBean.type);

        model.audioClickPlay(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<ClipboardPasteResponse>(false) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(ClipboardPasteResponse response) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Calls the H5 push switch request with no parameters and discards the response.
     */
    public void h5PushSwitch() {

        model.h5PushSwitch()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<H5PushSwitchResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(H5PushSwitchResponse response) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Marks the item with this type and code as collected. The response goes to collectLiveData
     * right after the success state.
     */
    public void collectClassType(int type, String code) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);

        model.collectClassType(type, code)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseBooleanResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(BaseBooleanResponse response) {
                        stateLiveData.postSuccess();
                        collectLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    public void unCollectClassType(int type, String code) {

        // Wraps the single type and code pair in a one-element list, because the model's request
        // takes a list of UnCollectBean.
        UnCollectBean unCollectBean = new UnCollectBean(type,code);
        ArrayList<UnCollectBean> list = new ArrayList<>();
        list.add(unCollectBean);
        model.unCollectClassType(list)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseBooleanResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(BaseBooleanResponse response) {
                        // unCollectLiveData receives the response only after postSuccess, in the
                        // same order as collectClassType.
                        stateLiveData.postSuccess();
                        unCollectLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }


    public void uploadAppRunning() {

        HashMap<String, Object> map = new HashMap<>();
        // useTime is the current epoch milliseconds as a decimal string, so a long of 1234 becomes
        // "1234". The Boolean response and any failure are ignored.
        map.put("useTime", "" + System.currentTimeMillis());

        model.uploadAppRunning(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(Boolean value) {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches the API and H5 base URLs and applies them to DomainUrl before reporting through
     * dbSourceLiveData.
     */
    public void getDbSource() {
        model.getDbSource()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<DbResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(DbResponse value) {
                        // Only a non-null response with non-null data changes the URLs. Otherwise
                        // the existing DomainUrl values stay and false is posted.
                        if (value != null && value.getData() != null) {
                            // These are static fields, so every later reader of DomainUrl sees the
                            // new values.
                            DomainUrl.apiUrl = value.getData().getApiUrl();
                            DomainUrl.h5Url = value.getData().getH5Url();
                            // Posted after both URLs are set, so an observer that sees true can
                            // rely on the new DomainUrl values.
                            dbSourceLiveData.postValue(true);
                        } else {
                            dbSourceLiveData.postValue(false);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failed request keeps the current URLs, shows the message and reports
                        // false.
                        ToastUtils.showShort(msg);
                        dbSourceLiveData.postValue(false);
                    }
                });
    }

}
