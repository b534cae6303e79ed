/*
 * Drives the message screens: a first-level list, a paged second-level list for one message type,
 * and two mark-as-read calls. Callers set msgType, plus pageCurrent and idLiveData where needed,
 * before calling the sub-list or per-type read methods, which read these fields when building the
 * request parameters. The read and sub-list calls also report progress through the parent's
 * stateLiveData: loading on subscribe, success or error on the outcome, and idle on completion.
 * Each call's result goes into its own LiveData for the screen to observe.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.MessageModel;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.SubMessageResponse;
import com.telnetec.tool.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessageViewModel extends BaseViewModel {
    /**
     * Sent as pageCurrent by querySubMessageList. This class never changes it, so the caller must
     * set it before each page request.
     */
    public int pageCurrent = 0;
    private MessageModel model = new MessageModel();
    /**
     * 消息二级页消息类型
     */
    public MutableLiveData<String> msgType = new MutableLiveData<>();
    public MutableLiveData<MessageResponse> mainMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<SubMessageResponse> subMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseEmptyResponse> messageAllReadLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseEmptyResponse> messageSingleReadLiveData = new MutableLiveData<>();
    /**
     * Set to true in the constructor; nothing in this class changes it afterwards.
     */
    public MutableLiveData<Boolean> hasPermisson;
    public MutableLiveData<String> idLiveData;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        hasPermisson = new MutableLiveData<>();
        hasPermisson.setValue(true);
        idLiveData = new MutableLiveData<>();
    }

    /**
     * 查询一级消息列表
     */
    public void queryMainMessageList(){
        // Passes the fixed argument 1 and stores the response in mainMessageLiveData. Failures
        // change nothing, and unlike the other queries this one posts no loading state.
        model.queryMainMessageList(1).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MessageResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(MessageResponse result) {
                        mainMessageLiveData.setValue(result);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 一键已读
     */
    public void changeMessageAllRead(){
        Map<String, Object> params = new HashMap<>();
        // msgTime is the device's current time in the default time zone, formatted with a 24-hour
        // clock down to seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String data = formatter.format(new Date());
        params.put("msgTime", data);
        model.changeMessageAllRead(params).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Loading is posted at subscription time, so the indicator appears before
                        // any response arrives.
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(BaseEmptyResponse result) {
                        messageAllReadLiveData.setValue(result);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }


    /**
     * 按消息类型标记已读
     */
    public void changeMessageReadStatus(){
        // Uses the same endpoint as changeMessageAllRead, narrowed by msgType. The result goes to
        // messageSingleReadLiveData instead of messageAllReadLiveData.
        Map<String, Object> params = new HashMap<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String data = formatter.format(new Date());
        params.put("msgTime", data);
        params.put("msgType",msgType.getValue());
        // msgType must hold a value here, because equals is called on it directly. An id is added
        // only for types "4", "5" and "7" when idLiveData is non-null. For example, msgType "5"
        // with id "12" sends msgTime, msgType and id, while msgType "3" sends no id even when one
        // is set.
        if ((msgType.getValue().equals("4") ||  msgType.getValue().equals("5") || msgType.getValue().equals("7"))
                    && idLiveData.getValue() != null) {
            params.put("id",idLiveData.getValue());
        }
        model.changeMessageAllRead(params).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(BaseEmptyResponse result) {
                        messageSingleReadLiveData.setValue(result);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * 查询消息二级列表
     */
    public void querySubMessageList(){
        // The start and end dates are sent as empty strings and the page size is fixed at 10. If
        // msgType has no value, the HashMap stores a null for that key.
        Map<String, Object> params = new HashMap<>();
        params.put("startDt","");
        params.put("endDt","");
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",10);
        params.put("msgType",msgType.getValue());
        model.querySubMessageList(params).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<SubMessageResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(SubMessageResponse result) {
                        // Each response replaces the previous value in subMessageLiveData; nothing
                        // here appends pages together.
                        subMessageLiveData.setValue(result);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * Marks messages as read with no parameters and ignores the result; no LiveData or state
     * changes on any outcome.
     */
    public void changeMsgRead(){
        model.changeMsgRead().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<SubMessageResponse>() {
                    @Override
                    protected void onSuccess(SubMessageResponse result) {

                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }
}
