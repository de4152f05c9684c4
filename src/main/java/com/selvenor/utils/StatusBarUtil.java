package com.selvenor.utils;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Colour of the status bar icons.
 */
public class StatusBarUtil {

    /** dark: dark icons, for a light status bar background. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(dark);
    }
}
