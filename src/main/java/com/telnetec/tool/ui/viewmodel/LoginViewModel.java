/*
 * Backs the login screen with input fields for phone, SMS code, password and msgId, and two tab
 * entries for SMS login and account login. The SMS path depends on call order: sendMsgCode or
 * sendImgCode stores the server's msgId, and loginBySms later sends it together with phone and the
 * typed code. loginByPwd is the only call that drives the inherited stateLiveData. Each login path
 * has its own result LiveData. Failures toast the message and publish the numeric code on
 * errorLiveData.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.bean.TabEntity;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.LoginModel;
import com.telnetec.tool.network.response.CheckAgentResponse;
import com.telnetec.tool.network.response.CreateImgCodeResponse;
import com.telnetec.tool.network.response.LoginResponse;
import com.telnetec.tool.network.response.PhoneSMSResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginViewModel extends BaseViewModel {
    /**
     * Starts as false so observers get a defined value before the screen changes it.
     */
    public MutableLiveData<Boolean> isShowSoftKeyBoard;
    public MutableLiveData<String> phone;
    public MutableLiveData<String> sms;
    public MutableLiveData<String> pwd;
    /**
     * Written by sendMsgCode and sendImgCode from the SMS response and read by loginBySms. It
     * stays null until one of those succeeds.
     */
    public MutableLiveData<String> msgId;
    public MutableLiveData<String> enviromentName;      //当前环境类型名称
    public MutableLiveData<Boolean> isShowChangeDomain; //是否显示切换环境
    public MutableLiveData<LoginResponse> loginBySmsLiveData;
    public MutableLiveData<LoginResponse> loginByPwdLiveData;
    /**
     * Shared by sendMsgCode and sendImgCode, so observers cannot tell which call produced a value.
     */
    public MutableLiveData<PhoneSMSResponse> smsCodeLiveData = new MutableLiveData<>();
    public MutableLiveData<CreateImgCodeResponse> imgCodeLiveData = new MutableLiveData<>();
    /**
     * Written only by sendImgCode on failure, and carries the server message rather than a code.
     */
    public MutableLiveData<String> imgCodeErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<CheckAgentResponse> checkAgentLiveData;
    /**
     * Receives the failure code from both login calls through setValue, so those callbacks must
     * run on the main thread.
     */
    public MutableLiveData<Integer> errorLiveData;
    /**
     * Starts as false and is not changed anywhere in this class.
     */
    public MutableLiveData<Boolean> isCheck;
    public MutableLiveData<Boolean> dbSourceLiveData;

    //Tab
    public ArrayList<CustomTabEntity> mTabEntities;

    private LoginModel model;

    public LoginViewModel(@NonNull Application application) {
        super(application);

        isShowSoftKeyBoard = new MutableLiveData<>();
        isShowSoftKeyBoard.setValue(false);

        phone = new MutableLiveData<>();
        sms = new MutableLiveData<>();
        pwd = new MutableLiveData<>();
        msgId = new MutableLiveData<>();
        enviromentName = new MutableLiveData<>();
        isShowChangeDomain = new MutableLiveData<>();
        loginBySmsLiveData = new MutableLiveData<>();
        loginByPwdLiveData = new MutableLiveData<>();
        checkAgentLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        isCheck = new MutableLiveData<>();
        isCheck.setValue(false);
        // Starts as true, so the environment switch is shown unless the screen hides it.
        isShowChangeDomain.setValue(true);

        // Index 0 is the SMS tab and index 1 the account tab. Both pass 0 for the two int
        // arguments of TabEntity.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(application.getString(R.string.login_by_sms), 0, 0));
        mTabEntities.add(new TabEntity(application.getString(R.string.login_by_account), 0, 0));

        model = new LoginModel();
        dbSourceLiveData = new MutableLiveData<>();
    }

    /**
     * Reads phone, msgId and sms when called. Any of them still null is sent as a null map value,
     * so msgId must first come from a successful sendMsgCode or sendImgCode.
     */
    public void loginBySms() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone.getValue());
        params.put("msgId", msgId.getValue());
        params.put("verificationCode", sms.getValue());

        model.loginBySms(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull LoginResponse loginResponse) {
                        loginBySmsLiveData.postValue(loginResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        // The code is published after the toast, so an observer can tell apart
                        // failure kinds that share the same message.
                        errorLiveData.setValue(code);
                    }
                });
    }

    public void loginByPwd() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone.getValue());
        // pwd must be non-null here because trim is called on it. Surrounding spaces are removed,
        // so "  abc " is sent as "abc", while phone is sent as typed.
        params.put("password", pwd.getValue().trim());

        model.loginByPwd(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Only this login call posts loading, so loginBySms runs without any
                        // progress state.
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull LoginResponse loginResponse) {
                        // Success is posted before the response is handed on through
                        // loginByPwdLiveData.
                        stateLiveData.postSuccess();
                        loginByPwdLiveData.postValue(loginResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Failure returns the state to idle rather than error, so the loading view
                        // clears and the form can be used again.
                        stateLiveData.postIdle();
                        ToastUtils.showShort(msg);
                        errorLiveData.setValue(code);
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void sendMsgCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone.getValue());
        // type 1 and isNewVersion true are sent as fixed values; the only variable input is phone.
        params.put("type", 1);
        params.put("isNewVersion", true);

        model.sendMsgCode(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<PhoneSMSResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull PhoneSMSResponse phoneSMSResponse) {
                        // msgId is set synchronously before the response is posted, so an observer
                        // reacting to smsCodeLiveData already finds the new id. This requires
                        // phoneSMSResponse.data to be non-null.
                        msgId.setValue(phoneSMSResponse.data.msgId);

                        smsCodeLiveData.postValue(phoneSMSResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 获取图形验证码
     */
    public void createImgCode() {
        // Sends phone alone. The image code result comes back only through imgCodeLiveData.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone.getValue());

        model.createImgCode(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<CreateImgCodeResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull CreateImgCodeResponse createImgCodeResponse) {
                        // Failures toast but leave imgCodeLiveData unchanged.
                        imgCodeLiveData.postValue(createImgCodeResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void sendImgCode(String imgCode) {
        // Calls the same endpoint as sendMsgCode with imgCode added. On failure msg is also
        // published through imgCodeErrorLiveData, using setValue on the main thread.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone.getValue());
        params.put("type", 1);
        params.put("isNewVersion", true);
        // imgCode is the only key beyond those sendMsgCode sends. A null imgCode is sent as a null
        // value rather than being left out.
        params.put("imgCode", imgCode);

        model.sendMsgCode(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<PhoneSMSResponse>() {
                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull PhoneSMSResponse phoneSMSResponse) {
                        // The same ordering as in sendMsgCode holds: the id is stored before
                        // smsCodeLiveData is posted.
                        msgId.setValue(phoneSMSResponse.data.msgId);
                        smsCodeLiveData.postValue(phoneSMSResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        imgCodeErrorLiveData.setValue(msg);
                    }
                });
    }

    /**
     * Passes phone directly rather than in a map. Failures toast without setting errorLiveData, so
     * observers of that field learn nothing from this call.
     */
    public void checkUserAgent() {
        model.checkUserAgent(phone.getValue())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<CheckAgentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(@io.reactivex.annotations.NonNull CheckAgentResponse checkAgentResponse) {
                        checkAgentLiveData.postValue(checkAgentResponse);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

}
