/*
 * Holds one lazily created, shared instance that wraps the system Vibrator. It plays one-shot
 * vibrations through the API that matches the running platform level.
 */
package com.selvenor.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibrations as touch feedback.
 */
public class VibratorUtils {

    private static VibratorUtils instance;
    private final Vibrator vibrator;

    private VibratorUtils(Context context) {
        // The application context keeps the shared instance from holding on to whichever activity
        // first asked for it.
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized VibratorUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VibratorUtils(context);
        }
        return instance;
    }

    public void vibrate(long milliseconds) {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from API 26 on; older levels use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
