/*
 * Singleton lifecycle listener that tracks nothing until init registers it. Creating an activity
 * adds it to the set and makes it the top, and resuming makes it the top again. Destroying removes
 * it and clears the top if it was that activity, after which getTopActivity falls back to the last
 * created activity still in the set.
 */
package com.telnetec.tool.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 记录存活的 Activity 和当前处于前台的 Activity（不是 android.app.ActivityManager）
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * 按创建顺序保存未销毁的 Activity
     */
    private final Set<Activity> mActivitySet = new LinkedHashSet<>();
    private Activity mTopActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Returns the live set itself, so callers see later lifecycle changes and iterate in creation
     * order.
     */
    public Set<Activity> getmActivitySet() {
        return mActivitySet;
    }

    /**
     * 最近一次 resume 的 Activity；它被销毁后退回到最后创建的那个
     */
    public Activity getTopActivity() {
        if (mTopActivity != null) {
            return mTopActivity;
        }
        // Example: A then B are created and B is destroyed, so the top is null and the loop ends
        // on A and returns it. With an empty set it returns null.
        Activity last = null;
        for (Activity activity : mActivitySet) {
            last = activity;
        }
        return last;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivitySet.add(activity);
        mTopActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTopActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivitySet.remove(activity);
        if (mTopActivity == activity) {
            mTopActivity = null;
        }
    }
}
