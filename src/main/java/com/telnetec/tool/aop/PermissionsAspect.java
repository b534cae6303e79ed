/*
 * Runs a method only once its runtime permissions are granted, using XXPermissions.
 * aroundJoinPoint finds an Activity for the intercepted object. If every listed permission is
 * already granted, it runs the method at once; otherwise it asks for them and runs the method from
 * the grant callback. The single instance from aspectOf has no fields, so nothing carries over
 * between calls.
 */
package com.telnetec.tool.aop;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.telnetec.mvvmsmart.utils.Utils;
import com.telnetec.tool.manager.ActivityManager;
import com.telnetec.tool.utils.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.List;

/**
 * 权限申请切面。没有织入器参与构建：已织入的调用点（SplashActivity、SearchActivity、
 * AndroidInterface）通过 aspectOf() 和 aroundJoinPoint 直接使用它。
 */
public class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 权限都已授予时立即执行方法；否则先申请，全部授予后再执行，被拒绝时提示 desc
     */
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Activity activity = findActivity(joinPoint.getThis());
        // Without an Activity the check uses the application context from Utils, which throws if
        // Utils.init was never called.
        if (isGranted(activity != null ? activity : Utils.getContext(), permissions.value())) {
            joinPoint.proceed();
            return;
        }
        // Requesting permissions needs an Activity; with none, desc is shown and the method does
        // not run.
        if (activity == null) {
            ToastUtils.showShort(permissions.desc());
            return;
        }
        XXPermissions.with(activity)
                .permission(permissions.value())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // A partial grant does not run the method.
                        if (all) {
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                // The callback cannot throw a checked Throwable, so a failure in
                                // the method is rethrown wrapped in a RuntimeException on the
                                // callback's thread.
                                throw new RuntimeException(throwable);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        ToastUtils.showShort(permissions.desc());
                    }
                });
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission; an empty value array counts as all granted.
            if (!XXPermissions.isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 切点所在的对象是 Activity 或 Fragment 时用它，否则（如 AndroidInterface）用栈顶的 Activity
     */
    private static Activity findActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        }
        // A Fragment detached from its Activity falls through to the top Activity.
        if (target instanceof Fragment && ((Fragment) target).getActivity() != null) {
            return ((Fragment) target).getActivity();
        }
        // aroundJoinPoint checks this result for null.
        return ActivityManager.getInstance().getTopActivity();
    }
}
