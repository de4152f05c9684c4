/*
 * Checks in the background which of three share targets (Facebook, TikTok, YouTube) are installed
 * and whether their share intents resolve, and keeps the answers in static volatile fields. Static
 * getters hand these out only for five minutes after the last completed preload. preload queues
 * one task that runs the Facebook, TikTok and YouTube checks in that order and stamps
 * lastCacheTime only when all three return, so before the first completed run every getter returns
 * null. The prewarm and video-preload methods read those getters first and skip unless the target
 * is reported installed, so they do work only after a preload has finished within the window. All
 * background work goes through executeSafely, which creates or recreates the single-thread
 * executor when needed, including after shutdown.
 */
package com.example.animator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * 分享功能预热管理器
 * 职责：预加载 Share APP 数据（安装检查、Intent 预解析），
 * 为实际分享操作提供缓存，提升用户体验。
 */
public class SharePreloadManager {
    private static final String TAG = "SharePreloadManager";
    
    /**
     * Created lazily by getInstance; the cache fields below are static, so every caller sees the
     * same values whichever instance wrote them.
     */
    private static SharePreloadManager instance;
    /**
     * Single-thread executor, so tasks queued through executeSafely run one at a time in submit
     * order; null after shutdown until the next executeSafely creates a new one.
     */
    private ExecutorService executorService;
    
    // Share APP 检查结果缓存
    private static volatile Boolean facebookInstalledCache;
    /**
     * Keeps this literal until the app defines a facebook_app_id string resource and a preload
     * reads it; clearCache sets it to null.
     */
    private static volatile String facebookAppIdCache = "YOUR_FACEBOOK_APP_ID";
    /**
     * True when the Reels intent matched at least one activity, false when Facebook is missing or
     * the query threw, null before any check or after clearCache.
     */
    private static volatile Boolean reelsIntentAvailableCache;
    
    /**
     * Holds the first installed match in the order musically, trill, then the three lite names;
     * null when none is found.
     */
    private static volatile String tiktokInstalledCache; // 缓存安装的 TikTok 包名
    private static volatile ResolveInfo tiktokResolveInfoCache; // 缓存 TikTok 的 ResolveInfo（避免每次 resolveActivity）
    
    /**
     * True or false after a YouTube check, null before one or after clearCache.
     */
    private static volatile Boolean youtubeInstalledCache;
    
    // 缓存有效期（5分钟）
    private static final long CACHE_VALID_DURATION = 5 * 60 * 1000;
    /**
     * Written only when a whole preload task finishes. Zero means no completed preload; current
     * time minus zero is far above 5 * 60 * 1000 = 300 000 ms, so isCacheValid is then false.
     */
    private static volatile long lastCacheTime = 0;
    
    private static Context cachedContext;
    /**
     * Reused by getCachedPackageManager while the application context stays the same; cleared by
     * shutdown.
     */
    private static PackageManager cachedPackageManager;
    
    private SharePreloadManager() {
        this.executorService = Executors.newSingleThreadExecutor();
    }
    
    /**
     * Synchronized so two threads calling this first at the same time still get one instance.
     */
    public static synchronized SharePreloadManager getInstance() {
        if (instance == null) {
            instance = new SharePreloadManager();
        }
        return instance;
    }

