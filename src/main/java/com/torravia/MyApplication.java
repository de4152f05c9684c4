/*
 * Application class that sets up process-wide services at startup and decides when to show or load
 * an app-open ad. onCreate registers the class as its own activity-lifecycle callback and process
 * lifecycle observer. It then creates the shared video proxy cache, pins the font scale,
 * configures the video player, and starts AppsFlyer with this class as its conversion listener. Ad
 * logic runs when MainActivity is created and whenever the started-activity count rises from zero
 * to one, both gated by the stored ad switch and VIP mark. Conversion data is stored as JSON only
 * if none has been stored yet.
 */
package com.torravia;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torravia.googlead.GoogleAdHelper;
import com.torravia.main.MainActivity;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.gson.Gson;
import com.danikula.videocache.HttpProxyCacheServer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.util.Map;

public class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver , AppsFlyerConversionListener {

    public String TAG = "MyApplication";
    //代理服务器
    public static HttpProxyCacheServer proxyCacheServer;
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";


    /**
     * Returns the proxy created in onCreate; since the field is static and set only there, it is
     * null until the application's onCreate has run.
     */
    public static HttpProxyCacheServer getProxyCacheServer(){
        return proxyCacheServer;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The counter goes up in onActivityStarted and down in onActivityStopped, so it must start
        // at zero for the mCount == 1 check to mean the first started activity.
        mCount = 0;

        // One proxy for the process, built by ProxyCacheManager, which is also installed below as
        // the player's cache manager; other code reads it through getProxyCacheServer.
        proxyCacheServer = ProxyCacheManager.instance().newProxy(this);

        //设置字体大小不随着系统字体而改变
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.fontScale = 1f;   //1 设置正常字体大小的倍数
        res.updateConfiguration(config, res.getDisplayMetrics());

        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        GSYVideoManager.instance().enableRawPlay(getApplicationContext());

        IjkPlayerManager.setLogLevel(8);

        CacheFactory.setCacheManager(ProxyCacheManager.class);


        // 上报数据 appsflyer
        AppsFlyerLib.getInstance().init(AF_DEV_KEY,this,this);
        // Starts reporting after init has registered the key and this class as listener; results
        // come back through the four attribution and conversion callbacks at the end of the class.
        AppsFlyerLib.getInstance().start(this);

    }

    /**
     * Lifecycle
     * 所有 activity 生命周期
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogPrint.logD(TAG, "onActivityCreated: ");

        // Only MainActivity creation runs the ad logic: if GoogleAdHelper reports an app-open ad
        // as loaded it may be shown, otherwise one is requested. Both paths need adSwitch equal to
        // "1" and a vipMark other than "1".
        if (activity instanceof MainActivity) {
            //admob
            if (GoogleAdHelper.getInstance().getAppAdLoad()) {
                String adSwitch = PrefShare.getInstance().getAdSwitch();
                String vipMark = PrefShare.getInstance().getVipMark();
                if (TextUtils.equals(adSwitch, "1") && !TextUtils.equals(vipMark, "1")){
                    long appOpenAdLoadTime = PrefShare.getInstance().getAppOpenAdLoadTime();
                    // A stored load time of 0 means none was recorded, so the ad is shown at once;
                    // otherwise it is shown only after more than 60,000 ms. For example, loaded at
                    // T and created at T+30 s shows nothing, while T+90 s shows the ad.
                    if (appOpenAdLoadTime == 0) {
                        GoogleAdHelper.getInstance().showAppOpenAd(activity);
                    } else if (System.currentTimeMillis() - appOpenAdLoadTime > 1000 * 60) {
                        GoogleAdHelper.getInstance().showAppOpenAd(activity);
                    }
                }
            } else {
                String adSwitch = PrefShare.getInstance().getAdSwitch();
                String vipMark = PrefShare.getInstance().getVipMark();
                if (TextUtils.equals(adSwitch, "1") && !TextUtils.equals(vipMark, "1")){
                    GoogleAdHelper.getInstance().loadAppOpenAd(activity);
                }
            }
            // Marks that MainActivity has been created; onActivityStarted skips all ad handling
            // while this mark is empty.
            PrefShare.getInstance().saveFirst("first");
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mCount++;
        LogPrint.logD(TAG, "onActivityStarted: ");

        // mCount is 1 only when an activity starts while no other is started, i.e. the app enters
        // the foreground; starting another activity while one is visible gives 2 or more and skips
        // this block.
        if (mCount == 1) {
            // 应用从后台回到前台，展示或加载开屏广告
            String first = PrefShare.getInstance().getFirst();
            String adSwitch = PrefShare.getInstance().getAdSwitch();
            String vipMark = PrefShare.getInstance().getVipMark();
            if (!TextUtils.isEmpty(first) && TextUtils.equals(adSwitch, "1") && !TextUtils.equals(vipMark, "1")) {
                //admob
                if (GoogleAdHelper.getInstance().getAppAdLoad()) {
                    // Same one-minute rule as in onActivityCreated: show at once when no load time
                    // is stored, otherwise only after more than 60,000 ms.
                    long appOpenAdLoadTime = PrefShare.getInstance().getAppOpenAdLoadTime();
                    if (appOpenAdLoadTime == 0) {
                        GoogleAdHelper.getInstance().showAppOpenAd(activity);
                    } else if (System.currentTimeMillis() - appOpenAdLoadTime > 1000 * 60) {
                        GoogleAdHelper.getInstance().showAppOpenAd(activity);
                    }
                } else {
                    GoogleAdHelper.getInstance().loadAppOpenAd(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Paired with the increment in onActivityStarted; when the last visible activity stops the
        // count is back to 0, so the next start counts as a return to the foreground.
        mCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    // 已启动（前台）的 activity 数量
    private int mCount;

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        // Logs every attribution key with its value; nothing is stored.
        for (String attrName : attributionData.keySet()) {
            LogPrint.logD(TAG,"----------onAppOpenAttribution: " + attrName + " = " + attributionData.get(attrName));
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        LogPrint.logD(TAG,"------error onAttributionFailure : " + errorMessage);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {

        LogPrint.logD(TAG,"-----error getting conversion data: " + errorMessage);

    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {

        // Saves only when no conversion data is stored yet, so the first successful callback is
        // kept and later ones are neither saved nor logged.
        if (conversionData != null && TextUtils.isEmpty(PrefShare.getInstance().getAfData())) {
            String json = new Gson().toJson(conversionData);
            PrefShare.getInstance().saveAfData(json);
            LogPrint.logI(TAG, "-------onConversionDataSuccess: " + json);
        }
    }
}
