// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks through the
// platform's permission API and reports granted / denied to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects permission names through permission(), then request() checks each one with the
 * platform. If every one is already granted, the interceptor hears at once with all true. If the
 * context is not an Activity, or the activity is finishing, the interceptor hears the missing ones
 * as denied with never false. Otherwise a headless fragment asks the system when it resumes,
 * splits the answer into granted and denied lists, passes each non-empty list to the interceptor,
 * and then removes itself.
 */
public final class XXPermissions {

    private static IPermissionInterceptor sInterceptor = new IPermissionInterceptor() {};

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static IPermissionInterceptor getInterceptor() {
        return sInterceptor;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            sInterceptor.grantedPermissions(activity, mPermissions, true, callback);
        } else if (activity == null || activity.isFinishing()) {
            sInterceptor.deniedPermissions(activity, denied, false, callback);
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = new ArrayList<>(mPermissions);
            fragment.callback = callback;
            activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
        }
    }

    /** Headless fragment that asks the system and hands the answer to the interceptor. */
    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null) {
                requestPermissions(permissions.toArray(new String[0]), 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            Activity activity = getActivity();
            if (!granted.isEmpty()) {
                sInterceptor.grantedPermissions(activity, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                boolean never = activity != null && !activity.shouldShowRequestPermissionRationale(denied.get(0));
                sInterceptor.deniedPermissions(activity, denied, never, callback);
            }
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
