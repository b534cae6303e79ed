/*
 * Base for the app's data-bound screens, built on the MVVM base activity. It sets up the status
 * bar, opens the error screen when there is no network, and binds event-bus observers for token
 * expiry, playback errors, foreground and background switches, and audio clicks. On each resume it
 * reads the clipboard and, for a share code, asks the view model to look it up. The view model's
 * LiveData answers then drive a chain: paste dialog, permission check, expiry check, and finally
 * the screen that matches the shared item's type. It also provides the title bar, loading and
 * download dialogs with delayed dismissal, JSON tracking uploads, file sharing through the system
 * chooser, and the update prompt. Many helpers act only when the view model is a BaseViewModel,
 * while some cast it directly and so require one.
 */
package com.telnetec.tool.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnetec.mvvmsmart.base.AppManagerMVVM;
import com.telnetec.mvvmsmart.base.BaseActivityMVVM;
import com.telnetec.mvvmsmart.base.BaseViewModelMVVM;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.mvvmsmart.utils.StringUtils;
import com.telnetec.mvvmsmart.utils.Utils;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.bean.AudioClickPlayBean;
import com.telnetec.tool.bean.DailyUseBean;
import com.telnetec.tool.bean.VideoErrorBean;
import com.telnetec.tool.bean.VideoPlayStatus;
import com.telnetec.tool.manager.ActivityManager;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.AppSystemModel;
import com.telnetec.tool.network.response.ClipboardCopyResponse;
import com.telnetec.tool.network.response.ClipboardPasteResponse;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.UserPermissionResponse;
import com.telnetec.tool.ui.activity.BookDetailActivity;
import com.telnetec.tool.ui.activity.ErrorActivity;
import com.telnetec.tool.ui.activity.FloatLessonActivity;
import com.telnetec.tool.ui.activity.LargeImageActivity;
import com.telnetec.tool.ui.activity.LoginActivity;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.MomentShareActivity;
import com.telnetec.tool.ui.activity.NormalLessonActivity;
import com.telnetec.tool.ui.activity.SpecialDetailActivity;
import com.telnetec.tool.ui.activity.SplashActivity;
import com.telnetec.tool.ui.activity.VideoDetailActivity;
import com.telnetec.tool.ui.activity.WebActivity;
import com.telnetec.tool.ui.dialog.BaseCommonDialog;
import com.telnetec.tool.ui.dialog.ClipboardCopyDialog;
import com.telnetec.tool.ui.dialog.ClipboardPasteDialog;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.dialog.DownLoadingDialog;
import com.telnetec.tool.ui.dialog.LoadingDialog;
import com.telnetec.tool.ui.dialog.action.HandlerAction;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.DataInfoCache;
import com.telnetec.tool.utils.FileUtils;
import com.telnetec.tool.utils.NetStateChangeReceiver;
import com.telnetec.tool.utils.NetworkType;
import com.telnetec.tool.utils.NetworkUtil;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.utils.YingYongbaoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 基类Activity
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModelMVVM> extends BaseActivityMVVM<V, VM>
        implements HandlerAction, NetStateChangeReceiver.NetStateChangeObserver {

    /**
     * Set to this in initData, so it is null until initData has run.
     */
    public Activity activity;
    protected AppCompatImageView ivLeft;
    protected AppCompatTextView tvCenter;
    protected AppCompatImageView ivShare;
    protected AppCompatImageView ivCollect;
    protected AppCompatTextView tvRight;
    /**
     * Resize style built in showClipboardPasteDialog from pixel sizes and sent with the share-code
     * lookup, shaped like "image/resize,h_<px>,w_<px>,m_lfit".
     */
    public String ShareImagestyle;

    /**
     * Created on the first showLoading call and then reused, so the message passed on later calls
     * is ignored.
     */
    protected BaseCommonDialog mWaitDialog;
    /**
     * The dismiss task currently pending, if any. showLoading sets it to null so that a task
     * already queued sees it is no longer current and does nothing.
     */
    private Runnable mWaitDismiss;
    private BaseCommonDialog mDownDialog;
    /**
     * The empty-state view, its hint text and the hint's layout params are inflated once and
     * reused by every initEmptyView call.
     */
    private View emptyView;
    private AppCompatTextView tvHint;
    private LinearLayout.LayoutParams params;

    /**
     * Scratch fields reused by uploadJsonData. The list is cleared on every call, so each upload
     * serializes exactly one record.
     */
    private String json;
    private ArrayList<Object> uploadList;
    /**
     * Folder name passed to FileUtils.copyFileToExternal when a document must be copied out before
     * sharing.
     */
    private String dirName = "mft";//分享缓存的mft文件夹

    /**
     * The observers are kept in fields so that initRemoveListener can remove the same instances
     * that initCheckListener registered.
     */
    private Observer<Integer> netWorkObserver;
    private Observer<VideoErrorBean> audioErrorObserver;
    private Observer<DailyUseBean> dailyUseObserver;
    private Observer<AudioClickPlayBean> audioClickPlayObserver;//点击播放音频
    /**
     * Rebuilt on every checkUserPermisson call.
     */
    private CommonCenterNoTitleDialog.Builder iKnowDialog;
    /**
     * Built once by the first showUpdateDialog call that needs it. That first flag fixes its
     * buttons and the download flag its confirm handler uses.
     */
    public CommonCenterNoTitleDialog.Builder updateDialog;
    private ClipboardPasteDialog.Builder pasteDialog;
    private ClipboardCopyDialog.Builder copyDialog;
    /**
     * The shared item that the paste, permission and expiry steps work on. It is filled by the
     * paste LiveData or by checkIsExpired, and it is read by checkUserPermisson,
     * queryFileIsExpired and startInnerActivity.
     */
    public ClipboardPasteResponse.ClipboardPaste clipboardData;
    /**
     * Used to write generated share codes and to clear a consumed code. getClipboardMsg looks up
     * its own manager.
     */
    public ClipboardManager clipboardManager;
    /**
     * Created in initData. checkUserPermisson and queryFileIsExpired call through it, so they need
     * initData to have run first.
     */
    public AppSystemModel appModel;

    /**
     * Runs after the base setup. The abstract immersionBarEnabled decides between the default
     * transparent bar and the subclass hook.
     */
    @Override
    public void initData() {
        super.initData();
        activity = this;
        if (immersionBarEnabled()) {
            commonInitImmersionBar();
        } else {
            zdyInitImmersionBar();
        }
        //无网络跳转错误页
        if (NetworkUtil.getNetworkType(this).equals(NetworkType.NETWORK_NO)) {
            // The current screen still finishes its setup; the error screen is simply started on
            // top of it.
            startActivity(ErrorActivity.class);
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器
        // A fresh model per activity instance; nothing here shares it between screens.
        appModel = new AppSystemModel();
    }

    /**
     * Each observer is bound with observe(this, ...), so it follows this activity's lifecycle.
     * initRemoveListener removes all four explicitly.
     */
    public void initCheckListener() {
        // The payload is a status code. Only 401 (token expired) and 504 (gateway timeout) are
        // acted on; every other value is ignored.
        netWorkObserver = integer -> {
            switch (integer) {
                case 401:    //token失效
                    // The check looks at the app's current foreground activity, not this one. If
                    // login is already showing, the whole logout sequence is skipped.
                    Activity activity = AppManagerMVVM.getAppManager().currentActivity();
                    if (activity instanceof LoginActivity) {
                        return;
                    }
                    // The push registration id is read before any logout work so it can be sent to
                    // the unbind call with state 0.
                    String regId = JPushInterface.getRegistrationID(MTApplication.getInstance());
                    // Both once-per-login flags are reset so the notification and update prompts
                    // can appear again after the next login.
                    MTApplication.setShowNotifyOnce(false);
                    //退出登录将升级标志位重置
                    MTApplication.setShowUpdateOnce(false);

                    //有token 才需做一系列操作
                    if (!StringUtils.isSpace(UserInfoUtil.getAuthorizationNoBear())) {
                        // The server-side unbind and the H5 push switch run only when an auth
                        // token is still stored. The delayed cleanup below runs either way.
                        ToastUtils.showLongSafe("token失效!退出登录");
                        //解绑极光
                        canOpenJGNotify(regId, 0);
                        h5PushSwitch();
                    }

                    //延迟清除身份信息+跳转登录页面
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs 200 ms after the event. Any exception is swallowed, and a
                            // failure part-way skips the remaining steps, including opening the
                            // login screen.
                            try {
                                JPushInterface.deleteAlias(MTApplication.getInstance(), 0);
                                JPushInterface.cleanTags(MTApplication.getInstance(), 1);
                                UserInfoUtil.logout(MTApplication.getInstance());
                                // Replaces the cached agent info with an empty list rather than
                                // deleting it.
                                DataInfoCache.saveListCache(Utils.getContext(), new ArrayList<>(), "agentInfo");
                                //登出 移除悬浮窗
                                FloatDragViewManager.getInstance().removeFloatDragView(true, activity);
                                GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);//重置手动切换播放模式
                                Intent mainIntent = new Intent(MTApplication.getInstance(), LoginActivity.class);
                                // Clearing the task leaves login as the only screen, so back
                                // cannot return to a logged-in page.
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//打开新的activity，清空之前所有的activity
                                startActivity(mainIntent);
                            } catch (Exception e) {

                            }
                        }
                    }, 200);
                    break;
                // Opens the error screen without touching login state.
                case 504:    //网关超时
                    startActivity(ErrorActivity.class);
                    break;
                default:
                    break;
            }
        };
        LiveEventBus.get("NetWorkError", Integer.class).observe(this, netWorkObserver);

        // Each playback error uploads its error code together with the stored phone to the
        // video-error tracking target.
        audioErrorObserver = bean -> {
            //音频 视频播放异常的埋点
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("code", bean.errorCode);
            map.put("phone", UserInfoUtil.getPhone());
            uploadJsonData(map, UploadConstans.TARGET_UPLOAD_VIDEO_ERROR);
        };
        LiveEventBus.get("AudioError", VideoErrorBean.class).observe(this, audioErrorObserver);

        // Foreground switches upload type 1. Background switches upload type 2, except while
        // playback is marked current.
        dailyUseObserver = bean -> {
            if (bean.isForeground) {//切换到前台
                HashMap<String, Object> map1 = new HashMap<String, Object>();
                map1.put("type", 1);
                uploadJsonData(map1, UploadConstans.TARGET_UPLOAD_DAILY_USE_TIME);
            } else {//切换到后台[音频播放视频播放不上传]
                if (!UserInfoUtil.getIsCurrentPlay()) {
                    HashMap<String, Object> map2 = new HashMap<String, Object>();
                    map2.put("type", 2);
                    uploadJsonData(map2, UploadConstans.TARGET_UPLOAD_DAILY_USE_TIME);
                }
            }
        };
        LiveEventBus.get("AppBackground", DailyUseBean.class).observe(this, dailyUseObserver);

        // Casts directly, so a view model that is not a BaseViewModel throws here when the event
        // arrives.
        audioClickPlayObserver = bean -> ((BaseViewModel) viewModel).audioClickPlay(bean);
        LiveEventBus.get("AudioClickPlay", AudioClickPlayBean.class).observe(this, audioClickPlayObserver);
    }

    /**
     * The null checks let this run safely even if initCheckListener never ran.
     */
    public void initRemoveListener() {
        if (netWorkObserver != null)
            LiveEventBus.get("NetWorkError", Integer.class).removeObserver(netWorkObserver);

        if (audioErrorObserver != null)
            LiveEventBus.get("AudioError", VideoErrorBean.class).removeObserver(audioErrorObserver);

        if (dailyUseObserver != null)
            LiveEventBus.get("AppBackground", DailyUseBean.class).removeObserver(dailyUseObserver);

        if (audioClickPlayObserver != null) {
            LiveEventBus.get("AudioClickPlay", AudioClickPlayBean.class).removeObserver(audioClickPlayObserver);
        }
    }

    /**
     * 视频快进的埋点
     *
     * @param id
     * @param position
     * @param trainAuthorizationId 个人培训课堂组id
     */
    public void uoloadVideoSeek(String id, int position, String trainAuthorizationId) {
        // When the view model is not a BaseViewModel, this and the two helpers below do nothing.
        VM viewModel = this.viewModel;
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).uoloadVideoSeek(id, position, trainAuthorizationId);
        }
    }

    //NET_WORK_ERROR 401(token失效)时，是否调用解绑极光接口
    protected void canOpenJGNotify(String regId, int success) {
        // Called from the 401 handler with state 0 to unbind this device.
        VM viewModel = this.viewModel;
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).canOpenJGNotify(regId, success);
        }
    }

    //NET_WORK_ERROR 401(token失效)时，h5开关推送
    protected void h5PushSwitch() {
        // Called from the 401 handler right after the unbind call.
        VM viewModel = this.viewModel;
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).h5PushSwitch();
        }
    }

    /**
     * 查询用户是否有权限展示剪切板
     */
    public void checkUserPermisson() {
        //用户无权限展示时的dialog
        iKnowDialog = new CommonCenterNoTitleDialog.Builder(this)
                .setMessage("您需要先完成新人必学的课程后才能访问其他板块哦！")
                .setSingleConfirm("我知道了")
                .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                    @Override
                    public void onComfirm() {
                        // Confirming opens the textbook screen for the new-user lesson id stored
                        // in user info.
                        String lessonId = UserInfoUtil.getNewGuyLesson();
                        Intent intent = new Intent(Utils.getContext(), BookDetailActivity.class);
                        intent.putExtra("bookId", lessonId);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

        // Results are delivered on the main thread, and errors pass through the shared exception
        // transformer first.
        appModel.checkUserPermisson()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(new BaseObserver<UserPermissionResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            protected void onSuccess(UserPermissionResponse userPermissionResponse) {
                // A null response or null data does nothing. A limited user only gets the notice
                // dialog.
                if (userPermissionResponse != null && userPermissionResponse.getData() != null) {
                    if (userPermissionResponse.getData().isLimit()) {
                        if (!isFinishing() && iKnowDialog != null && !iKnowDialog.isShowing()) {
                            iKnowDialog.show();
                        }
                    } else {

                        //1.朋友圈 2.图片 3.文档 4.视频 5.案例 6.课本 7.课程详情 8.专题 10.培训课堂
                        switch (clipboardData.classifyType) {
                            // Allowed users go on to the expiry check for the pasted item. The
                            // type is passed as text and parsed back, and trainId is reset to
                            // empty. Type 3 and any unlisted type take no action. Example: type 7
                            // with code "A1" calls checkIsExpired("A1", "7").
                            case 1:
                                checkIsExpired(clipboardData.classifyCode, "1");
                                break;
                            case 2:
                                checkIsExpired(clipboardData.classifyCode, "2");
                                break;
                            case 4:
                                checkIsExpired(clipboardData.classifyCode, "4");
                                break;
                            case 5:
                                checkIsExpired(clipboardData.classifyCode, "5");
                                break;
                            case 6:
                                checkIsExpired(clipboardData.classifyCode, "6");
                                break;
                            case 7:
                                checkIsExpired(clipboardData.classifyCode, "7");
                                break;
                            case 8:
                                checkIsExpired(clipboardData.classifyCode, "8");
                                break;
                            case 10:
                                checkIsExpired(clipboardData.classifyCode, "10");
                                break;
                        }
                    }
                }
            }

            // Failures are ignored, so the user sees nothing when the permission check fails.
            @Override
            protected void onFailure(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 检查是否下架
     *
     * @param classifyCode 下架项code
     * @param classifyType 下架项分类类型
     */
    public void checkIsExpired(String classifyCode, String classifyType) {
        // Creating the object when it is missing lets screens call this directly, outside the
        // paste flow. Fields not set here, such as imgUrl, keep their earlier values.
        if (clipboardData == null) {
            clipboardData = new ClipboardPasteResponse.ClipboardPaste();
        }
        clipboardData.classifyCode = classifyCode;
        // A non-numeric type throws NumberFormatException before any request is made.
        clipboardData.classifyType = Integer.parseInt(classifyType);
        // Cleared so that a train id from an earlier item is not added to a course or textbook
        // intent.
        clipboardData.trainId = "";
        queryFileIsExpired();
    }

    /**
     * 检查是否下架
     *
     * @param classifyCode 下架项code
     * @param classifyType 下架项分类类型
     * @param trainId      个人岗位培训组ID
     */
    public void checkIsExpired(String classifyCode, String classifyType, String trainId) {
        if (clipboardData == null) {
            clipboardData = new ClipboardPasteResponse.ClipboardPaste();
        }
        clipboardData.classifyCode = classifyCode;
        clipboardData.classifyType = Integer.parseInt(classifyType);
        // The same as the two-argument form, except that the given train id is kept for course and
        // textbook navigation.
        clipboardData.trainId = trainId;
        queryFileIsExpired();
    }


    /**
     * 查询接口
     */
    private void queryFileIsExpired() {
        // The type is sent as text by string concatenation; for example, 6 becomes "6".
        appModel.queryFileIsExpired(clipboardData.classifyCode, "" + clipboardData.classifyType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(new BaseObserver<FileStatusResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            protected void onSuccess(FileStatusResponse fileStatusResponse) {
                // The response data is unboxed. true leads to navigation below, and false leads to
                // the "taken down" toast for the type.
                boolean isExpired = fileStatusResponse.getData();//是否过期（true-未过期 false-已过期）
                if (isExpired) {
                    // Every decision below uses the app's foreground activity, which may not be
                    // this instance.
                    Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();
                    switch (clipboardData.classifyType) {
                        case 1://朋友圈
                        case 2://图片
                        case 4://视频
                        case 5://案例
                        case 8://专题
                        case 10://培训课堂

                            // Playback on a sharing, video or lesson screen is paused before the
                            // new screen opens on top of it.
                            if (currentActivity != null && currentActivity instanceof MomentShareActivity) {
                                ((MomentShareActivity) currentActivity).onPauseVideo();
                            }
                            if (currentActivity != null && currentActivity instanceof VideoDetailActivity) {
                                ((VideoDetailActivity) currentActivity).onPauseVideo();
                            }

                            if (currentActivity != null && currentActivity instanceof FloatLessonActivity) {
                                ((FloatLessonActivity) currentActivity).onPauseVideo();
                            }
                            if (currentActivity != null && currentActivity instanceof NormalLessonActivity) {
                                ((NormalLessonActivity) currentActivity).onPauseVideo();
                            }

                            // Types 1, 2, 4, 5, 8 and 10 share this path. Type 3 (documents) ends
                            // without navigation.
                            startInnerActivity();
                            break;
                        case 3://文档
                            break;
                        // On a lesson screen, textbooks are handed to that screen as command 13
                        // and no new screen opens. Elsewhere the textbook screen is started.
                        case 6://课本
                            if (currentActivity != null && currentActivity instanceof MomentShareActivity) {
                                ((MomentShareActivity) currentActivity).onPauseVideo();
                            }
                            if (currentActivity != null && currentActivity instanceof VideoDetailActivity) {
                                ((VideoDetailActivity) currentActivity).onPauseVideo();
                            }

                            if (currentActivity != null && currentActivity instanceof FloatLessonActivity) {
                                ((FloatLessonActivity) currentActivity).formatManagerControl(13, null);
                                return;
                            }
                            if (currentActivity != null && currentActivity instanceof NormalLessonActivity) {
                                ((NormalLessonActivity) currentActivity).formatManagerControl(13, null);
                                return;
                            }
                            startInnerActivity();
                            break;
                        // If a lesson screen already shows this section id, nothing happens;
                        // otherwise its playback pauses first.
                        case 7://课程详情
                            if (currentActivity != null && currentActivity instanceof MomentShareActivity) {
                                ((MomentShareActivity) currentActivity).onPauseVideo();
                            }
                            if (currentActivity != null && currentActivity instanceof VideoDetailActivity) {
                                ((VideoDetailActivity) currentActivity).onPauseVideo();
                            }

                            if (currentActivity != null && currentActivity instanceof FloatLessonActivity) {
                                FloatLessonActivity floatLessonActivity = ((FloatLessonActivity) currentActivity);
                                String id = floatLessonActivity.getSectionId();
                                if (id.equals(clipboardData.classifyCode)) {
                                    return;
                                }
                                ((FloatLessonActivity) currentActivity).onPauseVideo();
                            }
                            if (currentActivity != null && currentActivity instanceof NormalLessonActivity) {
                                NormalLessonActivity normalLessonActivity = ((NormalLessonActivity) currentActivity);
                                String id = normalLessonActivity.getSectionId();
                                if (id.equals(clipboardData.classifyCode)) {
                                    return;
                                }
                                ((NormalLessonActivity) currentActivity).onPauseVideo();
                            }
                            Intent intent;
                            // The target depends on whether the floating drag view manager reports
                            // the same lesson id: the floating lesson screen if it does, the
                            // normal lesson screen if not.
                            if (FloatDragViewManager.getInstance().isSameLessonId(clipboardData.classifyCode)) {
                                //课程代码相同时
                                intent = new Intent(BaseActivity.this, FloatLessonActivity.class);
                            } else {
                                intent = new Intent(BaseActivity.this, NormalLessonActivity.class);
                            }
                            intent.putExtra("sectionId", clipboardData.classifyCode);
                            // The train id is passed only when it is non-empty, which the
                            // two-argument checkIsExpired guarantees is never the case.
                            if (!TextUtils.isEmpty(clipboardData.trainId)) {
                                intent.putExtra("trainId", clipboardData.trainId);
                            }
                            startActivity(intent);
                            break;
                    }
                } else {
                    // Items no longer available get a per-type toast. Any other type gets no
                    // feedback.
                    switch (clipboardData.classifyType) {
                        case 1:
                            ToastUtils.showShort("朋友圈模板已下架");
                            break;
                        case 2:
                            ToastUtils.showShort("图片已下架");
                            break;
                        case 3:
                            ToastUtils.showShort("文档已下架");
                            break;
                        case 4:
                            ToastUtils.showShort("视频已下架");
                            break;
                        case 5:
                            ToastUtils.showShort("案例已下架");
                            break;
                        case 6:
                            ToastUtils.showShort("课本已下架");
                            break;
                        case 7:
                            ToastUtils.showShort("课程已下架");
                            break;
                        case 8:
                            ToastUtils.showShort("专题已下架");
                            break;
                        case 10:
                            ToastUtils.showShort("培训课堂已下架");
                            break;
                    }
                }
            }

            // Maps the item type to a screen and its extras. Course detail (7) is never sent here
            // because it is handled inline above.
            private void startInnerActivity() {

                //1.朋友圈 2.图片 3.文档 4.视频 5.案例 6.课本 7.课程详情 8.专题 10.培训课堂
                Intent intent = null;

                switch (clipboardData.classifyType) {
                    case 1://朋友圈
                        intent = new Intent(BaseActivity.this, MomentShareActivity.class);
                        intent.putExtra("templateId", clipboardData.classifyCode);
                        break;
                    case 2://图片
                        // The image URL comes from the pasted data. It is never set by
                        // checkIsExpired, so a direct call reuses any earlier value.
                        intent = new Intent(BaseActivity.this, LargeImageActivity.class);
                        intent.putExtra("imageUrl", clipboardData.imgUrl);
                        intent.putExtra("fodderId", clipboardData.classifyCode);
                        intent.putExtra("jumpType", LargeImageActivity.FROM_APP_SHARE);
                        break;
                    case 3://文档
                        break;
                    case 4://视频
                        intent = new Intent(BaseActivity.this, VideoDetailActivity.class);
                        intent.putExtra("videoId", clipboardData.classifyCode);
                        break;
                    // Cases and training classes both open the web screen with the code as
                    // keyword; they differ only in web type, 3 versus 14.
                    case 5://案例
                        intent = new Intent(BaseActivity.this, WebActivity.class);
                        intent.putExtra("keyword", clipboardData.classifyCode);
                        intent.putExtra("webType", 3);
                        break;
                    case 6://课本
                        intent = new Intent(BaseActivity.this, BookDetailActivity.class);
                        intent.putExtra("bookId", clipboardData.classifyCode);
                        if (!TextUtils.isEmpty(clipboardData.trainId)) {
                            intent.putExtra("trainId", clipboardData.trainId);
                        }
                        break;
                    case 8://专题
                        intent = new Intent(BaseActivity.this, SpecialDetailActivity.class);
                        intent.putExtra("subjectId", clipboardData.classifyCode);
                        break;
                    case 10://培训课堂
                        intent = new Intent(BaseActivity.this, WebActivity.class);
                        intent.putExtra("keyword", clipboardData.classifyCode);
                        intent.putExtra("webType", 14);
                        break;
                }
                startActivity(intent);
            }

            @Override
            protected void onFailure(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //统一上传json格式的埋点数据
    public void uploadJsonData(HashMap map, String target) {
        // Nothing is uploaded unless the view model is a BaseViewModel.
        VM viewModel = this.viewModel;
        if (viewModel instanceof BaseViewModel) {
            BaseViewModel baseViewModel = (BaseViewModel) viewModel;
            if (uploadList == null) {
                uploadList = new ArrayList<>();
            }
            // The list is emptied every call, so the payload is always a one-element JSON array.
            // For example, {type:1} plus a target yields one UploadData entry.
            uploadList.clear();
            uploadList.add(new UploadConstans.UploadData(map, target));
            // These features write null fields as "", 0, false or [] instead of omitting them, and
            // dates use ISO 8601.
            json = JSON.toJSONString(uploadList, new SerializerFeature[]{
                    SerializerFeature.WriteMapNullValue, // 输出空置字段
                    SerializerFeature.WriteNullListAsEmpty, // list字段如果为null，输出为[]，而不是null
                    SerializerFeature.WriteNullStringAsEmpty, // 字符类型字段如果为null，输出为""，而不是null
                    SerializerFeature.WriteNullNumberAsZero, // 数值字段如果为null，输出为0，而不是null
                    SerializerFeature.WriteNullBooleanAsFalse, // Boolean字段如果为null，输出为false，而不是null
                    SerializerFeature.UseISO8601DateFormat   // 日期格式化
            });
            baseViewModel.uploadJsonData(json);
        }
    }

    //—————————————————顶部标题栏——————————————————————————--

    protected void initCenterTitle(String title) {
        // The layout must contain iv_left and tv_center, otherwise these calls throw a
        // NullPointerException.
        ivLeft = findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(view -> {
            // When this is the only tracked activity, back opens the main screen in a cleared task
            // instead of finishing, so the task is not left empty.
            if (ActivityManager.getInstance().getmActivitySet().size() == 1) { //只剩当前页面时回到首页
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//打开新的activity，清空之前所有的activity
                startActivity(intent);
            } else {
                finish();
            }
        });
        tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText(title);
    }

    /**
     * The layout must contain iv_right. Every click calls the callback, and the callback's method
     * carries the SingleClick annotation.
     */
    protected void initRightShareBtn(OnGenerateCopyPwd onGenerateCopyPwd) {
        ivShare = findViewById(R.id.iv_right);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(view -> onGenerateCopyPwd.generateCopyPwd());
    }

    /**
     * Only makes the button visible; click handling is left to the subclass.
     */
    protected void initRightCollectBtn() {
        ivCollect = findViewById(R.id.iv_collect);
        ivCollect.setVisibility(View.VISIBLE);
    }

    /**
     * 点击分享
     *
     * @param type 1.朋友圈 2.图片 4.视频 5.案例 6.课本 8.专题 10.培训课堂
     * @param id   素材code
     */
    public void initClipboardCopyContent(int type, String id) {
        //分享埋点
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The share is tracked before the code is generated. The generated code comes back through
        // clipboardCopyLiveData in initViewObservable.
        map.put("classifyType", type);
        map.put("classifyCode", id);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_FILE_SHARE);    //上传
        ((BaseViewModel) viewModel).generateCopyPwd(type, id);
    }

    /**
     * 点击收藏
     *
     * @param isCollected 是否已收藏
     * @param type        收藏类型 1.朋友圈 2.图片 4.视频 5.案例 6.课本 8.专题 10.培训课堂
     * @param id          素材code
     */
    public void collectClassType(boolean isCollected, int type, String id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("classifyType", type);
        map.put("classifyCode", id);
        // Toggles the item: a call with false collects it, and a call with true removes it from
        // the collection.
        if (!isCollected) {
            ((BaseViewModel) viewModel).collectClassType(type, id);
        } else {
            ((BaseViewModel) viewModel).unCollectClassType(type, id);
        }
    }

    //接口
    public interface OnGenerateCopyPwd {
        /**
         * Implemented by screens that pass it to initRightShareBtn.
         */
        @SingleClick
        void generateCopyPwd();
    }

    //隐藏分享按钮
    protected void hideRightImageView() {
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        if (ivShare != null && ivShare.getVisibility() == View.VISIBLE) {
            ivShare.setVisibility(View.INVISIBLE);
        }
    }

    //-----------------------------------------------------------------


    @Override
    protected void onResume() {
        // Runs on every resume, not only the first.
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
        // The clipboard check is skipped whenever MTApplication.isNeedCheat is set.
        if (!MTApplication.isNeedCheat) {
            showClipboardPasteDialog();
        }
    }

    //检查剪切板内容并进行相应处理
    private void showClipboardPasteDialog() {
        //每次onResume中如果当前有对话框存在，先dismiss 避免多个对话框同时存在
        if (copyDialog != null && copyDialog.isShowing()) {
            copyDialog.dismiss();
        }
        // The login and splash screens never consume clipboard share codes.
        Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();
        if (currentActivity instanceof LoginActivity || currentActivity instanceof SplashActivity) {
            return;
        } else {
            // The read is posted to the decor view, so it runs after the resume work already
            // queued on the main thread.
            getWindow().getDecorView().post(() -> {
                //延迟获取剪切板内容
                String clipboardMsg = getClipboardMsg();//获取剪切板内容
                // getClipboardMsg returns "" rather than null, so this covers every missing-clip
                // case.
                if (TextUtils.isEmpty(clipboardMsg)) {
                    return;
                }
                // The code is the text after the first '#'. For example, "a#XY12#b" gives "XY12".
                // Text without a '#' is ignored.
                String[] split = clipboardMsg.split("#");
                if (split.length > 1) {
                    // A fixed marker word must also appear in the text. Only then is a lookup made
                    // and the clipboard cleared, so the same code does not fire again on the next
                    // resume.
                    String copyCode = clipboardMsg.split("#")[1];
                    //是否符合美兔口令规则
                    if (clipboardMsg.contains("美兔")) {
                        // The thumbnail size depends on the item kind. With 3 px per dp, textbook
                        // or course details give "image/resize,h_291,w_222,m_lfit", training
                        // classes give 570 by 360, and everything else gives a 492 px square.
                        if (clipboardMsg.contains("课本详情") || clipboardMsg.contains("课程详情")) {
                            //设置缩略图高宽==>转成像素==>转cdn格式字符串
                            int dp74 = ScreenUtil.dpToPx(74);
                            ShareImagestyle = "image/resize,h_" + ScreenUtil.dpToPx(97) + ",w_" + dp74 + ",m_lfit";
                            ((BaseViewModel) viewModel).queryContentByCopyPwd(copyCode, ShareImagestyle);
                        } else if (clipboardMsg.contains("培训课堂")) {
                            //设置缩略图高宽==>转成像素==>转cdn格式字符串
                            int dp120 = ScreenUtil.dpToPx(120);
                            ShareImagestyle = "image/resize,h_" + ScreenUtil.dpToPx(190) + ",w_" + dp120 + ",m_lfit";
                            ((BaseViewModel) viewModel).queryContentByCopyPwd(copyCode, ShareImagestyle);
                        } else {
                            //设置缩略图高宽==>转成像素==>转cdn格式字符串
                            int dp = ScreenUtil.dpToPx(164);
                            ShareImagestyle = "image/resize,h_" + dp + ",w_" + dp + ",m_lfit";
                            ((BaseViewModel) viewModel).queryContentByCopyPwd(copyCode, ShareImagestyle);
                        }
                        //获取后清空剪切板内容
                        clipboardManager.setText("");
                    }
                }
            });
        }
    }

    // 获得剪切板的内容
    public String getClipboardMsg() {
        // Each missing step (no manager, no clip, no item, non-text item) yields "". Only the
        // first clip item's text is read.
        ClipboardManager cm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
        if (cm == null) {
            return "";
        }

        ClipData data = cm.getPrimaryClip();
        if (data == null || data.getItemCount() <= 0) {
            return "";
        }

        ClipData.Item item = data.getItemAt(0);
        if (item == null) {
            return "";
        }

        CharSequence sequence = item.getText();
        if (sequence == null) {
            return "";
        }
        return sequence.toString();
    }

    @Override
    protected void onDestroy() {
        // The network observer is unregistered before the base teardown runs.
        NetStateChangeReceiver.unRegisterReceiver(this);
        super.onDestroy();
        // This schedules a delayed dismiss after super.onDestroy has run.
        hideLoading();
    }

    //显示加载对话框
    protected void showLoading(String message) {
        // Only the first call's message is used, because the dialog is built once.
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog.Builder(this)
                    .setMessage(message)
                    .create();
        }
        // Cancels any pending dismiss, so a hide followed quickly by a show leaves the dialog
        // open.
        mWaitDismiss = null;
        // The dialog is not shown when the activity is finishing or when it is already visible.
        if (!isFinishing() && mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    //显示下载对话框
    public void showDownLoading() {
        // Built once and reused for every share.
        if (mDownDialog == null) {
            mDownDialog = new DownLoadingDialog.Builder(this).create();
        }
        if (!isFinishing() && mDownDialog != null && !mDownDialog.isShowing()) {
            mDownDialog.show();
        }
    }

    //隐藏下载对话框
    public void hideDownLoading() {
        if (mDownDialog != null) {
            // Unlike hideLoading, this has no cancellation token, so a show inside the 200 ms
            // window is still dismissed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDownDialog.dismiss();
                }
            }, 200);
        }
    }

    //隐藏加载对话框
    protected void hideLoading() {
        if (mWaitDialog != null) {
            // Dismissal runs 200 ms after the call. A show within that window clears the pending
            // dismiss, so the dialog stays open.
            mWaitDismiss = new Runnable() {
                @Override
                public void run() {
                    // The identity check lets only the latest task act. Example: a hide at 0 ms
                    // and a show at 100 ms null the field, so the task at 200 ms does nothing.
                    if (mWaitDismiss == this) {
                        mWaitDismiss = null;
                        mWaitDialog.dismiss();
                    }
                }
            };
            // Each call queues a new task, and earlier tasks become no-ops once the field points
            // elsewhere.
            postDelayed(mWaitDismiss, 200);
        }
    }

    /**
     * Always returns the same view instance. A caller that re-adds it must detach it first, for
     * example with removeView.
     */
    public View initEmptyView(String hint, int topDp) {
        if (emptyView == null) {
            // The cast below requires tv_hint in view_empty to sit inside a LinearLayout.
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
            tvHint = emptyView.findViewById(R.id.tv_hint);
            params = (LinearLayout.LayoutParams) tvHint.getLayoutParams();
        }

        // The margin is reset on every call, so each caller's top offset in dp takes effect.
        params.topMargin = ScreenUtil.dpToPx(topDp);
        tvHint.setLayoutParams(params);

        tvHint.setText(hint);
        return emptyView;
    }

    @Override
    public void initViewObservable() {
        // The three observers are registered only when the view model is a BaseViewModel.
        super.initViewObservable();
        VM viewModel = this.viewModel;
        if (viewModel instanceof BaseViewModel) {
            BaseViewModel baseViewModel = (BaseViewModel) viewModel;
            //极光switch侧 空实现
            baseViewModel.jgSwitchLiveData.observe(this, jgSwitchResponse -> {
                // The switch response is only checked for emptiness and otherwise ignored.
                if (ObjectUtils.isEmpty(jgSwitchResponse)) {
                    return;
                }
            });

            baseViewModel.clipboardCopyLiveData.observe(this, new Observer<ClipboardCopyResponse>() {
                @Override
                public void onChanged(ClipboardCopyResponse clipboardCopyResponse) {
                    if (ObjectUtils.isEmpty(clipboardCopyResponse)) {
                        return;
                    }
                    //将分享口令复制到剪切板，并弹框告知
                    clipboardManager.setText(clipboardCopyResponse.data);
                    // The generated code is put on the clipboard first. The paste-dialog flag is
                    // saved as true before the dialog shows and set to false if the user cancels.
                    copyDialog = new ClipboardCopyDialog.Builder(BaseActivity.this).setOnCommonListener(new ClipboardCopyDialog.Builder.CommonListener() {
                        @Override
                        public void onCancel() {
                            //更新状态
                            UserInfoUtil.saveIsOpenPasteDialog(false);
                        }
                    });
                    //更新状态
                    UserInfoUtil.saveIsOpenPasteDialog(true);
                    // Any open copy dialog is dismissed at the start of the next clipboard check
                    // on resume.
                    copyDialog.show();
                }
            });

            baseViewModel.clipboardPasteLiveData.observe(this, new Observer<ClipboardPasteResponse>() {
                @Override
                public void onChanged(ClipboardPasteResponse clipboardPasteResponse) {
                    // Reads data from the response without a null check on the response itself.
                    // Empty data clears the paste-dialog flag and shows nothing.
                    if (ObjectUtils.isEmpty(clipboardPasteResponse.data)) {
                        // 1.如果数据为空 2.不弹出对话框 更新对话框状态
                        UserInfoUtil.saveIsOpenPasteDialog(false);
                        return;
                    }
                    // The server's show flag decides whether a dialog appears; otherwise only the
                    // flag is cleared.
                    if (clipboardPasteResponse.data.show) {
                        // After 300 ms, a status-0 event closes the small video window before the
                        // dialog opens.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //发送通知 关闭视频小窗
                                LiveEventBus.get("VideoSmallScreen").post(new VideoPlayStatus(0, "", false));
                                // Dismissing the old dialog keeps at most one paste dialog on
                                // screen.
                                if (pasteDialog != null && pasteDialog.isShowing()) {
                                    pasteDialog.dismiss();
                                }
                                // The pasted item becomes the shared state that checkUserPermisson
                                // and the expiry check read.
                                clipboardData = clipboardPasteResponse.data;
                                // Confirming the dialog starts the permission check, which leads
                                // to the expiry check and then navigation.
                                pasteDialog = new ClipboardPasteDialog.Builder(BaseActivity.this)
                                        .updateClipboardPasteContent(clipboardData)
                                        .setOnCommonListener(() -> checkUserPermisson());
                                UserInfoUtil.saveIsOpenPasteDialog(true);
                                pasteDialog.show();
                            }
                        }, 300);
                    } else {
                        // 不弹出对话框 更新对话框状态
                        UserInfoUtil.saveIsOpenPasteDialog(false);
                    }
                }
            });
        }
    }

    /**
     * file is the directory and fileName the entry inside it. The download dialog is shown first
     * and hidden either by shareSingle or by the catch below.
     */
    public void shareFile(File file, String fileName) {
        try {
            showDownLoading();
            File pdfFile = new File(file, fileName);
            Uri fileProviderUri = FileUtils.getFileUri(Utils.getContext(), pdfFile);
            Uri contentUri = FileUtils.getContentUri(Utils.getContext(), pdfFile);
            String mimeType = FileUtils.getMimeType(pdfFile.getName());
            // On Android 10 and later a content URI is preferred. Earlier versions share the
            // FileProvider URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Android 10及以上
                // When no content URI is found, the file is copied to public external storage
                // under dirName. If that copy also fails, the FileProvider URI is used.
                if (contentUri == null) { //判断内部缓存区有误，则复制到外部公有存储区进行分享
                    Uri fileCopyToExternalUri = FileUtils.copyFileToExternal(Utils.getContext(), dirName, pdfFile);
                    // These log lines only report the copied file's URI, path, name and type.
                    KLog.e("File CopyUri: " + fileCopyToExternalUri);
                    KLog.e("File CopyPath: " + FileUtils.getPath(Utils.getContext(), fileCopyToExternalUri));
                    KLog.e("File CopyName: " + FileUtils.getName(Utils.getContext(), fileCopyToExternalUri));
                    KLog.e("File CopyMimeType: " + FileUtils.getMimeType(Utils.getContext(), fileCopyToExternalUri));
                    contentUri = fileCopyToExternalUri != null? fileCopyToExternalUri : fileProviderUri;
                }
                //Android系统10.0以上版本下的文件适配
                shareSingle(contentUri, mimeType);
            } else {
                shareSingle(fileProviderUri, mimeType);
            }
        } catch (Exception e){
            // Any exception during lookup or sharing only hides the dialog; nothing is shown to
            // the user.
            hideDownLoading();
        }
    }

    private void shareSingle(Uri uri, String mimeType) {
        // NEW_TASK allows the start from any context, and the read and write grants let the chosen
        // app open the URI.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, mimeType);
        // The chooser always appears, even when only one app can receive the file.
        startActivity(Intent.createChooser(intent, "分享文档"));
        hideDownLoading();
    }

    /**
     * 检查了app是否需要进行升级
     * @param updateFlag  0：不提示  1：版本更新，兼容提醒    2：版本强制更新
     * @param downloadFlag  1：跳转APK下载页面  其他：应用市场
     */
    public void showUpdateDialog(String updateFlag,String downloadFlag) {
        // Maps the text flag to a number. Any other text leaves -1, so no dialog is shown.
        int curFlag = -1;
        switch(updateFlag) {
            case "0":
                curFlag = 0;
                break;
            case "1":
                curFlag = 1;
                break;
            case "2":
                curFlag = 2;
                break;
        }

        switch (curFlag) {
            case 0:
                break;
            // Optional update: shown only while the once-flag is false. Both buttons set it to
            // true, so the prompt appears once until the 401 logout resets it.
            case 1:
                // Because the builder is cached, a later forced-update call reuses this optional
                // dialog, cancel button included.
                if(updateDialog == null) {
                    updateDialog = new CommonCenterNoTitleDialog.Builder(this)
                            .setMessage(R.string.hint_app_update_text)
                            .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                                @Override
                                public void onComfirm() {
                                    MTApplication.setShowUpdateOnce(true);
                                    KLog.e("onConfirm"+MTApplication.isShowUpdateOnce());
                                    openUpdateUrl(downloadFlag);
                                    updateDialog.dismiss();
                                }
                                @Override
                                public void onCancel() {
                                    MTApplication.setShowUpdateOnce(true);
                                    KLog.e("onCancel"+MTApplication.isShowUpdateOnce());
                                }
                            });

                }
                boolean isShowUpdateOnce = MTApplication.isShowUpdateOnce();
                KLog.e("showUpdateOnce"+isShowUpdateOnce);

                // The visibility check stops the same dialog from being shown twice.
                if(!updateDialog.isShowing() && !isShowUpdateOnce) {
                    updateDialog.show();
                }
                break;
            // Forced update: no cancel button and no once-flag check. Confirm opens the download
            // without dismissing, so the dialog stays up.
            case 2:
                if(updateDialog == null) {
                    updateDialog = new CommonCenterNoTitleDialog.Builder(this)
                            .setMessage(R.string.hint_app_update_text)
                            .hideCancel()
                            .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                                @Override
                                public void onCancel() {
                                    MTApplication.setShowUpdateOnce(true);
                                    KLog.e("onCancel"+MTApplication.isShowUpdateOnce());
                                }

                                @Override
                                public void onComfirm() {
                                    openUpdateUrl(downloadFlag);
                                }
                            });
                    //强制更新时屏蔽返回键
                    updateDialog.setOnKeyListener(( dialog, event) -> {
                        // Only the initial back press is consumed; repeated back events fall
                        // through to the dialog's default handling.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    });
                }
                // Shown on every call unless it is already visible.
                if(!updateDialog.isShowing()) {
                    updateDialog.show();
                }
                break;
        }

    }

    /**
     * An empty flag does nothing. "1" opens the web download page from the base web URL, and any
     * other value opens the app market for this package.
     */
    private void openUpdateUrl(String downloadFlag) {
        if(ObjectUtils.isEmpty(downloadFlag)) {
            return;
        }

        if(downloadFlag.equals("1")) {
            runOnUiThread(()-> {
                // The page path is appended to RetrofitClient's base web URL.
                Uri uri = Uri.parse(RetrofitClient.getBaseWebUrl() +  "/app/download");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            });
        } else {
            // YingYongbaoUtil receives this app's own package name.
            YingYongbaoUtil.openApplicationMarket(MTApplication.getInstance().getPackageName(), this);
        }
    }

    /**
     * Both network callbacks only log; actual offline handling is in initData and the 504 case.
     */
    @Override
    public void onNetDisconnected() {
        KLog.e("onNetDisconnected");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        KLog.e("onNetConnected");
    }

    //是否使用沉浸式式状态栏
    public abstract boolean immersionBarEnabled();


    /**
     * 是否是奇怪机型
     *
     * @return
     */
    protected boolean isStrangePhone() {
        // Compares Build.DEVICE case-insensitively with a fixed list. Because && binds tighter
        // than ||, the last two device codes match only together with their manufacturer.
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "Redmi Note2".equalsIgnoreCase(Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(Build.DEVICE) ||
                "hermes".equalsIgnoreCase(Build.DEVICE) ||
                "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER) ||
                "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 自定义初始化沉浸式
     */
    protected void zdyInitImmersionBar() {
    }

    /**
     * 默认沉浸式：状态栏和导航栏透明，状态栏深色字体
     */
    private void commonInitImmersionBar() {
        // fitsSystemWindows(true) keeps content below the transparent status bar, with dark status
        // icons.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    /**
     * Detaches the view from a ViewGroup parent so it can be added elsewhere. A null view, a
     * detached view or any exception is ignored.
     */
    protected void removeView(View view) {
        try {
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        } catch (Exception e) {
        }
    }
}
