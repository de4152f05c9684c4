// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions), which no registry serves:
// the global hook through which every permission answer reaches its callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void grantedPermissions(Activity activity, List<String> permissions, boolean all, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(permissions, all);
        }
    }

    default void deniedPermissions(Activity activity, List<String> permissions, boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(permissions, never);
        }
    }
}
