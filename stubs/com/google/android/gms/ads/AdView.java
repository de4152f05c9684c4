// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): ad services are not rebuilt,
// so a banner load finds no ad (no fill) and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        // No ad is served, so nothing is added to the view.
    }

    public void destroy() {
        // No ad was loaded, so there is nothing to release.
    }
}