    /**
     * Already called with the monitor held from executeSafely; the lock is reentrant. Recreates
     * when the field is null after shutdown, or the executor is shut down or terminated.
     */
    private synchronized void ensureExecutorService() {
        if (executorService == null || executorService.isShutdown() || executorService.isTerminated()) {
            Log.d(TAG, "ExecutorService not available, recreating...");
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Reads the executor under the lock but submits outside it. A RejectedExecutionException, as
     * thrown after the executor was shut down, replaces the executor and retries once; a second
     * rejection is only logged and the task is not run.
     */
    private void executeSafely(Runnable task) {
        ExecutorService executor;
        synchronized (this) {
            ensureExecutorService();
            executor = executorService;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "Executor rejected task, recreating executor and retrying once", e);
            synchronized (this) {
                executorService = Executors.newSingleThreadExecutor();
                executor = executorService;
            }
            try {
                executor.execute(task);
            } catch (RejectedExecutionException e2) {
                Log.e(TAG, "Executor rejected task again, giving up", e2);
            }
        }
    }
    
    /**
     * 预加载 Share APP 数据（安装检查）
     */
    public void preload(Context context) {
        // Nothing is queued for a null context.
        if (context == null) {
            Log.w(TAG, "Context is null, skip preload");
            return;
        }
        
        // 使用 ApplicationContext 避免内存泄漏
        final Context appContext = context.getApplicationContext();
        
        // 如果缓存在短时间内有效（30秒内），跳过重复预加载
        if (isCacheValid() && System.currentTimeMillis() - lastCacheTime < 30 * 1000) {
            // Skipping needs the last completed preload to be under 30 000 ms old: finished 10 s
            // ago skips, 40 s ago runs again even though the 300 000 ms window still holds.
            Log.d(TAG, "Cache is still valid (within 30s), skip preload");
            return;
        }
        
        Log.d(TAG, "========== Starting share preload ==========");
        // Taken on the calling thread, so the logged total includes any time the task waited
        // behind earlier queued tasks.
        final long startTime = System.currentTimeMillis();
        
        // 在后台预加载 Share APP 安装检查
        executeSafely(() -> {
            try {
                // Each preload method catches its own exceptions, so one failing platform neither
                // stops the later ones nor keeps lastCacheTime from being stamped.
                preloadFacebook(appContext);
                preloadTikTok(appContext);
                preloadYouTube(appContext);
                
                // Stamping here starts the 300 000 ms window for every getter at once.
                lastCacheTime = System.currentTimeMillis();
                long totalTime = System.currentTimeMillis() - startTime;
                Log.d(TAG, "========== Share preload completed in " + totalTime + "ms ==========");
            } catch (Exception e) {
                Log.e(TAG, "Error during preload", e);
            }
        });
    }
    
    /**
     * 预加载 Facebook 数据（安装检查 + Reels Intent 预解析）
     */
    private void preloadFacebook(Context context) {
        // Step 1 sets the installed state, then the app id is refreshed, then step 2 queries the
        // Reels intent only if installed. An unexpected exception goes to the outer catch and
        // leaves any field not yet written at its earlier value.
        long facebookStartTime = System.currentTimeMillis();
        try {
            // 使用缓存的PackageManager
            PackageManager pm = getCachedPackageManager(context);
            
            // 1. 检查 Facebook 是否安装
            long step1Start = System.currentTimeMillis();
            try {
                // Only whether NameNotFoundException is thrown matters; the returned package info
                // is discarded.
                pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                facebookInstalledCache = true;
                long step1Time = System.currentTimeMillis() - step1Start;
                Log.d(TAG, "Facebook installed check: " + step1Time + "ms");
            } catch (PackageManager.NameNotFoundException e) {
                facebookInstalledCache = false;
                reelsIntentAvailableCache = false;
                long step1Time = System.currentTimeMillis() - step1Start;
                Log.d(TAG, "Facebook not installed: " + step1Time + "ms");
            }
            
            // The app id the Reels intent carries, from the facebook_app_id string when the app has one.
            int appIdResId = context.getResources().getIdentifier("facebook_app_id", "string", context.getPackageName());
            // getIdentifier returns 0 when the app has no such string, and the cached id then
            // keeps whatever value it had.
            if (appIdResId != 0) {
                facebookAppIdCache = context.getString(appIdResId);
            }

            // 2. 预解析 Reels Intent（如果 Facebook 已安装）
            if (facebookInstalledCache != null && facebookInstalledCache) {
                // Runs only when step 1 found the app. Otherwise step 1 has set
                // reelsIntentAvailableCache to false.
                long step2Start = System.currentTimeMillis();
                
                try {
                    // 创建测试 Intent 用于预解析
                    Intent reelsIntent = new Intent("com.facebook.reels.SHARE_TO_REEL");
                    reelsIntent.setPackage("com.facebook.katana");
                    // The URI is only parsed for matching against the target's intent filters and
                    // is never opened here.
                    reelsIntent.setDataAndType(Uri.parse("content://test"), "video/mp4");
                    // Null after clearCache when the app has no facebook_app_id string; the extra
                    // is then left off.
                    if (facebookAppIdCache != null) {
                        reelsIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID", facebookAppIdCache);
                    }
                    
                    // 预解析 Intent
                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(
                        reelsIntent, 
                        PackageManager.MATCH_DEFAULT_ONLY
                    );
                    
                    // A null or empty result means no activity would accept the intent.
                    reelsIntentAvailableCache = resolveInfos != null && !resolveInfos.isEmpty();
                    long step2Time = System.currentTimeMillis() - step2Start;
                    Log.d(TAG, "Reels Intent check: " + step2Time + "ms, available: " + reelsIntentAvailableCache);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to check Reels Intent", e);
                    // A failed query is stored as false rather than null, so
                    // getReelsIntentAvailableCache reports unavailable, not unknown.
                    reelsIntentAvailableCache = false;
                }
            }
            
            long facebookTotalTime = System.currentTimeMillis() - facebookStartTime;
            Log.d(TAG, "Facebook preload completed in " + facebookTotalTime + "ms");
        } catch (Exception e) {
            Log.e(TAG, "Error preloading Facebook", e);
        }
    }
    
    /**
     * 预加载 TikTok 数据（安装检查）
     */
    private void preloadTikTok(Context context) {
        // Probes candidate package names in a fixed order and stops at the first installed one,
        // then pre-resolves an ACTION_SEND video intent for it. An exception outside the inner
        // handlers clears both TikTok fields, so getters report TikTok as not installed.
        long tiktokStartTime = System.currentTimeMillis();
        try {
            PackageManager pm = getCachedPackageManager(context);
            
            String detectedPackage = null; // 使用临时变量，最后再设置
            
            // 1. TikTok 包名1
            try {
                pm.getPackageInfo("com.zhiliaoapp.musically", PackageManager.GET_ACTIVITIES);
                detectedPackage = "com.zhiliaoapp.musically";
                // The field is written as soon as a package is found; while nothing is found it
                // keeps its earlier value until the null check after the lite loop clears it.
                tiktokInstalledCache = detectedPackage;
                Log.d(TAG, "TikTok package 1 found: " + detectedPackage);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "TikTok package 1 not found: com.zhiliaoapp.musically");
            }
            
            // 2. 如果没找到，尝试包名2
            if (detectedPackage == null) {
                try {
                    pm.getPackageInfo("com.ss.android.ugc.trill", PackageManager.GET_ACTIVITIES);
                    detectedPackage = "com.ss.android.ugc.trill";
                    tiktokInstalledCache = detectedPackage;
                    Log.d(TAG, "TikTok package 2 found: " + detectedPackage);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d(TAG, "TikTok package 2 not found: com.ss.android.ugc.trill");
                }
            }
            
            // 3. 最后尝试 TikTok Lite 版本
            if (detectedPackage == null) {
                String[] liteCandidates = new String[] {
                    "com.ss.android.ugc.tiktok.lite",
                    "com.zhiliaoapp.musically.go",
                    "com.zhiliaoapp.musically.lite"
                };
                // The first installed lite candidate wins and break stops further lookups.
                for (String candidate : liteCandidates) {
                    try {
                        pm.getPackageInfo(candidate, PackageManager.GET_ACTIVITIES);
                        detectedPackage = candidate;
                        tiktokInstalledCache = detectedPackage;
                        Log.d(TAG, "TikTok Lite found: " + detectedPackage);
                        break;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.d(TAG, "TikTok Lite package not found: " + candidate);
                    }
                }
            }
            
            if (detectedPackage == null) {
                tiktokInstalledCache = null;
            }
            
            // 预解析 TikTok 的分享 Intent（避免每次 resolveActivity 的耗时）
            if (detectedPackage != null) {
                long intentResolveStart = System.currentTimeMillis();
                try {
                    // 构建一个简单的测试 Intent
                    Intent testIntent = new Intent(Intent.ACTION_SEND);
                    testIntent.setType("video/*");
                    // Limiting the intent to the detected package makes resolveActivity return
                    // that package's activity or null, never a chooser entry from another app.
                    testIntent.setPackage(detectedPackage);
                    
                    // 预解析 Intent
                    ResolveInfo resolveInfo = pm.resolveActivity(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    
                    if (resolveInfo != null) {
                        tiktokResolveInfoCache = resolveInfo;
                        long intentResolveTime = System.currentTimeMillis() - intentResolveStart;
                        Log.d(TAG, "TikTok Intent pre-resolved in " + intentResolveTime + "ms, Activity: " + resolveInfo.activityInfo.name);
                    } else {
                        Log.w(TAG, "TikTok Intent cannot be resolved");
                        tiktokResolveInfoCache = null;
                    }
                } catch (Exception e) {
                    // An intent failure clears only the resolve cache; the detected package stays
                    // cached.
                    Log.e(TAG, "Failed to pre-resolve TikTok Intent", e);
                    // 预解析失败不影响安装状态
                    tiktokResolveInfoCache = null;
                }
            } else {
                tiktokResolveInfoCache = null;
            }
            
            long tiktokTotalTime = System.currentTimeMillis() - tiktokStartTime;
            Log.d(TAG, "TikTok preload completed in " + tiktokTotalTime + "ms, package: " + tiktokInstalledCache);
        } catch (Exception e) {
            Log.e(TAG, "Error preloading TikTok", e);
            tiktokInstalledCache = null;
            tiktokResolveInfoCache = null;
        }
    }
    
    /**
     * 预热 TikTok（公共方法）
     */
    public void prewarmTikTok(final Activity activity) {
        Log.w(TAG, "========== prewarmTikTok called ==========");
        
        if (activity == null) {
            Log.w(TAG, "Activity is null, skip TikTok prewarm");
            return;
        }
        
        // 检查 TikTok 是否已安装
        String tiktok = getTikTokInstalledCache();
        Log.w(TAG, "TikTok installed package: " + tiktok);
        // Null covers both no TikTok package and no preload completed within the last 300 000 ms.
        if (tiktok == null) {
            Log.d(TAG, "TikTok not installed, skip prewarm");
            return;
        }
        
        Log.w(TAG, "========== Starting TikTok prewarm ==========");
        
        executeSafely(() -> {
            try {
                // Runs on the worker thread with the captured activity; the boolean result is only
                // logged.
                boolean success = TikTokShareHandler.prewarmTikTok(activity);
                if (success) {
                    Log.w(TAG, "✅ TikTok prewarm completed");
                } else {
                    Log.w(TAG, "❌ TikTok prewarm failed");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error during TikTok prewarm", e);
            }
        });
    }
    
    /**
     * 设置 TikTok ResolveInfo 缓存
     */
    public static void setTikTokResolveInfoCache(ResolveInfo resolveInfo) {
        // Does not touch lastCacheTime, so the getter returns this value only while the window of
        // the last completed preload holds, and the next preload overwrites it.
        tiktokResolveInfoCache = resolveInfo;
        Log.d(TAG, "TikTok ResolveInfo cache updated");
    }
    
    /**
     * 获取 TikTok ResolveInfo 缓存
     */
    public static ResolveInfo getTikTokResolveInfoCache() {
        // Gated by the same five-minute window as the other getters.
        if (isCacheValid()) {
            return tiktokResolveInfoCache;
        }
        return null;
    }
    
    /**
     * 预加载 YouTube 数据（安装检查）
     */
    private void preloadYouTube(Context context) {
        // Records only installed state; a failure other than NameNotFoundException leaves the
        // previous value unchanged.
        long youtubeStartTime = System.currentTimeMillis();
        try {
            PackageManager pm = getCachedPackageManager(context);
            
            try {
                pm.getPackageInfo("com.google.android.youtube", PackageManager.GET_ACTIVITIES);
                youtubeInstalledCache = true;
            } catch (PackageManager.NameNotFoundException e) {
                youtubeInstalledCache = false;
            }
            
            long youtubeTotalTime = System.currentTimeMillis() - youtubeStartTime;
            Log.d(TAG, "YouTube preload completed in " + youtubeTotalTime + "ms");
        } catch (Exception e) {
            Log.e(TAG, "Error preloading YouTube", e);
        }
    }
    
    /**
     * 预加载 YouTube 视频文件 URI
     * 提前准备视频文件 URI，减少实际分享时的时间
     */
    public void preloadYouTubeVideo(final Activity activity, final String videoPath) {
        // A null or empty path returns before any cache lookup.
        if (activity == null || videoPath == null || videoPath.isEmpty()) {
            Log.w(TAG, "Invalid parameters for YouTube video preload");
            return;
        }
        
        // 检查 YouTube 是否已安装
        Boolean youtubeInstalled = getYouTubeInstalledCache();
        // Null means either not installed or no preload completed within the window; both skip.
        if (youtubeInstalled == null || !youtubeInstalled) {
            Log.d(TAG, "YouTube not installed, skip video preload");
            return;
        }
        
        Log.d(TAG, "========== Starting YouTube video URI preload (FileProvider) ==========");
        
        // 使用 FileProvider 准备视频 URI
        executeSafely(() -> {
            try {
                // The URI passed to the callback is only logged, not kept by this class.
                YoutubeShareHandler.preloadVideoUri(activity, videoPath, uri -> {
                    if (uri != null) {
                        Log.d(TAG, "✅ YouTube video URI preload completed (FileProvider)");
                    } else {
                        Log.w(TAG, "YouTube video URI preload failed");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error during YouTube video URI preload", e);
            }
        });
    }
    
    /**
     * 预加载 Reels 视频文件 URI
     * 提前准备视频文件 URI，减少实际分享时的时间
     */
    public void preloadReelsVideo(final Activity activity, final String videoPath) {
        if (activity == null || videoPath == null || videoPath.isEmpty()) {
            Log.w(TAG, "Invalid parameters for Reels video preload");
            return;
        }
        
        // 检查 Facebook 是否已安装
        Boolean facebookInstalled = getFacebookInstalledCache();
        // Skips on false as well as on a stale or never-filled cache.
        if (facebookInstalled == null || !facebookInstalled) {
            Log.d(TAG, "Facebook not installed, skip video preload");
            return;
        }
        
        Log.d(TAG, "========== Starting Reels video URI preload ==========");
        
        // 在后台准备视频 URI
        executeSafely(() -> {
            try {
                // As with YouTube, the URI reaching the callback is only logged here.
                ReelsShareHandler.preloadVideoUri(activity, videoPath, uri -> {
                    if (uri != null) {
                        Log.d(TAG, "✅ Reels video URI preload completed");
                    } else {
                        Log.w(TAG, "Reels video URI preload failed");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error during Reels video URI preload", e);
            }
        });
    }
    
    /**
     * 预热 Facebook 界面
     */
    public void prewarmFacebook(final Activity activity) {
        if (activity == null) {
            Log.w(TAG, "Activity is null, skip Facebook prewarm");
            return;
        }
        
        // 检查 Facebook 是否已安装
        Boolean facebookInstalled = getFacebookInstalledCache();
        // Needs a completed preload within 300 000 ms that found Facebook installed.
        if (facebookInstalled == null || !facebookInstalled) {
            Log.d(TAG, "Facebook not installed, skip prewarm");
            return;
        }
        
        Log.d(TAG, "========== Starting Facebook prewarm ==========");
        
        // 在后台预热，避免阻塞主线程
        executeSafely(() -> {
            try {
                // Runs on the worker thread after any tasks queued earlier; the result is only
                // logged.
                boolean success = ReelsShareHandler.prewarmFacebook(activity);
                if (success) {
                    Log.d(TAG, "✅ Facebook prewarm completed");
                } else {
                    Log.w(TAG, "Facebook prewarm failed");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error during Facebook prewarm", e);
            }
        });
    }
    
    /**
     * 预热 YouTube 界面
     */
    public void prewarmYouTube(final Activity activity) {
        if (activity == null) {
            Log.w(TAG, "Activity is null, skip YouTube prewarm");
            return;
        }
        
        // 检查 YouTube 是否已安装
        Boolean youtubeInstalled = getYouTubeInstalledCache();
        // Needs a completed preload within 300 000 ms that found YouTube installed.
        if (youtubeInstalled == null || !youtubeInstalled) {
            Log.d(TAG, "YouTube not installed, skip prewarm");
            return;
        }
        
        Log.d(TAG, "========== Starting YouTube prewarm ==========");
        
        // 在后台预热，避免阻塞主线程
        executeSafely(() -> {
            try {
                // Runs on the worker thread; the boolean result is only logged.
                boolean success = YoutubeShareHandler.prewarmYouTube(activity);
                if (success) {
                    Log.d(TAG, "✅ YouTube prewarm completed");
                } else {
                    Log.w(TAG, "YouTube prewarm failed");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error during YouTube prewarm", e);
            }
        });
    }
    
    /**
     * 检查缓存是否有效
     */
    private static boolean isCacheValid() {
        // With lastCacheTime 1 000 000 and now 1 200 000 the age is 200 000 < 300 000, valid; at 1
        // 400 000 the age is 400 000, stale.
        return System.currentTimeMillis() - lastCacheTime < CACHE_VALID_DURATION;
    }
    
    /**
     * 获取 Facebook 安装状态缓存
     */
    public static Boolean getFacebookInstalledCache() {
        // Returns null once stale, so callers see stale and never-checked alike as unknown.
        return isCacheValid() ? facebookInstalledCache : null;
    }
    
    /**
     * 获取 Facebook App ID 缓存
     */
    public static String getFacebookAppIdCache() {
        // The app id is gated too, so it reads null outside the window even when a value is
        // cached.
        return isCacheValid() ? facebookAppIdCache : null;
    }
    
    /**
     * 获取 Reels Intent 可用性缓存
     */
    public static Boolean getReelsIntentAvailableCache() {
        return isCacheValid() ? reelsIntentAvailableCache : null;
    }
    
    /**
     * 获取 TikTok 安装状态缓存（返回包名）
     */
    public static String getTikTokInstalledCache() {
        // The package name doubles as the installed flag: non-null means installed.
        return isCacheValid() ? tiktokInstalledCache : null;
    }
    
    /**
     * 获取 YouTube 安装状态缓存
     */
    public static Boolean getYouTubeInstalledCache() {
        return isCacheValid() ? youtubeInstalledCache : null;
    }
    
    /**
     * 清除缓存
     */
    public static void clearCache() {
        // Resetting lastCacheTime to 0 makes every getter return null and lets the next preload
        // run without the 30 s skip.
        facebookInstalledCache = null;
        // The next preload reloads it from the facebook_app_id string.
        facebookAppIdCache = null;
        reelsIntentAvailableCache = null;
        tiktokInstalledCache = null;
        youtubeInstalledCache = null;
        tiktokResolveInfoCache = null;
        lastCacheTime = 0;
        Log.d(TAG, "Share cache cleared");
    }
    
    private PackageManager getCachedPackageManager(Context context) {
        // A null context yields a null PackageManager.
        if (context == null) return null;
        Context appContext = context.getApplicationContext();
        // Compares by reference; a different application context replaces the cached pair.
        if (cachedContext != appContext || cachedPackageManager == null) {
            cachedContext = appContext;
            cachedPackageManager = appContext.getPackageManager();
        }
        return cachedPackageManager;
    }

    public void shutdown() {
        ExecutorService toShutdown;
        synchronized (this) {
            // The field is swapped to null under the lock and the old executor shut down outside
            // it; tasks already queued still run, and the next executeSafely creates a fresh
            // executor.
            toShutdown = executorService;
            executorService = null;
        }
        if (toShutdown != null && !toShutdown.isShutdown()) {
            toShutdown.shutdown();
        }
        // Only the PackageManager pair is dropped; the install caches and lastCacheTime keep their
        // values.
        cachedPackageManager = null;
        cachedContext = null;
    }
}
