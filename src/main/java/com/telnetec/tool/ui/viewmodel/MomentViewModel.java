/*
 * Holds UI state for a moment detail screen. It loads the moment detail and a video's direction
 * through LessonModel into LiveData, and turns download taps into result codes that the view
 * observes. downLoadFile reads the loaded detail and the quick-download flag that
 * onMomentVideoCheck toggles, then writes either a one-click code or an edit-mode code, switching
 * isEditMode on for the edit modes. imageOnClickAccess and startSelectAllMode write their own
 * codes directly. queryMomentDetail also drives the inherited stateLiveData through loading,
 * success, error and idle, while queryVideoDirection only sets its result.
 */
package com.telnetec.tool.ui.viewmodel;

import android.Manifest;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.aop.Permissions;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.MomentResponse;
import com.telnetec.tool.network.response.VideoDirectionResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class MomentViewModel extends ShareViewModel {
    private LessonModel model = new LessonModel();
    public MutableLiveData<MomentResponse> momentDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<VideoDirectionResponse> videoDirectionLiveData = new MutableLiveData<>();
    /**
     * Starts false in the constructor; the download paths set it true and nothing in this class
     * sets it back.
     */
    public MutableLiveData<Boolean> isEditMode = new MutableLiveData<>();
    public MutableLiveData<Integer> resultLiveData ;
    public MutableLiveData<Boolean> momentVideoCheckLiveData ;//是否可以快速下载视频
    /**
     * Result codes written to resultLiveData; the five values 1 to 5 are distinct so an observer
     * can switch on them.
     */
    public static int MOMENT_VIDEO_ONE_CLICK_ACCESS = 0x1;
    public static int MOMENT_VIDEO_EDIT_MODE = 0x2;
    public static int MOMENT_IMAGE_EDIT_MODE = 0x3;


    public static int MOMENT_IMAGE_ONE_CLICK_ACCESS = 0x4;
    public static int MOMENT_IMAGE_SELECT_ALL = 0x5;
    public MomentViewModel(Application application) {
        super(application);
        isEditMode.setValue(false);
        // Initialized to false so downLoadFile and onMomentVideoCheck can unbox it without a null
        // check.
        momentVideoCheckLiveData = new MutableLiveData<>();
        momentVideoCheckLiveData.setValue(false);
        resultLiveData = new MutableLiveData<>();
    }

    @Permissions(value = Manifest.permission.WRITE_EXTERNAL_STORAGE, desc = "方便用户下载存储需要的图片或文件")
    @SingleClick
    public void downLoadFile() {

        // Reads the detail set by queryMomentDetail, so a response must have arrived first. File
        // type 3 takes the branch that consults the quick-download flag; any other type writes
        // MOMENT_IMAGE_EDIT_MODE.
        if (momentDetailLiveData.getValue().getData().getFileType() == 3) {

            // With the flag on (one onMomentVideoCheck call after the initial false), the
            // one-click code is written and edit mode is left unchanged. With it off, isEditMode
            // is set first, so its observers are notified before those of resultLiveData.
            if (momentVideoCheckLiveData.getValue()) {
                //快速下载
                resultLiveData.setValue(MOMENT_VIDEO_ONE_CLICK_ACCESS);
            } else {
                //进入编辑模式
                isEditMode.setValue(true);
                resultLiveData.setValue(MOMENT_VIDEO_EDIT_MODE);
            }
        } else {
            //处理图片
            isEditMode.setValue(true);
            resultLiveData.setValue(MOMENT_IMAGE_EDIT_MODE);
        }
    }

    @SingleClick
    public void onMomentVideoCheck() {
        // Flips the flag on each call, false to true and back.
        momentVideoCheckLiveData.setValue(!momentVideoCheckLiveData.getValue());

    }

    @Permissions(value = Manifest.permission.WRITE_EXTERNAL_STORAGE, desc = "方便用户下载存储需要的图片或文件")
    public void imageOnClickAccess() {
        resultLiveData.setValue(MOMENT_IMAGE_ONE_CLICK_ACCESS);//press download image

    }

    @Permissions(value = Manifest.permission.WRITE_EXTERNAL_STORAGE, desc = "方便用户下载存储需要的图片或文件")
    public void startSelectAllMode() {
        resultLiveData.setValue(MOMENT_IMAGE_SELECT_ALL);//press select_all mode
    }


    /**
     * 查询详情
     */
    public void queryMomentDetail(String lessonId) {
        model.queryMomentDetail(lessonId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MomentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is posted as soon as the request is subscribed; success or error
                        // follows, and normal completion returns the state to idle.
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(MomentResponse response) {
                        // The detail is set before success is posted, so observers reacting to the
                        // state find the data already present.
                        momentDetailLiveData.setValue(response);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * 查询视频方向
     */
    public void queryVideoDirection(String videoId, int videoType) {
        model.queryVideoDirection(videoId, videoType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<VideoDirectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(VideoDirectionResponse response) {
                        // Only a success updates videoDirectionLiveData; failure and completion
                        // change nothing, with no toast and no stateLiveData update.
                        videoDirectionLiveData.setValue(response);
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
