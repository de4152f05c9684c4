package com.selvenor.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Id of this install sent to the backend.
 */
public class DeviceIdUtil {

    /**
     * The system's ANDROID_ID; without one, the id saved on an earlier launch, else a new random
     * one (the caller saves it).
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PrefShare.getInstance().getDevId();
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }
}
