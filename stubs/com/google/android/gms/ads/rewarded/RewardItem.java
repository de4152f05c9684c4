// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
