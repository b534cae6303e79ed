// Stand-in for XXPermissions (com.hjq.permissions), not served: permission checks over the platform calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Checks permissions, asks for them through the activity's permission request, and opens the
 * system screens where they are granted by hand.
 */
public final class XXPermissions {

    private static int requestCount;

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be a ComponentActivity, as every screen of the app is.
     */
    public static XXPermissions with(Activity activity) {
        return new XXPermissions((ComponentActivity) activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * Answers at once when every permission is granted; otherwise asks the user for all of them
     * and answers when the user has chosen.
     */
    public void request(OnPermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isGrantedPermission(activity, permission);
        }
        if (allGranted) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Request request = new Request(callback);
        request.launcher = activity.getActivityResultRegistry().register("XXPermissions#" + (++requestCount),
                new ActivityResultContracts.RequestMultiplePermissions(), request::onResult);
        request.launcher.launch(permissions.toArray(new String[0]));
    }

    private class Request {
        final OnPermissionCallback callback;
        ActivityResultLauncher<String[]> launcher;

        Request(OnPermissionCallback callback) {
            this.callback = callback;
        }

        void onResult(Map<String, Boolean> result) {
            launcher.unregister();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (Boolean.TRUE.equals(result.get(permission)) || isGrantedPermission(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    never |= !activity.shouldShowRequestPermissionRationale(permission);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }

    /**
     * Notifications count as granted while they are enabled for the app; any other permission
     * while the platform reports it granted.
     */
    public static boolean isGrantedPermission(Context context, String permission) {
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system screen where the user can grant the permissions: the app's notification
     * settings when only notifications are asked for, else the app's details screen.
     */
    public static void startPermissionActivity(Context context, String... permissions) {
        Intent intent;
        if (permissions.length == 1 && Permission.NOTIFICATION_SERVICE.equals(permissions[0])) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
