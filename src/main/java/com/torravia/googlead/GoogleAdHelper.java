/*
 * Wraps the Mobile Ads SDK to load and show one app open ad and one rewarded ad from a shared
 * singleton. Loads run only when the stored ad switch is "1" and the stored VIP mark is not "1",
 * and a load is skipped while an ad is already cached, so callers load first and show later. Each
 * show call attaches a full-screen callback that clears the cached ad on dismissal or show
 * failure, updates the showing flags and notifies the listener registered through the setters.
 * After an app open ad is dismissed, it requests the next one itself.
 */
package com.torravia.googlead;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.PrefShare;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class GoogleAdHelper {

    public String LOG_TAG = "GoogleAdHelper";

    /**
     * Created lazily by getInstance, which checks for null again after taking the class lock so
     * that a thread that had to wait does not build a second instance.
     */
    public static GoogleAdHelper googleAdHelper = null;
    // 激励视频广告
    private RewardedAd rewardedAd;

    // 开屏广告
    private AppOpenAd appOpenAd = null;
    // 开屏广告是否正在展示
    private boolean isShowingAppOpenAd = false;
    // 激励视频状态
    private boolean showRewardedAd = false;
    /**
     * Set from the start of an app open load until either load callback runs, so loadAppOpenAd
     * does not start a second request meanwhile; rewarded loads have no such flag.
     */
    private boolean isLoadingAd =  false;

    /**
     * Each listener is a single slot: a later setter call replaces the earlier listener, and null
     * turns notification off.
     */
    private OnShowRewardAdCompleteListener showRewardAdComplete;
    private OnShowAdCompleteListener showAppOpenAdComplete;


    public static GoogleAdHelper getInstance() {
        if (null == googleAdHelper) {
            synchronized (GoogleAdHelper.class) {
                if (null == googleAdHelper) {
                    googleAdHelper = new GoogleAdHelper();
                }
            }
        }
        return googleAdHelper;
    }

    public GoogleAdHelper() {
        // Initialization starts with the application context and ignores the completion status;
        // loads do not wait for it.
        MobileAds.initialize(BaseApplication.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * True from a successful load until the ad is dismissed or fails to show; it does not report a
     * load still in progress.
     */
    public boolean getAppAdLoad(){
       return appOpenAd != null;
    }

    public boolean getLoadRewardedAd(){
       return rewardedAd != null;
    }

    /**
     * True only from onAdShowedFullScreenContent until the rewarded ad is dismissed or fails to
     * show.
     */
    public boolean getShowRewardedAd(){
        return  showRewardedAd;
    }

    public void loadAppOpenAd(Activity activity) {
        String adStatus = PrefShare.getInstance().getAdSwitch();
        String isVip = PrefShare.getInstance().getVipMark();
        // Example: switch "1" with VIP "0" loads, while switch "0", or VIP "1", does nothing;
        // TextUtils.equals treats a null stored value as unequal, so a missing switch disables ads
        // and a missing VIP mark counts as non-VIP.
        if (TextUtils.equals(adStatus, "1") && !TextUtils.equals(isVip, "1")) {
            // Do not duplicate the load.
            if (appOpenAd != null || isLoadingAd)
                return;
            // Set before the asynchronous request so that repeat calls return early, and cleared
            // by both callbacks so a later call can retry after a failure.
            isLoadingAd = true;
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // Called when an app open ad has loaded.
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            appOpenAd = null;
                            isLoadingAd = false;
                        }
                    };
            AdRequest request = new AdRequest.Builder().build();
            String adUnit = "YOUR_APP_OPEN_AD_UNIT_ID";
            AppOpenAd.load(activity, adUnit, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    public void loadRewardedAd(@NonNull Activity activity) {
        String adStatus = PrefShare.getInstance().getAdSwitch();
        String isVip = PrefShare.getInstance().getVipMark();
        if (TextUtils.equals(adStatus, "1") && !TextUtils.equals(isVip, "1")) {
            // Only a cached ad stops a new request here, so a call made while an earlier request
            // is still pending starts another one.
            if (rewardedAd != null)
                return;
            // Reached only after the settings and cache checks pass; a null activity skips the
            // load.
            if (activity == null) {
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            String adUnit = "YOUR_REWARDED_AD_UNIT_ID";
            RewardedAd.load(activity, adUnit, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // The slot stays empty after a failure, so the next loadRewardedAd call
                    // requests again.
                    rewardedAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    rewardedAd = ad;
                }
            });
        }
    }

    public void setShowAppOpenAdComplete(OnShowAdCompleteListener showAppOpenAdComplete) {
        this.showAppOpenAdComplete = showAppOpenAdComplete;
    }
    
    public void setShowRewardAdComplete(OnShowRewardAdCompleteListener showRewardAdComplete) {
        this.showRewardAdComplete = showRewardAdComplete;
    }

    /** Shows the app open ad. */
    public void showAppOpenAd(@NonNull Activity activity) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAppOpenAd) {
            // A show request while one is already on screen still fires the completion listener
            // immediately.
            if (showAppOpenAdComplete != null) {
                showAppOpenAdComplete.onShowAdComplete();
            }
            return;
        }

        // With no cached ad or no activity, nothing is shown and no listener fires, so a caller
        // waiting on onShowAdComplete should check getAppAdLoad first.
        if (appOpenAd != null && activity != null) {
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            appOpenAd = null;
                            isShowingAppOpenAd = false;
                            if (null != showAppOpenAdComplete) {
                                showAppOpenAdComplete.onShowAdComplete();
                            }
                            // Saves the dismissal time, then requests the next ad with the
                            // activity captured at show time, so a fresh ad is cached for the next
                            // show.
                            PrefShare.getInstance().saveAppOpenAdLoadTime(System.currentTimeMillis());
                            loadAppOpenAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // After a show failure, the listener is notified, but no time is saved
                            // and no reload follows; the next ad needs an explicit loadAppOpenAd
                            // call.
                            appOpenAd = null;
                            isShowingAppOpenAd = false;
                            if (null != showAppOpenAdComplete) {
                                showAppOpenAdComplete.onShowAdComplete();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAppOpenAd = true;
                        }
                    });
            appOpenAd.show(activity);
        }
    }

    public void showRewardedVideo(Activity activity) {
        // Without a cached rewarded ad, this returns silently and no listener fires; call
        // loadRewardedAd first.
        if (rewardedAd == null) {
            return;
        }
       rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
           @Override
           public void onAdDismissedFullScreenContent() {
               // The ad object is dropped once dismissed and nothing reloads here, so callers must
               // call loadRewardedAd before the next show.
               rewardedAd = null;
               showRewardedAd = false;
                if (showRewardAdComplete != null) {
                    showRewardAdComplete.onShowAdComplete();
                }
           }

           @Override
           public void onAdFailedToShowFullScreenContent(AdError adError) {
               // On a show failure, the flags are reset, but showRewardAdComplete is not called.
               rewardedAd = null;
               showRewardedAd = false;
           }

           @Override
           public void onAdShowedFullScreenContent() {
               showRewardedAd = true;
           }
       });

        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

            }
        });
    }
}
