/*
 * Runs the phone login screen, where one input field serves both SMS-code login (tab 0) and
 * password login (other tabs). Sending an SMS code may first require a graphic captcha shown in an
 * overlay, and every server result comes back through view-model LiveData observers that update
 * the UI. Login checks the agreement flag, then asks the view model whether the phone belongs to
 * an agent; only a positive answer starts SMS or password login. The login response is stored and,
 * when it carries API and H5 URLs, MainActivity opens. Until the user accepts, a loop of three
 * privacy dialogs appears; accepting initializes push, crash reporting and customer service, then
 * requests storage permission.
 */
package com.telnetec.tool.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.CheckNet;
import com.telnetec.tool.aop.Permissions;
import com.telnetec.tool.aop.PermissionsAspect;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.constans.DomainUrl;
import com.telnetec.tool.databinding.ActivityLoginBinding;
import com.telnetec.tool.manager.ManualCustomerServiceManager;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.LoginResponse;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.dialog.PrivacyDialog;
import com.telnetec.tool.ui.viewmodel.LoginViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.AndroidBug5497Workaround;
import com.telnetec.tool.utils.BitmapUtil;
import com.telnetec.tool.utils.CountDownTimerUtil;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.SoftKeyBoardListener;
import com.telnetec.tool.utils.TextValidateUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.view.PasswordView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> implements PasswordView.PasswordListener {
    /**
     * The three builders form a loop: first cancel leads to second, second cancel leads to third,
     * third cancel finishes the activity, and confirm on second or third returns to the first.
     */
    private PrivacyDialog.Builder theFirstDialog;
    private CommonCenterNoTitleDialog.Builder theSecondDialog,theThirdDialog;
    private boolean isHighAgent = false;
    private String msgCodeText;//图形验证码的内容

    /**
     * PasswordView callback for the captcha input; when finish is true the captcha is sent with
     * sendImgCode, but only if the current phone passes checkMobile.
     */
    @Override
    public void passwordChange(String text, boolean finish) {
        msgCodeText = text;
       if(finish){
           boolean phoneIsOK = TextValidateUtil.checkMobile(viewModel.phone.getValue());
           if (phoneIsOK) {
               viewModel.sendImgCode(text);
           } else {
               ToastUtils.showShort(R.string.toast_please_correct_phone);
           }
       }
    }

    @Override
    public void passwordComplete() {}

    @Override
    public void keyEnterPress(String password, boolean isKeyboardShow) {}

    /**
     * Handler object bound through setPresenter in initData; the layout's bindings call these
     * methods.
     */
    public class Presenter {
        /**
         * 登陆
         */
        @SingleClick
        @CheckNet
        public void loginIn() {
            // isAllEmpty returns true only when both phone and code/password fields have text, so
            // with either empty the tap does nothing.
            if (isAllEmpty()) {
                // getValue() is unboxed here, so isCheck must already hold a value or this throws.
                if (!viewModel.isCheck.getValue()) {
                    ToastUtils.showShort(R.string.toast_please_read_and_agree);
                    return;
                } else {
                    // Only starts the agent check; the actual login call is made in the
                    // checkAgentLiveData observer.
                    viewModel.checkUserAgent();
                }
            }
        }

        /**
         * 短信验证 按钮
         */
        @SingleClick
        @CheckNet
        public void sendSMS() {
            // Clears any earlier code so a stale SMS code is not reused with the new request.
            viewModel.sms.setValue("");
            boolean phoneIsOK;
            // Empty or invalid numbers are rejected locally with a toast and no request is sent.
            if (ObjectUtils.isEmpty(viewModel.phone.getValue()) || !TextValidateUtil.checkMobile(viewModel.phone.getValue())) {
                phoneIsOK = false;
            }else {
                phoneIsOK = true;
            }
            if (phoneIsOK ) {
                // The reply lands in smsCodeLiveData: an empty msgId opens the captcha overlay,
                // otherwise the countdown starts.
                viewModel.sendMsgCode();
            } else {
                ToastUtils.showShort(R.string.toast_please_correct_phone);
            }
        }

        /**
         * 关闭图形验证码弹框
         */
        public void closeDialog(){
            // Undoes the focus lock that smsCodeLiveData puts on the phone field while the overlay
            // is up.
            binding.edPhone.setFocusable(true); //设置输入框可聚焦
            binding.edPhone.setFocusableInTouchMode(true);//设置输入框可聚
            binding.dialogRoot.setVisibility(View.GONE);
        }

        /**
         * 切换图形验证码
         */
        @SingleClick
        public void changeImgCode() {
            // A new captcha image is requested only for a valid phone; the image arrives through
            // imgCodeLiveData.
            boolean phoneIsOK = TextValidateUtil.checkMobile(viewModel.phone.getValue());
            if (phoneIsOK) {
                viewModel.createImgCode();
            } else {
                ToastUtils.showShort(R.string.toast_please_correct_phone);
            }
        }


        /**
         * 测试环境切换入口
         */
        @SingleClick
        public void changeDomain() {
            startActivity(EnvironmentChangeActivity.class);
        }

        public void onCheck() {
            // Flips the agreement flag; like loginIn, this needs isCheck to hold a non-null value.
            viewModel.isCheck.setValue(!viewModel.isCheck.getValue());
        }

        public void gotoUserWebView() {
            // Web type 6 opens the user agreement and 7 the privacy policy, the same codes the
            // privacy dialog uses.
            startWebAct(getString(R.string.user_agreement), 6);
        }

        public void gotoPrivateWebView() {
            startWebAct(getString(R.string.private_agreement), 7);
        }

    }

    @Override
    public void initParam() {

    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    public void initData() {
        super.initData();
        Glide.with(this).load(R.drawable.logintou).into(binding.ivImage);
        //调节xml的根布局  防止键盘弹起时，底部失去焦点时依然被挤向上方
        AndroidBug5497Workaround.assistActivity(this);
        // The status bar height becomes the bottom layout's bottom margin.
        int standBar = ImmersionBar.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llBottomLayout.getLayoutParams();
        layoutParams.bottomMargin = standBar;
        binding.setPresenter(new Presenter());
        binding.tl1.setTabData(viewModel.mTabEntities);

        binding.tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is SMS-code mode; any other tab is password mode.
                initEditPwd(position == 0);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // initEditPwd(true) is called directly so the field is set up for SMS mode regardless of
        // whether selecting the tab fires the listener.
        binding.tl1.setCurrentTab(0);
        initEditPwd(true);

        // One watcher serves both fields and only adjusts the login button's opacity.
        binding.edPhone.addTextChangedListener(edWather);
        binding.edPwd.addTextChangedListener(edWather);

        binding.changeLoginPasswordView.setPasswordListener(this);
        binding.changeLoginPasswordView.postInvalidate();

        // Shows the privacy dialog chain unless acceptance was already saved.
        initThirdDialog();

        // 解决键盘盖住输入框的问题
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        // Keyboard show and hide both go through switchSoftKeyBoard.
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                switchSoftKeyBoard(true);
            }

            @Override
            public void keyBoardHide(int height) {
                switchSoftKeyBoard(false);
            }
        });
    }

    /**
     * 键盘切换
     */
    private void switchSoftKeyBoard(boolean open) {
        // Publishes the keyboard state, then after 100 ms scrolls the layout to y=1000 when open
        // or back to 0 when closed, letting the resize from the keyboard happen first.
        viewModel.isShowSoftKeyBoard.setValue(open);
        binding.scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollLayout.scrollTo(0, open ? 1000 : 0);
            }
        }, 100);
    }

    private void initThirdDialog() {
        // Once acceptance is saved this returns at once, so the dialogs appear only until the user
        // agrees.
        if (UserInfoUtil.getIsShowPrivatyGuide()) {
            return;
        }
        // Null checks let repeated calls reuse the same builders instead of stacking new ones.
        if (theFirstDialog == null) {
            theFirstDialog = new PrivacyDialog.Builder(this);
            theFirstDialog.setOnCommonListener(new PrivacyDialog.Builder.CommonListener() {
                @Override
                public void onCancel() {
                    theFirstDialog.dismiss();
                    // theSecondDialog is built further down in this same method before any dialog
                    // is shown, so it is set by the time a user can cancel.
                    theSecondDialog.show();
                }

                @Override
                public void onComfirm() {
                    // When MTApplication.isNeedCheat is true, SDK setup and the permission request
                    // are skipped, yet acceptance is still saved.
                    if(!MTApplication.isNeedCheat) {
                        JPushInterface.setDebugMode(false);
                        JPushInterface.init(getApplication());
                        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); // Bugly
                        ManualCustomerServiceManager.INSTANCE.configApp(getApplication());//人工客服初始化
                        getPermission();
                    }
                    // This saved flag makes every later initThirdDialog call return early.
                    UserInfoUtil.saveIsShowPrivatyGuide(true);
                    theFirstDialog.dismiss();
                }

                @Override
                public void onClickPrivacy() {
                    startWebAct(getString(R.string.private_agreement), 7);
                }

                @Override
                public void onClickUser() {
                    startWebAct(getString(R.string.user_agreement), 6);
                }
            });
        }

        if (theSecondDialog == null) {
            theSecondDialog = new CommonCenterNoTitleDialog.Builder(this);
            theSecondDialog.setMessage("您需要同意本隐私政策才能继续使用美兔，若您不同意隐私政策，很遗憾我们将无法为您提供服务。")
                    .changeContentGravity(Gravity.LEFT)
                    .changeCancelmText("仍不同意")
                    .changeConfirmText("查看")
                    .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                        @Override
                        public void onCancel() {
                            theSecondDialog.dismiss();
                            theThirdDialog.show();
                        }

                        @Override
                        public void onComfirm() {
                            theSecondDialog.dismiss();
                            theFirstDialog.show();
                        }
                    });
        }

        if (theThirdDialog == null) {
            theThirdDialog = new CommonCenterNoTitleDialog.Builder(this);
            theThirdDialog.setMessage("要不要再考虑一下？")
                    .changeCancelmText("退出应用")
                    .changeConfirmText("再次查看")
                    .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                        @Override
                        public void onCancel() {
                            // Exiting here only finishes the activity without saving acceptance,
                            // so the chain shows again on the next launch.
                            finish();
                        }

                        @Override
                        public void onComfirm() {
                            theThirdDialog.dismiss();
                            theFirstDialog.show();
                        }
                    });
        }

        // The chain always begins with the first dialog.
        theFirstDialog.show();
    }

    @Permissions(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, desc = "方便用户下载存储需要的图片或文件")
    private void getPermission() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        JoinPoint joinPoint = Factory.makeJP(factory.makeSJP("method-execution", factory.makeMethodSig("2", "getPermission",
                "com.telnetec.tool.ui.activity.LoginActivity", "", "", "", "void"), 355), this, this);
        try {
            // The annotation is looked up reflectively by the name "getPermission", so renaming
            // the method makes this throw NoSuchMethodException, surfacing as a RuntimeException.
            PermissionsAspect.aspectOf().aroundJoinPoint(new GetPermissionClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648),
                    LoginActivity.class.getDeclaredMethod("getPermission").getAnnotation(Permissions.class));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * getPermission 的原始方法体，权限申请由 PermissionsAspect 完成
     */
    static final void doGetPermission(LoginActivity activity, JoinPoint point) {
    }

    /**
     * 跳转web页面
     */
    private void startWebAct(String title, int type) {
        // WebActivity gets the web type (6 or 7 in this class), the title and showRightIcon set to
        // false.
        Bundle bundle = new Bundle();
        bundle.putInt("webType", type);
        bundle.putString("title", title);
        bundle.putBoolean("showRightIcon", false);
        startActivity(WebActivity.class, bundle);
    }

    /**
     * 获取输入框是否都不为空
     *
     * @return 是否都不为空
     */
    private boolean isAllEmpty() {
        // Reads the EditTexts directly rather than the view model, so the check reflects the
        // visible field on either tab.
        String phone = binding.edPhone.getText().toString();
        String pwd = binding.edPwd.getText().toString();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phone)) {
            return true;
        }
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    /**
     * 要不要执行沉浸式头
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //短信验证码获取
        viewModel.smsCodeLiveData.observe(this, listBaseResponse -> {
            // An empty msgId means the server wants a graphic captcha: the imgCode string is
            // turned into a bitmap, the overlay is shown, the captcha input is cleared and
            // focused, and the phone field is locked.
            if (ObjectUtils.isEmpty(listBaseResponse.data.msgId)) {
                //显示图片
                Bitmap bitmap = BitmapUtil.convertStringToIcon(listBaseResponse.data.imgCode);
                binding.dialogRoot.setVisibility(View.VISIBLE);
                binding.lineHorizontal.setImageBitmap(bitmap);
                binding.changeLoginPasswordView.clearData();
                binding.changeLoginPasswordView.requestFocus();

                binding.edPhone.setFocusable(false); // 设置输入框不可聚焦，即失去焦点和不能被点击
                binding.edPhone.setFocusableInTouchMode(false); // 设置输入框不可聚

            } else {//开始倒计时
                // Otherwise the SMS was sent: the code is cleared, the overlay hidden, the phone
                // field unlocked and the resend countdown started.
                viewModel.sms.setValue("");
                binding.dialogRoot.setVisibility(View.GONE);

                binding.edPhone.setFocusable(true); // 设置输入框可聚焦
                binding.edPhone.setFocusableInTouchMode(true);// 设置输入框可聚

                binding.changeLoginPasswordView.clearData();
                startTime();
                ToastUtils.showShort(R.string.send_msg);
            }
        });

        viewModel.imgCodeLiveData.observe(this, listBaseResponse -> {
            // The image is replaced only when data is non-empty and the base response code equals
            // the string "200"; otherwise the old image stays.
            if (!ObjectUtils.isEmpty(listBaseResponse.getData())){
                if(listBaseResponse.getBaseResponse().getCode().equals("200")){
                    Bitmap bitmap = BitmapUtil.convertStringToIcon(listBaseResponse.getData());
                    binding.lineHorizontal.setImageBitmap(bitmap);
                }
            }
        });

        //短信验证码获取 失败
        viewModel.imgCodeErrorLiveData.observe(this, listBaseResponse -> {
            // On error the captcha input is cleared and, for a valid phone, a fresh captcha is
            // requested.
            binding.changeLoginPasswordView.clearData();
            //如果是发短信错误，弹出图形验证码
            boolean phoneIsOK = TextValidateUtil.checkMobile(viewModel.phone.getValue());
            if (phoneIsOK) {
                viewModel.createImgCode();
            } else {
                ToastUtils.showShort(R.string.toast_please_correct_phone);
            }
        });

        viewModel.checkAgentLiveData.observe(this, checkAgentResponse -> {
            // Loading is hidden before the empty-data check so an empty response cannot leave the
            // spinner up.
            hideLoading();
            if (ObjectUtils.isEmpty(checkAgentResponse.data)) {
                return;
            }

            if (checkAgentResponse.data.exist) {
                // The current tab decides both which view-model field receives edPwd's text and
                // which login call runs.
                viewModel.phone.setValue(binding.edPhone.getText().toString());
                if (binding.tl1.getCurrentTab() == 0) {
                    viewModel.sms.setValue(binding.edPwd.getText().toString());
                    viewModel.loginBySms();
                } else {
                    viewModel.pwd.setValue(binding.edPwd.getText().toString());
                    viewModel.loginByPwd();
                }
            } else {
                // Non-agents only get a toast; no login request is made.
                ToastUtils.showShort(R.string.no_permisson);
            }
        });

        viewModel.loginByPwdLiveData.observe(this, loginResponse -> {
            // Both login paths end in saveUserInfo with the response data.
            saveUserInfo(loginResponse.getData());

        });

        viewModel.loginBySmsLiveData.observe(this, loginResponse -> {
            saveUserInfo(loginResponse.getData());
        });

        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Any state other than Loading hides the indicator.
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });
        viewModel.errorLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Each error code is reported as a failed login through uploadData.
                uploadData(false, errorCode);
            }
        });
    }

    private void uploadData(Boolean isSuccess, int code) {
        HashMap<String, Object> parameters = new HashMap<>();
        // SMS tab sends loginType "2", password tab "1"; for example, a successful SMS login
        // uploads loginType "2", loginResult 1 and loginCode 200.
        parameters.put("loginType", binding.tl1.getCurrentTab() == 0 ? "2" : "1");
        parameters.put("phoneNumber", viewModel.phone.getValue());
        parameters.put("loginResult", isSuccess ? 1 : 0);
        parameters.put("loginCode", code);

        uploadJsonData(parameters, UploadConstans.TARGET_UPLOAD_LOGIN);
    }

    private void saveUserInfo(LoginResponse.Data info) {

        // Missing URL config stops here before any token or user field is saved, so nothing
        // partial is stored.
        if(info.getUrlConfigVO() == null || info.getUrlConfigVO().getApiUrl() == null || info.getUrlConfigVO().getH5Url() == null){
            ToastUtils.showLongSafe("网络接口不可用,请联系客服");
            return;
        }
        UserInfoUtil.saveAuthorization(info.getAuthorization());
        UserInfoUtil.saveRefreshToken(info.getRefreshToken());
        // getMalluser() is dereferenced for each field, so the response must include it.
        UserInfoUtil.savePhone(info.getMalluser().getPhone());
        UserInfoUtil.saveUserID(info.getMalluser().getId());
        UserInfoUtil.saveHeadImg(info.getMalluser().getIcon());
        UserInfoUtil.saveRoleID(info.getMalluser().getRoleId());
        UserInfoUtil.saveRealName(info.getMalluser().getName());
        String registerId = JPushInterface.getRegistrationID(MTApplication.getInstance());
        String userId = UserInfoUtil.getUserID();
        KLog.e(registerId +"----------"+ userId);

        // The user ID becomes the push alias with sequence 0, and the tag set {"prod"} is sent
        // with sequence 1.
        JPushInterface.setAlias(MTApplication.getInstance(), 0, UserInfoUtil.getUserID());
        Set<String> set = new HashSet<>();
        set.add("prod");
        JPushInterface.setTags(MTApplication.getInstance(), 1, set);
        canOpenJGNotify(registerId, 1);

        // Releases the countdown's hold on the send button before leaving this screen.
        CountDownTimerUtil.dropView();
        uploadData(true, 200);
        ManualCustomerServiceManager.INSTANCE.setUserInfo();
        // The global domain URLs are replaced with the server-provided ones before MainActivity
        // opens, and this activity then finishes.
        if(info.getUrlConfigVO() != null && info.getUrlConfigVO().getApiUrl() != null){
            DomainUrl.apiUrl = info.getUrlConfigVO().getApiUrl();
            DomainUrl.h5Url = info.getUrlConfigVO().getH5Url();
            startActivity(MainActivity.class);
            finish();
        }

    }

    /**
     * 开启计时器
     */
    public void startTime() {
        // The countdown is attached to the send-SMS button before it starts.
        CountDownTimerUtil.takeView(binding.tvSendSms);
        CountDownTimerUtil.check(3, false);
        CountDownTimerUtil.startCountdown();
    }

    private TextWatcher edWather = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With an empty phone field the button opacity is left unchanged.
            if (TextUtils.isEmpty(binding.edPhone.getText())) {
                return;
            }
            int position = binding.tl1.getCurrentTab();//当前类型

            // SMS mode shows full opacity only at exactly 6 characters, matching the 6-character
            // filter; password mode needs any text. Opacity is only visual, since loginIn does its
            // own checks.
            if (position == 0) {//验证码
                binding.csbLogin.setAlpha(binding.edPwd.getText().toString().length() == 6 ? 1.0f : 0.3f);
            } else {
                binding.csbLogin.setAlpha(TextUtils.isEmpty(binding.edPwd.getText()) ? 0.3f : 1.0f);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the environment name so a change made in EnvironmentChangeActivity shows when
        // returning.
        viewModel.enviromentName.setValue(RetrofitClient.getEnviromentName());
        // Resets keyboard state and scroll position on each resume.
        switchSoftKeyBoard(false);
    }


    /**
     * The SMS and password modes share one EditText, so the text of the mode being left is saved
     * first and the field refilled with the other mode's value. Example: typing "abc123" on the
     * password tab and switching to SMS stores pwd="abc123" and shows the saved sms. The first
     * call from initData stores the initial text in pwd.
     */
    private void initEditPwd(Boolean boo) {
        if (boo) {
            viewModel.pwd.setValue(binding.edPwd.getText().toString());
        } else {
            viewModel.sms.setValue(binding.edPwd.getText().toString());
        }
        binding.edPwd.setHint(boo ? R.string.login_sms : R.string.login_pwd);
        binding.tvSendSms.setVisibility(boo ? View.VISIBLE : View.INVISIBLE);

        // SMS mode allows 6 visible digits and password mode 20 masked characters; the filter is
        // set before setText, so restored text falls under the new limit.
        binding.edPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boo ? 6 : 20)});
        binding.edPwd.setText(boo ? viewModel.sms.getValue() : viewModel.pwd.getValue());
        binding.edPwd.setTransformationMethod(boo ? null : PasswordTransformationMethod.getInstance());

        binding.edPwd.setInputType(boo ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // Keeps the cursor at the end of the restored text.
        binding.edPwd.setSelection(binding.edPwd.getText().toString().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
