/*
 * Holds the state of a video lesson screen. queryVideoDetail loads details with full loading,
 * success and error reporting, while queryVideoDirection loads a page of a second listing
 * silently. expandLessonDesc and downLoadVideo do no work themselves; they publish a result code
 * into resultLiveData for an observer to act on.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.VideoDetailResponse;
import com.telnetec.tool.network.response.VideoDirectionResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：微课
 */
public class VideoViewModel extends BaseViewModel {
    /**
     * These are the two codes written to resultLiveData by expandLessonDesc and downLoadVideo;
     * they must stay distinct for observers to tell the actions apart.
     */
    public static int RESULT_EXPAN_LESSON_DESC = 2;
    public static int RESULT_DOWNLOAD_VIDEO = 1;
    public MutableLiveData<VideoDetailResponse> videoDetail = new MutableLiveData<>();
    public MutableLiveData<VideoDirectionResponse> videoDirectionLiveData = new MutableLiveData<>();
    public MutableLiveData<String> lessonDesc = new MutableLiveData<>();
    public MutableLiveData<Boolean> expandLiveData;
    /**
     * setValue notifies observers even when the same code is set again, so repeated calls each
     * trigger the action, and a newly attached observer receives the last stored code.
     */
    public MutableLiveData<Integer> resultLiveData;
    private LessonModel model = new LessonModel();

    public VideoViewModel(Application application) {
        super(application);
        expandLiveData = new MutableLiveData<>();
        expandLiveData.setValue(false);
        resultLiveData = new MutableLiveData<>();
    }

    public void queryVideoDetail(String videoNumber) {
        model.queryVideoDetail(videoNumber)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<VideoDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(VideoDetailResponse data) {
                        videoDetail.setValue(data);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        ToastUtils.showShort(message);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    public void queryVideoDirection(String videoNumber, int pageCurrent) {
        // Unlike queryVideoDetail, this does not touch stateLiveData, so the shared page state is
        // left as is, and a failure leaves videoDirectionLiveData unchanged without any message.
        model.queryVideoDirection(videoNumber, pageCurrent)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<VideoDirectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(VideoDirectionResponse data) {
                        videoDirectionLiveData.setValue(data);
                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Must run on the main thread, because LiveData.setValue throws when called from another
     * thread; the same holds for downLoadVideo.
     */
    public void expandLessonDesc() {
        resultLiveData.setValue(RESULT_EXPAN_LESSON_DESC);
    }

    public void downLoadVideo() {
        resultLiveData.setValue(RESULT_DOWNLOAD_VIDEO);
    }
}
