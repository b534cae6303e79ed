/*
 * Backs the audio and video lesson screens: each request method subscribes to a LessonModel call,
 * hands the subscription to this view model through doOnSubscribe, and most write the response
 * into their own LiveData field for the screens to observe. Click handlers from the layout do no
 * work themselves; they push a RESULT_ code into resultLiveData so the screen decides the action.
 * Only queryLessonDetail and checkCreateExaminePager drive stateLiveData; the other requests
 * update their field silently or only toast on failure. Collect and uncollect calls forward to the
 * inherited collectClassType and unCollectClassType.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.ExaminePagerResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.network.response.LessonExaminationResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.network.response.VideoDirectionResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：课程详情（音频、视频课程）
 */
public class LessonViewModel extends BaseViewModel {
    /**
     * Codes sent through resultLiveData by the layout's click handlers; the lesson screens handle
     * them in formatManagerControl.
     */
    public static final int RESULT_GO_PREV_15_SECOND = 1;
    /**
     * Codes run from 1 to 11 with no gaps or repeats; a new action needs an unused value and a
     * matching case where the screens read resultLiveData.
     */
    public static final int RESULT_PLAY_PREV_LESSON = 2;
    public static final int RESULT_PLAY_LESSON = 3;
    public static final int RESULT_PLAY_NEXT_LESSON = 4;
    public static final int RESULT_GO_NEXT_15_SECOND = 5;
    public static final int RESULT_SHARE_OR_EXAMINE = 6;
    public static final int RESULT_CHECK_EXAMINE = 7;
    public static final int RESULT_DOWNLOAD_SHARE = 8;
    public static final int RESULT_CHECK_BOOK = 9;
    public static final int RESULT_EXPAND_LESSON_DESC = 10;
    public static final int RESULT_CHANGE_AUDIO_SPEED = 11;

    /**
     * Set only from the success callback of queryLessonDetail and never cleared on failure, so an
     * earlier lesson stays in it.
     */
    public MutableLiveData<LessonDetailResponse> lessonDetailLiveData = new MutableLiveData<>();
    /**
     * Written only when the detail response and its data are both non-null; failures leave the
     * last value.
     */
    public MutableLiveData<Boolean> collectStatusLiveData = new MutableLiveData<>();
    public MutableLiveData<MusicListPlayResponse> bookPlayListLiveData = new MutableLiveData<>();
    public MutableLiveData<VideoDirectionResponse> videoDirectionLiveData = new MutableLiveData<>();
    public MutableLiveData<LessonExaminationResponse> lessonExamineLiveData = new MutableLiveData<>();
    public MutableLiveData<ExaminePagerResponse> examinePagerLivedata = new MutableLiveData<>();
    /**
     * LiveData keeps the last code, so an observer attached later, or re-attached after a
     * configuration change, receives that code again.
     */
    public MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    /**
     * Starts at 1.0f; nothing in this class writes it after construction.
     */
    public MutableLiveData<Float> audioSpeed = new MutableLiveData<>(1.0f);
    /**
     * Starts false together with the 展开全部 label in lessonDescSwitch; expandLessonDesc changes
     * neither, so whoever toggles one has to update the other.
     */
    public MutableLiveData<Boolean> expandLiveData = new MutableLiveData<>(false);
    public MutableLiveData<String> lessonDescSwitch = new MutableLiveData<>("展开全部");
    /**
     * One model instance per view model; every request method goes through it.
     */
    private LessonModel model = new LessonModel();

    public LessonViewModel(Application application) {
        super(application);
    }

