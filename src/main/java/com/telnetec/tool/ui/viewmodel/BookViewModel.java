/*
 * Drives a picture-book screen: each public method sends one request through the shared
 * LessonModel, passes it through the RxUtils transformers, and publishes a successful result to a
 * MutableLiveData field that views observe. Only queryBookDetail reports progress through the
 * inherited stateLiveData. The other calls run without any loading state. Failures in the detail,
 * play-list and game-result calls show msg as a short toast, while saveLessonGameWin and
 * clickBookDetailRecord ignore both outcomes. Every chain passes the view model to doOnSubscribe,
 * so it receives each request's Disposable.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.BookDetailResponse;
import com.telnetec.tool.network.response.CheckBookGameWinResponse;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BookViewModel extends BaseViewModel {
    /**
     * One instance serves every request this view model makes.
     */
    private LessonModel model = new LessonModel();

    public MutableLiveData<String> lessonDesc = new MutableLiveData<>();
    public MutableLiveData<String> lessonDescSwitch = new MutableLiveData<>();
    /**
     * Holds false from construction, so an observer reading it before any change gets false rather
     * than null.
     */
    public MutableLiveData<Boolean> expand;
    /**
     * Written by queryBookDetail with setValue, before stateLiveData moves to success.
     */
    public MutableLiveData<BookDetailResponse> bookDetail;
    /**
     * Filled by getBookPlayList with postValue. If several results arrive before the main thread
     * runs, observers see only the last one.
     */
    public MutableLiveData<MusicListPlayResponse> bookPlayListLiveData;
    /**
     * Filled by checkGameWinAnimal with postValue.
     */
    public MutableLiveData<CheckBookGameWinResponse> checkBookGameWinLiveData;

    public BookViewModel(@NonNull Application application) {
        super(application);
        expand = new MutableLiveData<>();
        expand.setValue(false);
        bookDetail = new MutableLiveData<>();
        bookPlayListLiveData = new MutableLiveData<>();
        checkBookGameWinLiveData = new MutableLiveData<>();
    }

    /**
     * Each call starts a new request, and earlier ones are not cancelled here. Overlapping calls
     * can therefore overwrite bookDetail in whatever order their responses finish.
     */
    public void queryBookDetail(String bookId) {
        model.queryBookDetail(bookId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BookDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Posted as soon as the request is subscribed, so the screen can show
                        // loading before any network result exists.
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull BookDetailResponse bookDetailResponse) {
                        // setValue delivers at once to active observers, so the detail is already
                        // in place when the posted success state reaches them.
                        bookDetail.setValue(bookDetailResponse);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        // The toast and the error state are both raised, so a screen can react to
                        // the failure without reading msg itself.
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        // On a normal load the state runs loading, then success, then idle.
                        stateLiveData.postIdle();
                    }
                });
    }

    //获取绘本播放列表
    public void getBookPlayList(String bookFileID) {
        // Unlike queryBookDetail, this leaves stateLiveData untouched.
        model.getBookPlayList(bookFileID)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MusicListPlayResponse>() {

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull MusicListPlayResponse bookDetail) {
                        bookPlayListLiveData.postValue(bookDetail);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //回看绘本游戏结果
    public void checkGameWinAnimal(String fileId) {
        // fileId is passed straight to the model. The result replaces whatever
        // checkBookGameWinLiveData held before.
        model.checkGameWinAnimal(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<CheckBookGameWinResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull CheckBookGameWinResponse response) {
                        checkBookGameWinLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    //保存儿歌游戏结果
    public void saveLessonGameWin(String lessonId) {
        // The response and any error are discarded, so callers get no signal of whether the save
        // took effect.
        model.saveLessonGameWin(lessonId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<FileStatusResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull FileStatusResponse response) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    //记录\点击绘本详情内容统计
    public void clickBookDetailRecord(String bookId, String fileId, String sectionId, String streamClassId) {
        // streamClassId is sent under the key trainingClassId. A null argument is stored as a null
        // value, which HashMap allows, rather than being left out.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("fileId", fileId);
        params.put("sectionId", sectionId);
        params.put("trainingClassId", streamClassId);

        // Every callback is empty, so the request's only effect here is on the server side.
        model.clickBookDetailRecord(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseEmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull BaseEmptyResponse response) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
