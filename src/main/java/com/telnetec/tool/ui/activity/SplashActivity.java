/*
 * Runs the launch screen. From login state and two view-model lookups, it decides whether to start
 * push, crash reporting and customer service, then resets saved playback settings, shows the
 * rounded app icon and, one second later, opens either the login or the main screen. initData
 * registers an observer on dbSourceLiveData. Each false result retries after two seconds until
 * three results have arrived, and then the user is logged out to the login screen. A true result,
 * or no login, leads to needCheat: its callback sets MTApplication.isNeedCheat and then calls
 * either toNext directly or applyPermission, which hands the same steps to PermissionsAspect with
 * the storage-permission annotation. The handler and task fields hold the pending navigation so
 * onDestroy can cancel it.
 */
package com.telnetec.tool.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.Permissions;
import com.telnetec.tool.aop.PermissionsAspect;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.databinding.ActivitySplashBinding;
import com.telnetec.tool.manager.ManualCustomerServiceManager;
import com.telnetec.tool.ui.viewmodel.SplashViewModel;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {

    // Cached @Permissions annotation of applyPermission(), looked up on first use
    private static Annotation applyPermissionAnnotation;
    /**
     * Static description of the applyPermission execution join point, built once in the static
     * block and reused by every call to build its JoinPoint.
     */
    private static final JoinPoint.StaticPart APPLY_PERMISSION_PART;

    static {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        APPLY_PERMISSION_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "applyPermission", "com.telnetec.tool.ui.activity.SplashActivity", "", "", "",
                        "void"), 149);
    }

    /**
     * Set by duration; onDestroy removes task from it so a destroyed screen does not start another
     * activity.
     */
    private Handler handler;
    private Runnable task;

    /**
     * Number of dbSourceLiveData results seen so far, true or false; reaching 3 ends the retries.
     */
    private int count = 0;

    @Override
    public void initParam() {
        // When other activities sit below this one in its task and it was started as the
        // launcher's MAIN entry, this extra copy closes itself instead of restarting the startup
        // flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Every emission counts toward the retry limit; true moves on to needCheat, false
        // schedules another attempt.
        viewModel.dbSourceLiveData.observe(SplashActivity.this, aBoolean -> {
            count++;
            if (aBoolean) {
                needCheat();
            } else {
                // Example: three false results give count 1 and 2, each retrying after 2000 ms,
                // then count 3, which logs out and opens LoginActivity.
                postDelayed(() -> {
                    if (count < 3) {
                        viewModel.getDbSource();
                    } else {
                        UserInfoUtil.logout(SplashActivity.this);
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this splash and everything else in the
                        // task, so back cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }, 2000);
            }
        });
        // A logged-in user must first get a true dbSource result; a logged-out user goes straight
        // to needCheat.
        if (UserInfoUtil.isLogin(getApplication())) {
            viewModel.getDbSource();
        } else {
            needCheat();
        }
    }

    private void needCheat() {
        viewModel.needCheat((needCheat) -> {
            // A null result leaves the earlier MTApplication.isNeedCheat value in place, so the
            // branch below follows that stored value.
            if (needCheat != null) {
                MTApplication.isNeedCheat = needCheat;
            }
            Log.e("===========", "" + needCheat);
            if (MTApplication.isNeedCheat) {
                Log.e("===========", "needCheat");
                // In this branch the SDKs start only if getIsShowPrivatyGuide is true, and no
                // permission is requested before navigating.
                if (UserInfoUtil.getIsShowPrivatyGuide()) {
                    JPushInterface.setDebugMode(false);
                    JCollectionAuth.setAuth(SplashActivity.this, false);
                    JPushInterface.init(getApplication());
                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                    ManualCustomerServiceManager.INSTANCE.configApp(getApplication());
                }
                toNext();
            } else {
                Log.e("===========", "not needCheat");
                // This branch always starts the SDKs and then requests storage permissions;
                // navigation happens only if the aspect proceeds into applyPermissionBody.
                JPushInterface.setDebugMode(false);
                JCollectionAuth.setAuth(SplashActivity.this, false);
                JPushInterface.init(getApplication());
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                ManualCustomerServiceManager.INSTANCE.configApp(getApplication());
                applyPermission();
            }
            return null;
        });
    }


    /**
     * Resets saved playback flags, clears lesson resources, loads the app icon and queues the
     * one-second navigation; applyPermissionBody repeats these steps on the permission path.
     */
    public void toNext() {
        UserInfoUtil.saveClickUpdate(false);
        UserInfoUtil.saveMusicMediaId("");
        UserInfoUtil.saveAudioSpeed(1f);
        UserInfoUtil.saveIsOpenPasteDialog(false);
        GlobalPlayerConfig.updatePlayLessonResources(0, new ArrayList<>());

        // The corner radius is 15 dp converted to pixels for the current screen and is applied
        // together with circleCrop on the icon.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(15)));
        Glide.with(SplashActivity.this)
                .load(R.mipmap.icon_mt)
                .circleCrop()
                .apply(options)
                .into(binding.ivAppIcon);

        duration();
    }

    // Body of applyPermission(), run by PermissionsAspect once the permissions are handled
    static final void applyPermissionBody(SplashActivity activity, JoinPoint joinPoint) {
        UserInfoUtil.saveClickUpdate(false);
        UserInfoUtil.saveMusicMediaId("");
        UserInfoUtil.saveAudioSpeed(1f);
        UserInfoUtil.saveIsOpenPasteDialog(false);
        GlobalPlayerConfig.updatePlayLessonResources(0, new ArrayList<>());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(15)));
        Glide.with(activity)
                .load(R.mipmap.icon_mt)
                .circleCrop()
                .apply(options)
                .into(activity.binding.ivAppIcon);
        activity.duration();
    }

    @Permissions(desc = "方便用户下载存储需要的图片或文件", value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void applyPermission() {
        try {
            // The join point carries this activity as both this and target, with no arguments.
            JoinPoint joinPoint = Factory.makeJP(APPLY_PERMISSION_PART, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648: closure flags passed to the AspectJ runtime
            ProceedingJoinPoint proceedingJoinPoint = new SplashActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The reflective lookup runs only while the cache is null; concurrent first calls at
            // worst repeat it.
            Annotation annotation = applyPermissionAnnotation;
            if (annotation == null) {
                annotation = SplashActivity.class.getDeclaredMethod("applyPermission").getAnnotation(Permissions.class);
                applyPermissionAnnotation = annotation;
            }
            // The aspect decides whether and when to proceed; proceeding runs
            // SplashActivity$AjcClosure1, which calls applyPermissionBody.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked throwables leave this method unchanged, without declaring or
            // wrapping them.
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    // data binding variable id
    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    private void duration() {
        // Each call creates a fresh handler and replaces task, so onDestroy cancels only the most
        // recent one.
        handler = new Handler();
        task = () -> {
            Intent intent;
            // Login is checked when the task runs one second later, not when it is queued; only
            // the main screen clears the task.
            if (!UserInfoUtil.isLogin(getApplication().getApplicationContext())) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
            // Finishing the splash keeps back navigation from the next screen from returning to
            // it.
            finish();
        };
        handler.postDelayed(task, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is still null if duration never ran, for example while waiting on dbSource or on
        // the permission aspect.
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts this; the
        // cast is erased and the original object is thrown, while the return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