    /**
     * Drives the page state: loading on subscribe, success or error on the result, then idle on
     * completion.
     */
    public void queryLessonDetail(String sectionId) {
        model.queryLessonDetail(sectionId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LessonDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe(d) stays first so BaseObserver still gets the
                        // Disposable before the loading state is posted.
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(LessonDetailResponse data) {
                        // setValue, unlike postValue, delivers synchronously and must run on the
                        // main thread, so these callbacks rely on the observableToMain step having
                        // switched threads.
                        lessonDetailLiveData.setValue(data);
                        // The data is published before the success state, so an observer reacting
                        // to success already sees the new detail.
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // Shows the failure message as a short toast before marking the page as
                        // errored.
                        ToastUtils.showShort(message);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        // Completion ends in idle, replacing the success state posted in
                        // onSuccess.
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * The collect state is the favorite flag of the section detail.
     */
    public void queryLessonCollectStatus(String sectionId) {
        // Issues the same request as queryLessonDetail but keeps only the favorite flag, without
        // touching stateLiveData or showing errors, so it refreshes just that flag without the
        // loading state of a full detail load.
        model.queryLessonDetail(sectionId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LessonDetailResponse>() {
                    @Override
                    protected void onSuccess(LessonDetailResponse data) {
                        // Both null checks cover a success response with no body, in which case
                        // the previous flag stays.
                        if (data != null && data.getData() != null) {
                            collectStatusLiveData.setValue(data.getData().isFavorite());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                    }
                });
    }

    /**
     * Failures only toast, leaving the previous list in bookPlayListLiveData.
     */
    public void getBookPlayList(String bookId) {
        model.getBookPlayList(bookId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<MusicListPlayResponse>() {
                    @Override
                    protected void onSuccess(MusicListPlayResponse data) {
                        bookPlayListLiveData.setValue(data);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Failures are swallowed, so observers of lessonExamineLiveData simply get no update.
     */
    public void queryLessonExamination(String sectionId) {
        model.queryLessonExamination(sectionId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LessonExaminationResponse>() {
                    @Override
                    protected void onSuccess(LessonExaminationResponse data) {
                        lessonExamineLiveData.setValue(data);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                    }
                });
    }

    /**
     * The type argument goes to the model unchanged; failures leave videoDirectionLiveData as it
     * was.
     */
    public void queryVideoDirection(String sectionId, int type) {
        model.queryVideoDirection(sectionId, type)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<VideoDirectionResponse>() {
                    @Override
                    protected void onSuccess(VideoDirectionResponse data) {
                        videoDirectionLiveData.setValue(data);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                    }
                });
    }

    /**
     * A failure posts null, which the screens show as "试卷生成失败".
     */
    public void checkCreateExaminePager(String sectionId) {
        // Posts loading at subscribe like queryLessonDetail but never posts success; both outcomes
        // end in idle, a failure through onFailure and a normal end through onComplete.
        model.checkCreateExaminePager(sectionId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<ExaminePagerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(ExaminePagerResponse data) {
                        examinePagerLivedata.setValue(data);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // Null replaces the old value, so an earlier successful paper is not shown
                        // again as if this request had succeeded.
                        examinePagerLivedata.setValue(null);
                        stateLiveData.postIdle();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * Sent the same way as BookViewModel.clickBookDetailRecord; every result is ignored.
     */
    public void clickBookDetailRecord(String bookId, String fileId, String sectionId, String streamClassId) {
        // Keys are the request field names; the last parameter, streamClassId, is sent under the
        // key trainingClassId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("fileId", fileId);
        params.put("sectionId", sectionId);
        params.put("trainingClassId", streamClassId);

        model.clickBookDetailRecord(params)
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

    //收藏课程
    public void collectBook(String sectionId) {
        // Fixed type 7; collectList passes a caller-chosen type to the same collectClassType, so
        // collectBook(id) equals collectList(id, 7).
        collectClassType(7, sectionId);
    }

    public void unCollectBook(String sectionId) {
        // Same fixed type 7 as collectBook, so a collect and uncollect pair must use matching
        // types.
        unCollectClassType(7, sectionId);
    }

    public void collectList(String sectionId, int type) {
        collectClassType(type, sectionId);
    }

    public void unCollectList(String sectionId, int type) {
        unCollectClassType(type, sectionId);
    }

    /* The layout's click handlers. setValue dispatches even when the code is unchanged, so repeated
     * taps each reach the observer. */

    public void goPrev15Second() {
        // Each handler only sets a code; the 15-second seek itself happens in the screen's
        // observer.
        resultLiveData.setValue(RESULT_GO_PREV_15_SECOND);
    }

    public void playPrevLesson() {
        resultLiveData.setValue(RESULT_PLAY_PREV_LESSON);
    }

    public void playLesson() {
        resultLiveData.setValue(RESULT_PLAY_LESSON);
    }

    public void playNextLesson() {
        resultLiveData.setValue(RESULT_PLAY_NEXT_LESSON);
    }

    public void goNext15Second() {
        resultLiveData.setValue(RESULT_GO_NEXT_15_SECOND);
    }

    public void clickShareOrExamine() {
        resultLiveData.setValue(RESULT_SHARE_OR_EXAMINE);
    }

    public void checkExamineStatus() {
        resultLiveData.setValue(RESULT_CHECK_EXAMINE);
    }

    public void downLoadShare() {
        resultLiveData.setValue(RESULT_DOWNLOAD_SHARE);
    }

    public void checkBookStatus() {
        resultLiveData.setValue(RESULT_CHECK_BOOK);
    }

    public void expandLessonDesc() {
        resultLiveData.setValue(RESULT_EXPAND_LESSON_DESC);
    }

    public void changeAudioSpeed() {
        // Leaves audioSpeed unchanged; only the code is sent.
        resultLiveData.setValue(RESULT_CHANGE_AUDIO_SPEED);
    }
}
