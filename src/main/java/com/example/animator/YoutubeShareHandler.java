/*
 * Shares a local video file with the YouTube app, or with a system chooser when YouTube is not
 * detected, through a content URI built by FileProvider. Absolute paths map to URIs in static maps
 * shared by every instance, so preloadVideoUri can build the URI early on the single background
 * executor and shareVideo can later reuse it after checking that it still resolves. shareVideo
 * checks the path, resolves the URI, checks whether YouTube is present (preferring
 * SharePreloadManager's cached answer), grants read access and posts the launch onto the window's
 * decor view. revokeUriPermission then takes back access to the last URI this instance shared. A
 * second path copies the file into the shared video collection of MediaStore on the same executor
 * and caches that URI per path.
 */
package com.example.animator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * YouTube 分享助手类
 */
public class YoutubeShareHandler {
    
    private static final String TAG = "YoutubeShareHandler";
    
    // YouTube 包名
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    
    // 分享结果常量
    public static final int SHARE_SUCCESS = 0;
    /**
     * Returned only when building the share intent threw while YouTube was not detected; in that
     * case shareVideo also tries to open the package's store page.
     */
    public static final int SHARE_NOT_INSTALLED = 1;
    /**
     * Returned for a null or finishing activity, or when URI creation or intent setup throws;
     * failures of the posted launch itself do not produce it.
     */
    public static final int SHARE_FAILED = 2;
    /**
     * Returned when the path is non-empty but no file exists there.
     */
    public static final int SHARE_FILE_NOT_EXISTS = 3;
    /**
     * Returned for a null or empty path, checked only after the activity check.
     */
    public static final int SHARE_INVALID_PATH = 4;
    
    // FileProvider URI 缓存 (视频路径 -> FileProvider URI)
    private static final Map<String, Uri> fileProviderUriCache = new ConcurrentHashMap<>();
    
    // MediaStore URI 缓存 (视频路径 -> MediaStore URI)
    private static final Map<String, android.net.Uri> mediaStoreUriCache = new ConcurrentHashMap<>();
    
    /**
     * May be null; every instance method checks it for null and isFinishing before using it.
     */
    private Activity activity;
    /**
     * Set only when the activity is non-null; shareVideo uses it to build the FileProvider
     * authority.
     */
    private String packageName;
    /**
     * Last URI picked by shareVideo, read later by revokeUriPermission; it is set before the
     * launch runs, even if the launch later fails.
     */
    private Uri sharedContentUri;
    
