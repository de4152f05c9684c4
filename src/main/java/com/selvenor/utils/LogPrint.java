/*
 * Thin wrappers over Android's Log at debug, error and info levels. String.valueOf turns a null
 * message into "null", which Log would otherwise reject.
 */
package com.selvenor.utils;

import android.util.Log;

/**
 * Log output for the app's tags.
 */
public class LogPrint {

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
