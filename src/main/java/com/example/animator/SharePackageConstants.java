/*
 * Holds the package names, store listing links, intent actions and extra keys that the share code
 * uses to target specific apps. GmailShareHandler reads GMAIL_PACKAGE to check installation, set
 * the intent's package and grant URI access. The private constructor throws, so the class serves
 * only as a holder of static strings.
 */
package com.example.animator;

/**
 * Centralized constants for sharing-related package names, URLs, and intent actions.
 */
public class SharePackageConstants {

    // ===== YouTube =====
    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    /**
     * Store listing link, kept beside the package it names.
     */
    public static final String YOUTUBE_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.google.android.youtube";

    // ===== Gmail =====
    public static final String GMAIL_PACKAGE = "com.google.android.gm";
    public static final String GMAIL_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.google.android.gm";

    // ===== TikTok =====
    public static final String TIKTOK_PACKAGE_1 = "com.zhiliaoapp.musically";
    /**
     * TikTok is listed under seven alternative package names; the download link points at the
     * first.
     */
    public static final String TIKTOK_PACKAGE_2 = "com.ss.android.ugc.trill";
    public static final String TIKTOK_PACKAGE_3 = "com.ss.android.ugc.tiktok.lite";
    public static final String TIKTOK_PACKAGE_4 = "com.zhiliaoapp.musically.go";
    public static final String TIKTOK_PACKAGE_5 = "com.zhiliaoapp.musically.lite";
    public static final String TIKTOK_PACKAGE_6 = "com.tiktok.lite.go";
    public static final String TIKTOK_PACKAGE_7 = "com.ss.android.ugc.aweme";
    public static final String TIKTOK_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.zhiliaoapp.musically";

    // ===== Facebook =====
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String FACEBOOK_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.facebook.katana";
    /**
     * Custom action and extra key for handing a video and an interactive asset URI to Facebook's
     * reels share.
     */
    public static final String FACEBOOK_REELS_INTENT_ACTION = "com.facebook.reels.SHARE_TO_REEL";
    public static final String FACEBOOK_STICKER_EXTRA = "interactive_asset_uri";
    public static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
    /**
     * Extra key under which FACEBOOK_APPID is passed with that intent.
     */
    public static final String FACEBOOK_APP_ID_EXTRA = "com.facebook.platform.extra.APPLICATION_ID";

    /**
     * Throwing also stops instantiation through reflection.
     */
    private SharePackageConstants() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
