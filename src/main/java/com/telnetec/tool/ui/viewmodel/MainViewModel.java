/*
 * Serves the main screen with its requests: message list, agent info, trial lesson label, lesson
 * detail, book play list and update check, spread over AppSystemModel, MessageModel and
 * LessonModel. Each call runs the shared RxUtils chain and registers its Disposable through
 * doOnSubscribe. On success each call pushes the response into a LiveData field, except
 * queryNewGuyLesson, which stores a label through UserInfoUtil instead. Only queryLessonDetail
 * reports failure, as a toast; the other failure callbacks are empty. queryVersion and
 * queryUnReadCount send the same request, and both fill messageLiveData.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.AppSystemModel;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.model.MessageModel;
import com.telnetec.tool.network.response.AgentInfoResponse;
import com.telnetec.tool.network.response.AppUpdateResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.network.response.NewGuyLessonResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;

import io.reactivex.disposables.Disposable;

public class MainViewModel extends BaseViewModel {
    private AppSystemModel appModel = new AppSystemModel();
    private MessageModel msgModel = new MessageModel();
    private LessonModel lessonModel = new LessonModel();

    /**
     * Filled by both queryVersion and queryUnReadCount, so an observer cannot tell which call
     * produced a value.
     */
    public MutableLiveData<MessageResponse> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<AgentInfoResponse> agentInfoLivedata = new MutableLiveData<>();
    public MutableLiveData<LessonDetailResponse> lessonDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<MusicListPlayResponse> bookPlayListLiveData = new MutableLiveData<>();
    /**
     * Only receives responses that name a new version; see the check in appCheckUpdate.
     */
    public MutableLiveData<AppUpdateResponse> appUpdateLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public void queryVersion() {
        // Requests the message list with the argument 0, the same request queryUnReadCount sends.
        msgModel.queryMainMessageList(0)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull MessageResponse messageResponse) {
                        // setValue delivers at once and must run on the main thread, unlike the
                        // postValue used for agent info.
                        messageLiveData.setValue(messageResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //请求用户未读消息数量
    public void queryUnReadCount() {
        // Refreshes messageLiveData in the same way as queryVersion, replacing any earlier value.
        msgModel.queryMainMessageList(0)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull MessageResponse response) {
                        messageLiveData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取代理商信息
    public void queryAgentInfo() {
        // Takes no arguments, and failures leave agentInfoLivedata at its previous value.
        msgModel.queryAgentInfo()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<AgentInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull AgentInfoResponse response) {
                        agentInfoLivedata.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取新手试听儿歌
    public void queryNewGuyLesson() {
        // The result is not exposed as LiveData. It is saved through UserInfoUtil for later reads.
        msgModel.queryNewGuyLesson()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<NewGuyLessonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull NewGuyLessonResponse response) {
                        // Each level is checked: a null response, null data or an empty list skips
                        // the save. With a list of three lessons, only the first lesson's label is
                        // saved.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            UserInfoUtil.saveNewGuyLesson(response.getData().get(0).getLabel());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取课程详情
    public void queryLessonDetail(String lessonId) {
        // The only request in this class whose failure is shown to the user.
        lessonModel.queryLessonDetail(lessonId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LessonDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull LessonDetailResponse response) {
                        // Written with setValue, so this callback must run on the main thread.
                        lessonDetailLiveData.setValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取绘本播放列表
    public void getBookPlayList(String bookFileID) {
        // Silent on failure, so bookPlayListLiveData keeps its last value when a request fails.
        lessonModel.getBookPlayList(bookFileID)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MusicListPlayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull MusicListPlayResponse bookDetail) {
                        bookPlayListLiveData.postValue(bookDetail);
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
     * Sends no parameters, so the server decides whether an update applies.
     */
    public void appCheckUpdate() {
        appModel.appCheckUpdate()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<AppUpdateResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull AppUpdateResponse response) {
                        // A response without data or without newVersion is dropped. For example,
                        // data present but getNewVersion() returning null posts nothing, so
                        // observers only see responses that carry a version.
                        if (response != null && response.getData() != null && response.getData().getNewVersion() != null) {
                            appUpdateLiveData.postValue(response);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                });
    }
}