    // 单线程专用线程池 (URI创建+拷贝都在单个线程)
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    
    /**
     * A null activity is accepted; packageName then stays null, and shareVideo returns
     * SHARE_FAILED before reading it.
     */
    public YoutubeShareHandler(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            this.packageName = activity.getPackageName();
        }
    }
    
    /**
     * 预加载视频URI (FileProvider方式)
     * 
     * - 只创建FileProvider URI, 不拷贝到MediaStore
     * - 已缓存且有效时直接回调
     * 
     * @param activity Activity上下文
     * @param videoFilePath 视频文件路径
     * @param callback 预加载完成回调
     */
    public static void preloadVideoUri(Activity activity, String videoFilePath, PreloadCallback callback) {
        // Every early exit still calls the callback with null, synchronously on the caller's
        // thread.
        if (activity == null || activity.isFinishing() || videoFilePath == null || videoFilePath.isEmpty()) {
            if (callback != null) callback.onComplete(null);
            return;
        }
        
        final File file = new File(videoFilePath);
        if (!file.exists()) {
            Log.w(TAG, "Video file not exists for preload: " + videoFilePath);
            if (callback != null) callback.onComplete(null);
            return;
        }
        
        // Cache keys are absolute paths, so a relative and an absolute path to the same file share
        // one entry.
        final String filePath = file.getAbsolutePath();
        
        // 检查是否已经预加载过FileProvider URI
        Uri existingUri = fileProviderUriCache.get(filePath);
        if (existingUri != null) {
            // A valid cached URI is delivered synchronously on the caller's thread, while a cache
            // miss delivers later on the UI thread.
            if (isFileProviderUriValid(activity, existingUri)) {
                Log.d(TAG, "✅ Using cached FileProvider URI for preload: " + existingUri.toString());
                if (callback != null) callback.onComplete(existingUri);
                return;
            } else {
                Log.w(TAG, "Cached FileProvider URI is invalid, clearing cache");
                fileProviderUriCache.remove(filePath);
            }
        }
        
        Log.d(TAG, "========== [YouTube预加载] Preloading video URI (FileProvider): " + videoFilePath + " ==========");
        final long preloadStart = System.currentTimeMillis();
        
        // 后台创建FileProvider URI
        executorService.execute(() -> {
            try {
                // 创建FileProvider URI
                final String authority = activity.getPackageName() + ".fileprovider";
                final long uriStart = System.currentTimeMillis();
                final Uri fileProviderUri = FileProvider.getUriForFile(activity, authority, file);
                final long uriCost = System.currentTimeMillis() - uriStart;
                
                // 缓存FileProvider URI
                fileProviderUriCache.put(filePath, fileProviderUri);
                
                // totalCost includes time spent queued behind earlier tasks on the single-thread
                // executor, while uriCost covers only the getUriForFile call.
                final long totalCost = System.currentTimeMillis() - preloadStart;
                Log.d(TAG, "✅ [YouTube预加载] Preload completed in " + totalCost + "ms (URI创建: " + uriCost + "ms), URI cached: " + fileProviderUri.toString());
                
                // 在UI线程回调
                if (callback != null) {
                    // The callback runs on the UI thread, so it can touch views directly.
                    activity.runOnUiThread(() -> callback.onComplete(fileProviderUri));
                }
                
            } catch (Exception e) {
                Log.e(TAG, "Failed to preload video URI", e);
                
                // 在UI线程回调
                if (callback != null) {
                    // On failure nothing is cached, so the next preload or share tries again from
                    // scratch.
                    activity.runOnUiThread(() -> callback.onComplete(null));
                }
            }
        });
    }
    
    /**
     * @deprecated 使用 preloadVideoUri 替代
     */
    @Deprecated
    public static void preloadToMediaStore(Activity activity, String videoFilePath, PreloadCallback callback) {
        // No MediaStore copy happens here; the callback receives a FileProvider URI, exactly as
        // with preloadVideoUri.
        Log.w(TAG, "preloadToMediaStore is deprecated, using FileProvider preload instead");
        preloadVideoUri(activity, videoFilePath, callback);
    }
    
    /**
     * 同步拷贝到MediaStore (在后台线程调用)
     */
    private static Uri copyToMediaStoreSync(Activity activity, File sourceFile) {
        // Returns null for every precondition failure and every error, so callers cannot tell the
        // causes apart.
        if (activity == null || activity.isFinishing() || sourceFile == null || !sourceFile.exists()) {
            return null;
        }
        
        android.net.Uri mediaStoreUri = null;
        long startTime = System.currentTimeMillis();
        
        try {
            Log.d(TAG, "Copying video to MediaStore for thumbnail compatibility...");
            
            android.content.ContentValues values = new android.content.ContentValues();
            // The display name comes from the current millis, so each copy creates a new row;
            // copying the same file twice gives two entries.
            values.put(android.provider.MediaStore.Video.Media.DISPLAY_NAME, "animator_" + System.currentTimeMillis() + ".mp4");
            values.put(android.provider.MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            
            // From Android 10 the row goes under Movies/Animator and is marked pending, which
            // hides the half-written file from other apps until IS_PENDING is cleared below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                values.put(android.provider.MediaStore.Video.Media.RELATIVE_PATH, 
                    android.os.Environment.DIRECTORY_MOVIES + "/Animator");
                values.put(android.provider.MediaStore.Video.Media.IS_PENDING, 1);
            }
            
            android.content.ContentResolver resolver = activity.getContentResolver();
            android.net.Uri collection;
            
            // VOLUME_EXTERNAL_PRIMARY exists only from Android 10, so older versions use the
            // legacy external collection.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                collection = android.provider.MediaStore.Video.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            
            mediaStoreUri = resolver.insert(collection, values);
            // A failed insert creates no row, so there is nothing to delete.
            if (mediaStoreUri == null) return null;
            
            // 流式拷贝
            try (java.io.FileInputStream in = new java.io.FileInputStream(sourceFile);
                 java.io.OutputStream out = resolver.openOutputStream(mediaStoreUri)) {
                
                // The file is streamed in 8192-byte chunks; for example, a 20000-byte file is
                // written as 8192, 8192 and 3616 bytes, and totalBytes ends at 20000.
                byte[] buffer = new byte[8192];  // 8KB buffer
                int length;
                long totalBytes = 0;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                    totalBytes += length;
                }
                Log.d(TAG, "Copied " + totalBytes + " bytes");
            }
            
            // Clearing the pending flag publishes the row; it runs after try-with-resources has
            // closed both streams, so the content is complete by then.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                values.clear();
                values.put(android.provider.MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(mediaStoreUri, values, null, null);
            }
            
            long cost = System.currentTimeMillis() - startTime;
            Log.d(TAG, "Successfully copied to MediaStore in " + cost + "ms: " + mediaStoreUri.toString());
            return mediaStoreUri;
            
        } catch (Exception e) {
            Log.e(TAG, "Failed to copy to MediaStore", e);
            // A row that was inserted but not finished is deleted, so a failed copy leaves no
            // pending entry behind; errors from the delete are ignored.
            if (mediaStoreUri != null) {
                try {
                    activity.getContentResolver().delete(mediaStoreUri, null, null);
                } catch (Exception ex) {}
            }
            return null;
        }
    }
    
    /**
     * MediaStore拷贝回调接口
     */
    private interface MediaStoreCallback {
        /**
         * Receives the MediaStore URI, or null when the copy failed or could not start.
         */
        void onComplete(Uri uri);
    }
    
    /**
     * 异步拷贝到MediaStore
     */
    private void copyToMediaStoreAsync(File videoFile, MediaStoreCallback callback) {
        // Checks the instance's own activity; an early exit calls the callback synchronously with
        // null.
        if (activity == null || activity.isFinishing() || videoFile == null || !videoFile.exists()) {
            if (callback != null) callback.onComplete(null);
            return;
        }
        
        final String filePath = videoFile.getAbsolutePath();
        
        // 检查MediaStore缓存
        Uri cached = mediaStoreUriCache.get(filePath);
        // A cached row is reused only if it still answers with a video type, a query hit or an
        // openable stream; otherwise the stale entry is dropped and the file is copied again.
        if (cached != null) {
            if (isMediaStoreUriValid(activity, cached)) {
                Log.d(TAG, "Using cached MediaStore URI");
                if (callback != null) callback.onComplete(cached);
                return;
            } else {
                Log.w(TAG, "Cached MediaStore URI is invalid, clearing cache");
                mediaStoreUriCache.remove(filePath);
            }
        }
        
        // 异步拷贝
        executorService.execute(() -> {
            // Runs on the same single thread as the preloads, so copies and URI creations run one
            // at a time in the order they were submitted.
            android.net.Uri mediaStoreUri = copyToMediaStoreSync(activity, videoFile);
            
            if (mediaStoreUri != null) {
                // Only successful copies are cached; a null result is still passed to the
                // callback.
                mediaStoreUriCache.put(filePath, mediaStoreUri);
            }
            
            if (callback != null) {
                activity.runOnUiThread(() -> callback.onComplete(mediaStoreUri));
            }
        });
    }
    
    /**
     * 验证FileProvider URI是否有效
     */
    private static boolean isFileProviderUriValid(Activity activity, Uri uri) {
        // A finishing activity counts as invalid, which makes callers drop the cache entry and
        // rebuild it.
        if (activity == null || activity.isFinishing() || uri == null) {
            return false;
        }
        
        try {
            ContentResolver resolver = activity.getContentResolver();
            
            // 检查MIME类型
            String type = resolver.getType(uri);
            // The MIME check runs first because it avoids opening the file; for example, an .mp4
            // path resolves to "video/mp4" and returns true at once.
            if (type != null && type.startsWith("video/")) {
                return true;
            }
            
            // 尝试打开输入流
            try (java.io.InputStream inputStream = resolver.openInputStream(uri)) {
                // For other types the file is opened; a missing file throws, and the catch turns
                // that into false.
                return inputStream != null;
            }
            
        } catch (Exception e) {
            Log.w(TAG, "Failed to validate FileProvider URI: " + uri, e);
            return false;
        }
    }
    
    /**
     * 验证MediaStore URI是否有效
     */
    private static boolean isMediaStoreUriValid(Activity activity, android.net.Uri uri) {
        // Tries three checks in turn and stops at the first that succeeds: MIME type, a query for
        // the row's _ID, then opening a stream.
        if (activity == null || activity.isFinishing() || uri == null) {
            return false;
        }
        
        try {
            ContentResolver resolver = activity.getContentResolver();
            String type = resolver.getType(uri);
            if (type != null && type.startsWith("video/")) {
                return true;
            }
            
            try (android.database.Cursor cursor = resolver.query(uri, new String[]{android.provider.MediaStore.Video.Media._ID}, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            }
            
            try (java.io.InputStream inputStream = resolver.openInputStream(uri)) {
                return inputStream != null;
            }
            
        } catch (Exception e) {
            Log.w(TAG, "Failed to validate MediaStore URI: " + uri, e);
            return false;
        }
    }
    
    /**
     * 检查YouTube是否安装 - 优先使用缓存
     */
    private boolean checkYoutubeInstalled() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        // 优先从缓存获取
        Boolean cachedInstalled = SharePreloadManager.getYouTubeInstalledCache();
        if (cachedInstalled != null) {
            Log.d(TAG, "YouTube installed check (from cache): " + cachedInstalled);
            return cachedInstalled;
        }
        
        // 缓存不可用，执行完整检查
        Log.d(TAG, "Cache not available, performing full check");
        PackageManager pm = activity.getPackageManager();
        
        try {
            pm.getPackageInfo(YOUTUBE_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.setPackage(YOUTUBE_PACKAGE);
                java.util.List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                return list != null && !list.isEmpty();
            } catch (Exception ex) {
                return false;
            }
        }
    }
    
    /**
     * 分享视频到YouTube
     */
    public int shareVideo(String videoFilePath) {
        // The checks run in a fixed order that decides the code: a null or finishing activity
        // gives SHARE_FAILED before the path is looked at.
        Log.d(TAG, "========== Starting share video to YouTube ==========");
        
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, "Activity is null or finishing");
            return SHARE_FAILED;
        }
        
        if (videoFilePath == null || videoFilePath.isEmpty()) {
            return SHARE_INVALID_PATH;
        }
        
        final File videoFile = new File(videoFilePath);
        if (!videoFile.exists()) {
            return SHARE_FILE_NOT_EXISTS;
        }
        
        try {
            final String filePath = videoFile.getAbsolutePath();
            
            // 优先使用缓存的FileProvider URI
            Uri shareUri = fileProviderUriCache.get(filePath);
            
            // A cached URI is reused only after validation; an invalid one is removed and a new
            // URI is built and cached in its place.
            if (shareUri != null && isFileProviderUriValid(activity, shareUri)) {
                Log.d(TAG, "✅ Using cached FileProvider URI (instant, no MediaStore)");
                sharedContentUri = shareUri;
            } else {
                // 缓存失效或不存在，重新创建
                if (shareUri != null) {
                    Log.w(TAG, "Cached FileProvider URI is invalid, clearing cache");
                    fileProviderUriCache.remove(filePath);
                }
                
                Log.d(TAG, "Creating new FileProvider URI...");
                String authority = packageName + ".fileprovider";
                // Throws IllegalArgumentException for a file outside the provider's roots, which
                // the outer catch maps to SHARE_FAILED.
                shareUri = FileProvider.getUriForFile(activity, authority, videoFile);
                
                fileProviderUriCache.put(filePath, shareUri);
                sharedContentUri = shareUri;
                Log.d(TAG, "FileProvider URI created and cached: " + shareUri.toString());
            }
            
            // 检查YouTube是否安装
            boolean youtubeInstalled = checkYoutubeInstalled();
            
            // 授予URI权限 (仅当YouTube安装时)
            if (youtubeInstalled) {
                try {
                    // An explicit grant to the YouTube package, added on top of the intent flag; a
                    // failure here is only logged and the share continues.
                    activity.grantUriPermission(YOUTUBE_PACKAGE, shareUri, 
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    Log.w(TAG, "Grant permission warning: " + e.getMessage());
                }
            }
            
            // 启动分享
            int result = shareVideoViaIntent(shareUri, youtubeInstalled);
            
            // 如果YouTube未安装，打开应用商店并返回NOT_INSTALLED
            if (result == SHARE_FAILED && !youtubeInstalled) {
                // shareVideoViaIntent returns SHARE_SUCCESS once it has posted the launch, so this
                // branch runs only when building the intent threw while YouTube was not detected;
                // the store intent uses NEW_TASK, and any failure to open it is ignored.
                try {
                    android.net.Uri marketUri = android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + YOUTUBE_PACKAGE);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    // 打开应用商店失败，不影响结果
                }
                return SHARE_NOT_INSTALLED;
            }
            
            // SHARE_SUCCESS here means the launch was posted, not that a share screen actually
            // opened.
            return result;
            
        } catch (Exception e) {
            Log.e(TAG, "Error sharing", e);
            return SHARE_FAILED;
        }
    }
    
    /**
     * 通过 Intent 打开系统分享界面
     * 启动操作通过 post 推迟到主线程消息队列中执行
     */
    private int shareVideoViaIntent(Uri videoUri, boolean youtubeInstalled) {
        // Returns before touching the window if the activity is gone, since the decor view is
        // needed to post the launch.
        if (activity == null || activity.isFinishing()) {
            return SHARE_FAILED;
        }
        
        try {
            Log.d(TAG, "Starting Intent share...");
            
            // 创建 ACTION_SEND Intent
            Intent intent = new Intent(Intent.ACTION_SEND);
            
            // 如果YouTube安装，直接指定包名
            if (youtubeInstalled) {
                // The intent targets YouTube only when it was detected; otherwise it stays open so
                // the chooser can list every app that handles it.
                intent.setPackage(YOUTUBE_PACKAGE);
            }
            
            // 设置视频 MIME 类型
            intent.setType("video/mp4");
            
            // 添加视频 URI
            intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            
            // 添加标题
            intent.putExtra(Intent.EXTRA_TITLE, "My Animation");
            
            // 设置 ClipData
            intent.setClipData(ClipData.newUri(activity.getContentResolver(), "Video", videoUri));
            
            // 授予临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            // 添加NEW_TASK标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            // 延迟启动分享界面
            activity.getWindow().getDecorView().post(() -> {
                // This runs later on the UI thread from the decor view's message queue, so
                // exceptions here are only logged and never change the code already returned.
                if (youtubeInstalled) {
                    // YouTube已安装，直接启动分享intent
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // 尝试使用chooser作为fallback
                        try {
                            // Clears the package on the same intent so the chooser lists every
                            // handler, not only the one that just failed to start.
                            intent.setPackage(null);
                            Intent chooser = Intent.createChooser(intent, "Share Video");
                            activity.startActivity(chooser);
                        } catch (Exception ex) {
                            Log.e(TAG, "Failed to start activity", ex);
                        }
                    }
                } else {
                    // YouTube未安装，使用chooser让用户选择可用的分享应用
                    try {
                        // The chooser wraps the intent with its stream, ClipData and read grant,
                        // so the picked app can still open the URI.
                        Intent chooser = Intent.createChooser(intent, "Share Video");
                        activity.startActivity(chooser);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to start activity", e);
                    }
                }
            });
            
            // Reached as soon as the launch is posted, whether or not an activity later starts.
            return SHARE_SUCCESS;
            
        } catch (Exception e) {
            Log.e(TAG, "Share setup failed", e);
            return SHARE_FAILED;
        }
    }
    
    /**
     * 撤销URI权限
     */
    public void revokeUriPermission() {
        // Revokes only the last URI this instance shared, taking read access back from every
        // package; it does nothing if shareVideo never picked a URI.
        if (activity != null && sharedContentUri != null) {
            try {
                activity.revokeUriPermission(sharedContentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d(TAG, "URI permission revoked");
            } catch (Exception e) {
                Log.e(TAG, "Failed to revoke URI permission", e);
            }
        }
    }
    
    /**
     * 清除缓存
     */
    public static void clearCache(String videoFilePath) {
        // Keys are the absolute paths used by preloadVideoUri and shareVideo, so the argument must
        // be in that form to match an entry.
        if (videoFilePath != null) {
            fileProviderUriCache.remove(videoFilePath);
            mediaStoreUriCache.remove(videoFilePath);
            Log.d(TAG, "Cache cleared for: " + videoFilePath);
        }
    }
    
    /**
     * 清除所有缓存
     */
    public static void clearAllCache() {
        // Affects every instance, since both maps are static.
        fileProviderUriCache.clear();
        mediaStoreUriCache.clear();
        Log.d(TAG, "All cache cleared");
    }
    
    /**
     * 预加载YouTube应用信息（轻量级预热）
     * 
     * @param activity Activity上下文
     * @return 是否预热成功
     */
    public static boolean prewarmYouTube(Activity activity) {
        // Returns true both when warming ran and when it was skipped, so true means no error was
        // thrown, not that YouTube was warmed.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        Log.d(TAG, "========== Starting YouTube lightweight prewarm ==========");
        final long prewarmStart = System.currentTimeMillis();
        
        // 检查YouTube是否安装
        Boolean cachedInstalled = SharePreloadManager.getYouTubeInstalledCache();
        // A missing cached answer is treated like "not installed", so warming runs only after
        // SharePreloadManager has recorded true.
        if (cachedInstalled == null || !cachedInstalled) {
            Log.d(TAG, "YouTube not installed, skip prewarm");
            return true;
        }
        
        try {
            PackageManager pm = activity.getPackageManager();
            
            // 缓存应用信息
            try {
                // Each lookup has its own try, so one failure does not stop the others; the
                // results are only logged and nothing is stored here.
                android.content.pm.ApplicationInfo appInfo = pm.getApplicationInfo(
                    YOUTUBE_PACKAGE, 
                    0  // 轻量级：只获取基本信息
                );
                Log.d(TAG, "YouTube application info preloaded: " + appInfo.packageName);
            } catch (Exception e) {
                Log.w(TAG, "Failed to preload YouTube app info", e);
            }
            
            // 预热Intent解析
            try {
                Intent testIntent = new Intent(Intent.ACTION_SEND);
                testIntent.setType("video/mp4");
                testIntent.setPackage(YOUTUBE_PACKAGE);
                android.content.pm.ResolveInfo resolveInfo = pm.resolveActivity(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo != null) {
                    Log.d(TAG, "YouTube Intent pre-resolved, Activity: " + resolveInfo.activityInfo.name);
                } else {
                    Log.w(TAG, "YouTube Intent cannot be resolved");
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to pre-resolve YouTube Intent", e);
            }
            
            // 缓存包信息
            try {
                pm.getPackageInfo(
                    YOUTUBE_PACKAGE, 
                    PackageManager.GET_ACTIVITIES
                );
                Log.d(TAG, "YouTube package info cached");
            } catch (Exception e) {
                Log.w(TAG, "Failed to cache YouTube package info", e);
            }
            
            // Measures only the three lookups above; it reports success even if all of them logged
            // a failure.
            final long totalCost = System.currentTimeMillis() - prewarmStart;
            Log.d(TAG, "✅ YouTube lightweight prewarm completed in " + totalCost + "ms");
            return true;
            
        } catch (Exception e) {
            Log.e(TAG, "Error during YouTube lightweight prewarm", e);
            return false;
        }
    }
    
    /**
     * 预加载回调接口
     */
    public interface PreloadCallback {
        /**
         * Receives null on any failure; it is called on the UI thread after background work, or
         * directly on the caller's thread on an early exit or a valid cache hit.
         */
        void onComplete(Uri uri);  // 返回FileProvider URI (用于Intent分享)
    }
}
