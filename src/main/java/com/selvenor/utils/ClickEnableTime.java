package com.selvenor.utils;

/**
 * Guards against double taps.
 */
public class ClickEnableTime {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /** True when this tap comes within a second of the last accepted one: ignore it. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
