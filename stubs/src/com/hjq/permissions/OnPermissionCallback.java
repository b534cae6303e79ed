// Stand-in for XXPermissions (com.hjq.permissions), not served: permission checks over the platform calls.
package com.hjq.permissions;

import java.util.List;

/**
 * The answer to a request: the permissions granted (all tells whether that is every one asked
 * for), then those denied (never tells whether the system will no longer ask for one of them).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
