/*
 * Application subclass that sets up global libraries and tracks app-wide activity state for the
 * whole process. The constructor sets SmartRefreshLayout's default header and footer before any
 * layout exists. attachBaseContext gives WebView separate data per process and installs MultiDex.
 * onCreate registers lifecycle callbacks, applies global config and starts a long-running
 * heartbeat timer. A started-activity counter turns lifecycle events into foreground and
 * background notices on the "AppBackground" LiveEventBus channel, while the heartbeat posts to
 * "CountDownTimer". Static once-flags let any screen check and record whether a prompt was already
 * shown in this process.
 */
package com.telnetec.tool.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrivia.keeplive.ActivityLifecyclePlayerListener;
import com.telnetec.mvvmsmart.base.AppManagerMVVM;
import com.telnetec.mvvmsmart.base.BaseApplicationMVVM;
import com.telnetec.mvvmsmart.crash.CaocConfig;
import com.telnetec.mvvmsmart.crash.CustomActivityOnCrash;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.mvvmsmart.utils.StringUtils;
import com.telnetec.mvvmsmart.utils.Utils;
import com.telnetec.tool.R;
import com.telnetec.tool.bean.DailyUseBean;
import com.telnetec.tool.manager.ActivityManager;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.web.WebNewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MTApplication extends BaseApplicationMVVM {
    /**
     * Process-wide flags that start false each time the process launches. They are read and
     * written through the static accessors below and are not persisted here.
     */
    public static boolean isNeedCheat = false;
    public static boolean show4gPlayOnce = false; //4g播放音频提醒
    public static boolean isShow4gPlayOnce() {
        return show4gPlayOnce;
    }

    public static void setShow4gPlayOnce(boolean show4gPlayOnce) {
        MTApplication.show4gPlayOnce = show4gPlayOnce;
    }

    public static boolean showUpdateOnce = false;

    public static boolean isShowUpdateOnce() {
        return showUpdateOnce;
    }

    public static void setShowUpdateOnce(boolean showUpdateOnce) {
        MTApplication.showUpdateOnce = showUpdateOnce;
    }

    public static boolean showNotifyOnce = false;

    public static boolean isShowNotifyOnce() {
        return showNotifyOnce;
    }

    public static void setShowNotifyOnce(boolean showNotifyOnce) {
        MTApplication.showNotifyOnce = showNotifyOnce;
    }

    /**
     * SmartRefreshLayout's creators and the ClassicsFooter strings are static. Setting them here,
     * before any activity inflates a refresh layout, makes them apply to every layout created
     * later.
     */
    public MTApplication() {

        // 设置全局的 有数据加载 Footer
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";
        // 加载完成时 Footer 提示语置空
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    //计时器
    private CountDownTimer countDownTimer;


    /**
     * Number of activities between onStart and onStop. A value of 0 means no activity is started.
     */
    public int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is registered with the app manager and gets a float drag
                // view. Both are undone in onActivityDestroyed.
                AppManagerMVVM.getAppManager().addActivity(activity);
                FloatDragViewManager.getInstance().addFloatDragView(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the 0 to 1 transition posts DailyUseBean(true). When A and then B start, A
                // posts and B does not. A WebNewActivity that brings the app forward is also told
                // through setIsSwitchPage(true).
                if (count == 0) {
                    LiveEventBus.get("AppBackground").post(new DailyUseBean(true));
                    if (activity instanceof WebNewActivity) {
                        ((WebNewActivity) activity).setIsSwitchPage(true);
                    }
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                FloatDragViewManager.getInstance().updateFloatDragView(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrementing first means the post fires exactly when the last started activity
                // stops. With A and B started the count is 2, and only the second stop reaches 0.
                count--;
                if (count == 0) {
                    LiveEventBus.get("AppBackground").post(new DailyUseBean(false));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManagerMVVM.getAppManager().removeActivity(activity);
                FloatDragViewManager.getInstance().removeFloatDragView(activity);
            }
        });
        ActivityLifecyclePlayerListener activityLifecyclePlayerListener = new ActivityLifecyclePlayerListener();
        registerActivityLifecycleCallbacks(activityLifecyclePlayerListener);
        initConfig();
        initFloatConfig();
        initCountDownTimer();
    }

    //实现心跳机制，每20秒一次
    private void initCountDownTimer() {
        // The total span is 1000*60*60*24*10 = 864,000,000 ms (10 days), which still fits in an
        // int. With one tick every 20,000 ms, that is up to 43,200 ticks.
        countDownTimer = new CountDownTimer(1000 * 60 * 60 * 24 * 10, 1000 * 20) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A heartbeat is posted only while StringUtils.isSpace returns false for the
                // stored authorization value, so nothing is sent without it.
                if (!StringUtils.isSpace(UserInfoUtil.getAuthorizationNoBear())) {
                    LiveEventBus.get("CountDownTimer").post(1);
                }
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();// 开始计时
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // WebView setup runs in this earliest application hook because the data directory suffix
        // must be set before any WebView is created in the process.
        initWebView();
        // MultiDex.install belongs in attachBaseContext so secondary dex files are loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            // From Android P, processes may not share a WebView data directory. Every process
            // other than the main one, whose name equals the package name, gets its own suffix.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initConfig() {
        KLog.init(false);
        //初始化 UncaughtExceptionHandler
        initCrash();
        ActivityManager.getInstance().init(this);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        // lifecycleObserverAlwaysActive(true) lets LiveEventBus deliver to observers whose
        // lifecycle is not active, such as stopped activities, so they still receive AppBackground
        // and CountDownTimer events.
        LiveEventBus.config().setContext(this).lifecycleObserverAlwaysActive(true);
    }

    /**
     * 初始化 UncaughtExceptionHandler
     */
    private void initCrash() {
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(false) //是否启用CustomActivityOnCrash崩溃拦截机制
                .showErrorDetails(true) //是否必须显示包含错误详细信息的按钮
                .showRestartButton(true) //是否必须显示“重新启动应用程序”按钮或“关闭应用程序”按钮
                .trackActivities(true) //是否应跟踪Activity？
                .minTimeBetweenCrashesMs(1000) //应用程序崩溃之间必须经过的时间
                .errorDrawable(R.mipmap.icon_mt) //崩溃页面中显示的错误图片
                .restartActivity(MainActivity.class) //重新启动后的activity界面
                .eventListener(new CustomEventListener()) //崩溃后的错误监听
                .apply();
    }

    private void initFloatConfig() {
    }

    private static class CustomEventListener implements CustomActivityOnCrash.EventListener {

        @Override
        public void onLaunchErrorActivity() {
        }

        @Override
        public void onRestartAppFromErrorActivity() {
        }

        @Override
        public void onCloseAppFromErrorActivity() {
        }
    }
}
