/*
 * Fetches one special topic by its number and publishes the response through bookDetail, reporting
 * loading, success, error and idle on stateLiveData. The constructor fixes two image resize style
 * strings, one square and one 97 by 74, and every query sends both with the topic number.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LessonModel;
import com.telnetec.tool.network.response.SpecialResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：专题
 */
public class SpecialViewModel extends BaseViewModel {
    public MutableLiveData<String> lessonDesc = new MutableLiveData<>();
    public MutableLiveData<String> lessonDescSwitch = new MutableLiveData<>();
    /**
     * Initialised to false in the constructor, so readers get false rather than null before
     * anything else sets it.
     */
    public MutableLiveData<Boolean> expand;
    public MutableLiveData<SpecialResponse> bookDetail;
    public String subjectStyle;
    public String bookStyle;
    private LessonModel model = new LessonModel();

    public SpecialViewModel(Application application) {
        super(application);
        expand = new MutableLiveData<>();
        expand.setValue(false);
        bookDetail = new MutableLiveData<>();
        int size = ScreenUtil.dpToPx(120);
        int height = ScreenUtil.dpToPx(74);
        int width = ScreenUtil.dpToPx(97);
        // Height is given before width; bookStyle puts the 74 dp height in h_ and the 97 dp width
        // in w_, so swapping the two variables would change the requested shape.
        subjectStyle = "image/resize,h_" + size + ",w_" + size + ",m_lfit";
        bookStyle = "image/resize,h_" + height + ",w_" + width + ",m_lfit";
    }

    public void querySpecialDetail(String specialNumber) {
        // subjectStyle and bookStyle are plain public fields read per call, so changes to them
        // affect only later requests.
        model.querySpecialDetail(specialNumber, subjectStyle, bookStyle)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<SpecialResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(SpecialResponse data) {
                        bookDetail.setValue(data);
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
