// Stand-in for XXPermissions (com.hjq.permissions), not served: permission checks over the platform calls.
package com.hjq.permissions;

/**
 * Permission names beside the manifest ones.
 */
public final class Permission {

    /** Whether the app may post notifications, as set on its notification settings screen. */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private Permission() {
    }
}
