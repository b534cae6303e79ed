/*
 * Supports the home screen as a ShareViewModel subclass. It holds toggles for the search and back
 * controls, and loads last-lesson, book play-list, single book track and user-permission data into
 * LiveData fields. Requests are split over three models: HomeModel for the last lesson,
 * LessonModel for book audio, and the public AppSystemModel for permissions. Every call uses the
 * same RxUtils transformer chain and hands its Disposable to the view model through doOnSubscribe.
 * All failure callbacks are empty, so an error leaves the matching LiveData at its previous value
 * and shows nothing to the user.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.AppSystemModel;
import com.telnetec.tool.network.model.HomeModel;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.LastLessonResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.network.response.MusicSinglePlayResponse;
import com.telnetec.tool.network.response.UserPermissionResponse;
import com.telnetec.tool.utils.RxUtils;

import io.reactivex.disposables.Disposable;

public class HomeViewModel extends ShareViewModel {
    /**
     * Used by getBookPlayList and getSingleBookPlay.
     */
    private LessonModel lessonModel = new LessonModel();

    //选中日历文字
    public MutableLiveData<String> calendar = new MutableLiveData<>();

    /**
     * Used only by queryLastLesson.
     */
    private HomeModel model = new HomeModel();
    /**
     * Public, so code outside this class can reach the same AppSystemModel that checkUserPermisson
     * uses.
     */
    public AppSystemModel appModel = new AppSystemModel();

    // 是否展示主页的搜索
    public MutableLiveData<Boolean> showSearch;
    // 是否展示主页back功能
    public MutableLiveData<Boolean> showBack = new MutableLiveData<>();

    /**
     * Written with setValue by queryLastLesson, unlike the other result fields, which are written
     * with postValue.
     */
    public MutableLiveData<LastLessonResponse> lastLessonLiveData;
    /**
     * Filled by getBookPlayList. It is a separate instance from the same-named field in
     * BookViewModel and MainViewModel.
     */
    public MutableLiveData<MusicListPlayResponse> bookPlayListLiveData;
    public MutableLiveData<MusicSinglePlayResponse> bookSingleLiveData;
    /**
     * No method in this class writes it, so it keeps any value set from outside.
     */
    public MutableLiveData<FileStatusResponse> isExpiredLiveData;
    public MutableLiveData<UserPermissionResponse> userPermissionLiveData;

    /**
     * Initial values are set here so the home screen starts with search shown and back hidden, and
     * observers never receive null for either toggle.
     */
    public HomeViewModel(@NonNull Application application) {
        super(application);
        showSearch = new MutableLiveData<>();
        showSearch.setValue(true);
        showBack.setValue(false);

        lastLessonLiveData = new MutableLiveData<>();
        bookPlayListLiveData = new MutableLiveData<>();
        bookSingleLiveData = new MutableLiveData<>();
        isExpiredLiveData = new MutableLiveData<>();
        userPermissionLiveData = new MutableLiveData<>();
    }

    //获取最后一次播放儿歌列表
    @Deprecated
    public void queryLastLesson() {
        // Takes no arguments, so the server decides which lesson is last.
        model.queryLastLesson()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LastLessonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull LastLessonResponse lastLessonResponse) {
                        // setValue delivers at once to active observers, which requires this
                        // callback to run on the main thread.
                        lastLessonLiveData.setValue(lastLessonResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取绘本播放列表
    @Deprecated
    public void getBookPlayList(String bookFileID) {
        // Failures are silent, so bookPlayListLiveData keeps its last value when a request fails.
        lessonModel.getBookPlayList(bookFileID)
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
                    }
                });
    }

    //获取绘本播放单曲
    public void getSingleBookPlay(String bookFileID) {

        // Uses the same book file id as getBookPlayList but fills bookSingleLiveData. Callers
        // therefore observe different fields for a single track and for a list.
        lessonModel.getSingleBookPlay(bookFileID)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MusicSinglePlayResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull MusicSinglePlayResponse response) {
                        bookSingleLiveData.postValue(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * The response goes to userPermissionLiveData by postValue. If several responses land before
     * the main thread runs, observers see only the latest.
     */
    public void checkUserPermisson() {
        appModel.checkUserPermisson()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<UserPermissionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull UserPermissionResponse response) {
                        userPermissionLiveData.postValue(response);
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
