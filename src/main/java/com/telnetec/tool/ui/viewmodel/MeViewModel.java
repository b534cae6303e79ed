/*
 * Backs a profile-style screen. Each public query method sends one request through a model object,
 * passes it through the shared RxUtils transformers, and publishes the outcome into a
 * MutableLiveData field that the screen observes. The constructor must create every LiveData
 * before any query runs, because the callbacks write straight into those fields. The queries do
 * not depend on each other and can run in any order. Each request built here passes its Disposable
 * to the view model itself through doOnSubscribe, while whitelist status goes through the parent's
 * getWhiteList.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.AppSystemModel;
import com.telnetec.tool.network.model.LearnReocrdModel;
import com.telnetec.tool.network.model.MessageModel;
import com.telnetec.tool.network.response.AiResponse;
import com.telnetec.tool.network.response.AppUpdateResponse;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.LearnPrizeResponse;
import com.telnetec.tool.network.response.LearnRecordResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.NewGuyLessonResponse;
import com.telnetec.tool.network.response.NextMedalWordResponse;
import com.telnetec.tool.network.response.SubMessageResponse;
import com.telnetec.tool.utils.AppUtil;
import com.telnetec.tool.utils.RxUtils;

import io.reactivex.disposables.Disposable;

public class MeViewModel extends ShareViewModel {

    /**
     * Model for the update check and the AI capability query; the learning and message models are
     * assigned in the constructor instead.
     */
    private AppSystemModel appModel = new AppSystemModel();
    public MutableLiveData<String> realName = new MutableLiveData<>();
    public MutableLiveData<Boolean> isZongAgent = new MutableLiveData<>();//是否为总代
    public MutableLiveData<Boolean> isFirstAgent = new MutableLiveData<>();//是否为一级代理

    public MutableLiveData<Boolean> isShowChangeDomain;//是否显示域名切换按钮
    public MutableLiveData<String> enviromentName;

    public MutableLiveData<String> versionName;

    /**
     * Java runs field initializers after super() and before this body, so appModel, realName and
     * the two agent flags already exist here. The body only has to create the fields that are
     * declared without an initializer, and their later position in the class does not matter.
     */
    public MeViewModel(@NonNull Application application) {
        super(application);
        // The agent flags start as false so observers get a definite value before anything else
        // sets them.
        isZongAgent.setValue(false);
        isFirstAgent.setValue(false);
        isShowChangeDomain = new MutableLiveData<>();
        enviromentName = new MutableLiveData<>();
        versionName = new MutableLiveData<>();
        // The version name is read through the application singleton rather than the constructor
        // argument, and is shown with a "v" prefix, so a version name X is displayed as "vX".
        String subVersion =  AppUtil.getVersionName(MTApplication.getInstance()) + "";
        versionName.setValue("v" + subVersion);
        // The domain-switch button is enabled from construction, and nothing in this class sets it
        // to false.
        isShowChangeDomain.setValue(true);

        msgModel = new MessageModel();
        learnModel = new LearnReocrdModel();
        messageLiveData = new MutableLiveData<>();
        learnRecordLiveData = new MutableLiveData<>();
        learnPrizeLiveData = new MutableLiveData<>();
        showMedalEntrance = new MutableLiveData<>();
        isShowMedalEntrance = new MutableLiveData<>();
        // The medal entrance starts hidden; this class never updates isShowMedalEntrance again,
        // and the switch query writes to showMedalEntrance instead.
        isShowMedalEntrance.setValue(false);
        nextMedalWordLiveData = new MutableLiveData<>();
        showMMEntranceLiveData = new MutableLiveData<>();
        appUpdateLiveData = new MutableLiveData<>();
        aiLiveData = new MutableLiveData<>();
        inWhiteListLiveData = new MutableLiveData<>();
    }

    /**
     * 消息相关
     */
    private MessageModel msgModel;
    public MutableLiveData<MessageResponse> messageLiveData;

    /**
     * 学习记录model
     */
    private LearnReocrdModel learnModel;
    /**
     * 学习记录
     */
    public MutableLiveData<LearnRecordResponse> learnRecordLiveData;
    /**
     * 学习奖牌和奖杯数量
     */
    public MutableLiveData<LearnPrizeResponse> learnPrizeLiveData;
    /**
     * 勋章入口开关
     */
    public MutableLiveData<NewGuyLessonResponse> showMedalEntrance;

    /**
     * 是否显示勋章入口
     */
    public MutableLiveData<Boolean> isShowMedalEntrance;

    /**
     * 下一个奖牌
     */
    public MutableLiveData<NextMedalWordResponse> nextMedalWordLiveData;

    /**
     * Marks messages as read on the server and ignores the outcome: every callback is empty, so no
     * LiveData changes on success or failure.
     */
    public void changeMsgRead(){
        msgModel.changeMsgRead().compose(RxUtils.observableToMain())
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

    public MutableLiveData<BaseBooleanResponse> showMMEntranceLiveData;

    public MutableLiveData<AppUpdateResponse> appUpdateLiveData;

    /**
     * 查询学习记录
     */
    public void queryLearnRecord(){
        // Stores the learning record in learnRecordLiveData on success; a failed call leaves the
        // previous value in place.
        learnModel.queryLearnRecord().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LearnRecordResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(LearnRecordResponse result) {
                        // setValue must run on the main thread, so this relies on observableToMain
                        // delivering results there; the update and AI callbacks below use
                        // postValue, which works from any thread.
                        learnRecordLiveData.setValue(result);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询奖牌和奖杯数量
     */
    public void queryLearnPrizeCount(){
        // Same pattern for medal and trophy counts: success replaces learnPrizeLiveData, failure
        // keeps the previous counts.
        learnModel.queryLearnPrizeCount().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LearnPrizeResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(LearnPrizeResponse result) {
                        learnPrizeLiveData.setValue(result);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询奖章开关状态
     */
    public void queryMeadlSwitch(){
        // Unlike the record and prize queries, this one sets showMedalEntrance to null on failure,
        // so observers must treat null as a possible value.
        learnModel.queryMeadlSwitch().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<NewGuyLessonResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(NewGuyLessonResponse result) {
                        showMedalEntrance.setValue(result);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        showMedalEntrance.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询下个奖牌的文字
     */
    public void queryNextMedalWords(){
        // Also sets nextMedalWordLiveData to null on failure, so old text is not left showing
        // after an error.
        learnModel.queryNextMedalWords().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<NextMedalWordResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(NextMedalWordResponse result) {
                        nextMedalWordLiveData.setValue(result);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        nextMedalWordLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询白名单
     */
    public void checkWhiteList(){
        // Success lands in showMMEntranceLiveData, not inWhiteListLiveData, which only
        // queryInWhiteList fills. A failure changes neither field.
        learnModel.checkWhiteList().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseBooleanResponse>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onSuccess(BaseBooleanResponse result) {
                        showMMEntranceLiveData.setValue(result);

                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds only the inner AI bean, not the whole response.
     */
    public MutableLiveData<AiResponse.AiBean> aiLiveData ;

    /**
     * app是否可更新
     */
    public void appCheckUpdate(){
        // Posts only when the response, its data and the new version are all present. An empty
        // result or a failed request posts nothing, so appUpdateLiveData keeps whatever it held
        // before.
        appModel.appCheckUpdate().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<AppUpdateResponse>() {

                    @Override
                    protected void onSuccess(AppUpdateResponse result) {
                        if (result != null && result.getData() != null && result.getData().getNewVersion() != null) {
                            appUpdateLiveData.postValue(result);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {

                    }

                });
    }

    /**
     * 查询是否有AI能力
     */
    public void appCheckAIPermissiom(){
        // On success, posts the inner data bean if it is present, and posts nothing if the data is
        // null, keeping the old value. On failure it posts null.
        appModel.getRobotInfo().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<AiResponse>() {

                    @Override
                    protected void onSuccess(AiResponse result) {
                        if (result != null && result.getData() != null) {
                            aiLiveData.postValue(result.getData());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        aiLiveData.postValue(null);
                    }

                });
    }

    public MutableLiveData<Boolean> inWhiteListLiveData;

    /**
     * Delegates to the parent's getWhiteList and forwards the boolean it receives into
     * inWhiteListLiveData. postValue is used so the callback may arrive on any thread.
     */
    public void queryInWhiteList() {
        getWhiteList(hasPremission -> {
            inWhiteListLiveData.postValue(hasPremission);
            // The callback type needs a return value, so null is returned only to satisfy it.
            return null;
        });
    }

}
