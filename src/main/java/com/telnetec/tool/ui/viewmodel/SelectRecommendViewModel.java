/*
 * Loads one page of a recommended-lesson list and publishes it through recommendLiveData, with
 * stateLiveData tracking loading, success, error and idle. The constructor builds a resize style
 * string once from the screen width. querySelectRecommendList sends that string and pageCurrent to
 * LessonModel, and the observer writes the response back.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.RecommendLessonResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：榜单
 */
public class SelectRecommendViewModel extends BaseViewModel {
    public MutableLiveData<RecommendLessonResponse> recommendLiveData;
    public MutableLiveData<String> coverStyle;
    /**
     * Read on every query and never changed here, so callers set the page before calling
     * querySelectRecommendList; it starts at 0.
     */
    public int pageCurrent = 0;
    private LessonModel model = new LessonModel();

    public SelectRecommendViewModel(Application application) {
        super(application);
        coverStyle = new MutableLiveData<>();
        // This is integer arithmetic: a width value of 375 gives (375 - 32 - 15) / 2 = 164 before
        // dpToPx, and 376 also gives 164 because the half is truncated.
        int size = ScreenUtil.dpToPx((ScreenUtil.getScreenWidth() - 32 - 15) / 2);
        coverStyle.setValue("image/resize,h_" + size + ",w_" + size + ",m_lfit");
        recommendLiveData = new MutableLiveData<>();
    }

    public void querySelectRecommendList() {
        // coverStyle is read at call time, so a later change to its value affects only the next
        // request.
        model.querySelectRecommend(pageCurrent, coverStyle.getValue())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<RecommendLessonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(RecommendLessonResponse data) {
                        // setValue requires the main thread, so this relies on observableToMain
                        // delivering results there.
                        recommendLiveData.setValue(data);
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
}
