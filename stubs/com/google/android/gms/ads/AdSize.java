// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Height of a standard banner, in dp. */
    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }
}
