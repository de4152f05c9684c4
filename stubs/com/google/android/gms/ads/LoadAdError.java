// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
