package com.selvenor.permissions;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.selvenor.utils.ToastMsg;

import java.util.List;

/**
 * Global permission hook: tells the user when a permission was refused, then hands the answer on.
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissions(Activity activity, List<String> permissions, boolean never, OnPermissionCallback callback) {
        if (activity != null) {
            ToastMsg.show(activity, never ? "Permission permanently denied, please allow it in settings"
                    : "Permission denied");
        }
        IPermissionInterceptor.super.deniedPermissions(activity, permissions, never, callback);
    }
}
