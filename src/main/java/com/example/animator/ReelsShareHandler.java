/*
 * Shares a local video file with the com.facebook.katana app, preferring its SHARE_TO_REEL action
 * and falling back to a plain ACTION_SEND share. shareVideo checks the activity, the path and the
 * install status, turns the file into a FileProvider content URI, grants the package read access,
 * then hands off to shareVideoViaIntent, which may call fallbackToStandardShare. Content URIs are
 * kept in a static map keyed by absolute path; preloadVideoUri fills it ahead of time on a single
 * background thread, and shareVideo reuses an entry only after it passes isFileProviderUriValid.
 * Install status, app ID and Reels availability are read first from SharePreloadManager caches,
 * with local lookups when those return null. prewarmFacebook and prevalidateFileProvider only run
 * lookups and log the results. revokeUriPermission works on the URI that the last shareVideo call
 * stored, so it only has an effect after a share has reached the grant step.
 */
package com.example.animator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Facebook Reels分享处理器
 * 通过Facebook App Intent分享视频到Reels
 */
public class ReelsShareHandler {

    /**
     * One tag shared by the instance and static methods, so a whole share flow, including
     * preloads, can be followed under a single log filter.
     */
    private static final String TAG = "ReelsShareHandler";

    /**
     * 分享结果码定义
     */
    public static final int SHARE_SUCCESS = 0;              // 分享成功
    /**
     * Besides returning this code, shareVideo also opens a store page for the package.
     */
    public static final int SHARE_NOT_INSTALLED = 1;       // 未安装
    /**
     * Covers an unusable activity, an intent that resolves to no activity, and any exception
     * caught along the share path.
     */
    public static final int SHARE_FAILED = 2;               // 分享失败
    /**
     * Checked with File.exists at share time, after the install check, so a missing app is
     * reported before a missing file.
     */
    public static final int SHARE_FILE_NOT_EXISTS = 3;     // 文件不存在
    /**
     * Returned only for a null or empty string; any other path goes on to the existence check.
     */
    public static final int SHARE_INVALID_PATH = 4;        // 路径无效
    public static final int SHARE_USER_CANCELLED = 5;      // 用户取消

    /**
     * 预加载回调接口
     */
    public interface PreloadCallback {
        /**
         * 预加载完成回调
         * @param contentUri 预加载的FileProvider URI（如果成功），否则为null
         */
        void onComplete(Uri contentUri);
    }

    /**
     * Used for every package lookup, grant and launch. When it is null, shareVideo returns
     * SHARE_FAILED and revokeUriPermission does nothing.
     */
    private Activity activity;
    /**
     * Null until shareVideo reaches the grant step; each later share overwrites it, so only the
     * most recent URI can be revoked.
     */
    private Uri sharedContentUri;
    
    // FileProvider URI缓存（线程安全）：文件路径 -> FileProvider URI
    private static final Map<String, Uri> fileProviderUriCache = new ConcurrentHashMap<>();
    /**
     * Static and single-threaded, so preload tasks from every handler instance run one at a time
     * in the order they were submitted.
     */
    private static final ExecutorService executorService = 
            Executors.newSingleThreadExecutor();
    
    // 缓存：PackageManager引用
    private PackageManager cachedPackageManager;
    
    // 缓存：FileProvider authority与权限标志
    private String cachedFileProviderAuthority;
    /**
     * Read grant plus persistable grant. It is set only when the constructor receives a non-null
     * activity and stays 0 otherwise; that case never reaches a grant, because shareVideo returns
     * first.
     */
    private int cachedPermissionFlags;
    /**
     * Used to build the FileProvider authority and to look up this app's facebook_app_id string
     * resource.
     */
    private String packageName;

    /**
     * Derives the package name, PackageManager, authority and grant flags once, so the share
     * methods don't query them again. Example: package com.example.animator gives the authority
     * com.example.animator.fileprovider. FileProvider.getUriForFile accepts the file only if a
     * provider with that authority covers its path.
     */
    public ReelsShareHandler(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            // 缓存包名和PackageManager
            this.packageName = activity.getPackageName();
            this.cachedPackageManager = activity.getPackageManager();
            // 缓存FileProvider authority
            this.cachedFileProviderAuthority = packageName + ".fileprovider";
            // 缓存权限标志（固定值）
            this.cachedPermissionFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION 
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
        }
    }

    /**
     * 检查Facebook是否已安装
     * 优先使用预加载缓存
     * @return true如果Facebook已安装
     */
    private boolean checkFacebookInstalled() {
        // A finishing activity counts as not installed.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        // 优先使用预加载缓存
        Boolean cached = SharePreloadManager.getFacebookInstalledCache();
        // A non-null cache value is returned without querying the package, so the answer reflects
        // the state at the time the cache was filled.
        if (cached != null) {
            Log.d(TAG, "Using preloaded Facebook install status: " + cached);
            return cached;
        }
        
        // 预加载缓存不存在，执行检查
        PackageManager packageManager = activity.getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception is the only not-installed signal here. The returned PackageInfo is discarded.
        try {
            packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
            Log.d(TAG, "Facebook app found: com.facebook.katana");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Facebook app not found: com.facebook.katana");
            return false;
        }
    }

    /**
     * 获取Facebook App ID
     * 优先使用预加载缓存
     * @return Facebook App ID字符串
     */
    private String getFacebookAppId() {
        // This fallback string is what createReelsIntentTemplate then puts into the application-ID
        // extra.
        if (activity == null || activity.isFinishing()) {
            return "YOUR_FACEBOOK_APP_ID"; // fallback
        }
        
        // 优先使用预加载缓存
        String cached = SharePreloadManager.getFacebookAppIdCache();
        // The cached ID takes precedence over the resource lookup below.
        if (cached != null) {
            Log.d(TAG, "Using preloaded Facebook App ID: " + cached);
            return cached;
        }
        
        try {
            Resources resources = activity.getResources();
            // getIdentifier looks the resource up by name at run time and returns 0 when the app
            // defines no string named facebook_app_id. That 0 selects the fallback below.
            int appIdResId = resources.getIdentifier("facebook_app_id", "string", packageName);
            if (appIdResId != 0) {
                String appId = resources.getString(appIdResId);
                Log.d(TAG, "Facebook App ID loaded: " + appId);
                return appId;
            }
            Log.w(TAG, "Facebook App ID resource not found, using default");
            return "YOUR_FACEBOOK_APP_ID"; // fallback
        } catch (Exception e) {
            Log.e(TAG, "Failed to load Facebook App ID", e);
            // 降级到硬编码值
            return "YOUR_FACEBOOK_APP_ID";
        }
    }

    /**
     * 分享视频到Facebook Reels
     *
     * @param videoPath 视频文件路径
     * @return 分享结果码
     */
    public int shareVideo(String videoPath) {
        Log.d(TAG, "========== [分享开始] Starting share video to Facebook ==========");
        Log.d(TAG, "Video path: " + videoPath);

        // An unusable activity is reported as SHARE_FAILED, not as an input error, and it is
        // checked before the path.
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, "Activity is null or finishing");
            return SHARE_FAILED;
        }

        if (videoPath == null || videoPath.isEmpty()) {
            Log.e(TAG, "Video path is null or empty");
            return SHARE_INVALID_PATH;
        }

        // 先检查Facebook App是否已安装（使用预加载缓存）
        if (!checkFacebookInstalled()) {
            // The store page is opened as a side effect. SHARE_NOT_INSTALLED is returned even when
            // that launch throws, because the catch below only logs.
            Log.e(TAG, "Cannot share: Facebook app is not installed");
            // 打开Google Play下载页面
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "Failed to open Facebook download page", e);
            }
            return SHARE_NOT_INSTALLED;
        }
        Log.d(TAG, "Facebook app found: com.facebook.katana");

        // Only existence is checked here; readability is left to the content resolver on the
        // receiving side.
        File file = new File(videoPath);
        if (!file.exists()) {
            Log.e(TAG, "Video file does not exist: " + videoPath);
            return SHARE_FILE_NOT_EXISTS;
        }

        try {
            // 使用预缓存的FileProvider URI（如果存在且有效）
            Uri contentUri;
            // The cache is keyed by absolute path, the same key preloadVideoUri uses, so a file
            // preloaded under the same path string is found here.
            String filePath = file.getAbsolutePath();
            Uri cachedUri = fileProviderUriCache.get(filePath);
            // The timing is used only in the log lines.
            long uriStartTime = System.currentTimeMillis();
            
            // A cached URI is reused only if it validates. For a video MIME type, validation does
            // no file I/O, so a cache hit costs one getType call.
            if (cachedUri != null && isFileProviderUriValid(activity, cachedUri)) {
                contentUri = cachedUri;
                long elapsed = System.currentTimeMillis() - uriStartTime;
                Log.d(TAG, "🎯 [分享优化生效] ✅ [缓存命中] Using cached FileProvider URI (instant, " + elapsed + "ms): " + contentUri.toString());
                Log.d(TAG, "🎯 [分享优化生效] 预加载的URI已使用，分享速度应该明显提升！");
            } else {
                // 如果没有缓存或缓存无效，重新创建
                if (cachedUri != null) {
                    // 缓存的URI已失效，清除并重新创建
                    Log.w(TAG, "Cached FileProvider URI is invalid, clearing cache and recreating");
                    // The stale entry is dropped before a new URI is built. The put below then
                    // stores the fresh URI under the same key.
                    fileProviderUriCache.remove(filePath);
                } else {
                    Log.d(TAG, "⚠️ [缓存未命中] No cached FileProvider URI, creating new one...");
                }
                // 使用缓存的authority
                String authority = cachedFileProviderAuthority != null ? cachedFileProviderAuthority : packageName + ".fileprovider";
                // file:// URI → content:// URI
                contentUri = FileProvider.getUriForFile(activity, authority, file);
                // Measures only getUriForFile on this miss path, for comparison with the cache-hit
                // timing above.
                long elapsed = System.currentTimeMillis() - uriStartTime;
                Log.d(TAG, "⚠️ [缓存未命中] Content URI created (" + elapsed + "ms): " + contentUri.toString());
                Log.d(TAG, "💡 提示：如果预加载已完成，应该使用缓存。检查文件路径是否一致。");
                // 缓存URI供下次使用
                fileProviderUriCache.put(filePath, contentUri);
                Log.d(TAG, "✅ FileProvider URI cached for future use");
            }

            // 保存引用以便后续撤销权限
            this.sharedContentUri = contentUri;

            // 使用预缓存的权限标志
            // sharedContentUri is set before this grant, so revokeUriPermission covers it. The
            // grant happens before the Reels or standard path is chosen, and later paths grant the
            // same URI again.
            activity.grantUriPermission("com.facebook.katana", contentUri, cachedPermissionFlags);
            // This first grant happens before the Reels or standard path is chosen, so every
            // launch path finds the package already able to read the URI.
            Log.d(TAG, "URI permission granted to: com.facebook.katana");

            // 使用SHARE_TO_REEL Intent分享视频到Facebook Reels
            return shareVideoViaIntent(contentUri);

        } catch (Exception e) {
            // Reached mainly by getUriForFile throwing, for example IllegalArgumentException for a
            // file outside the provider's configured paths, or by a failing grant. Exceptions
            // inside shareVideoViaIntent are handled there by falling back.
            Log.e(TAG, "========== ERROR sharing video to Facebook ==========", e);
            Log.e(TAG, "Exception type: " + e.getClass().getName());
            Log.e(TAG, "Exception message: " + e.getMessage());
            e.printStackTrace();
            return SHARE_FAILED;
        }
    }

    /**
     * 验证FileProvider URI文件是否存在且有效
     * 对视频类型的URI只检查MIME类型，不实际打开流（避免耗时I/O）
     * @param context Context对象
     * @param uri FileProvider URI
     * @return true如果URI有效
     */
    private static boolean isFileProviderUriValid(Activity context, Uri uri) {
        // Callers treat a false result as a stale entry, remove it and recreate the URI.
        if (context == null || context.isFinishing() || uri == null) {
            return false;
        }
        try {
            // 检查MIME类型来判断是否是视频
            String mimeType = context.getContentResolver().getType(uri);
            // FileProvider.getType derives the type from the file extension. For example, clip.mp4
            // yields video/mp4 and returns true here without opening the file.
            if (mimeType != null && mimeType.startsWith("video/")) {
                // 视频文件，不实际打开流
                return true;
            }
            // 非视频文件，检查文件是否存在
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // Other types are probed by opening a stream, which is closed at once. openInputStream
            // throws when the file is gone, and the catch below turns that into false.
            boolean isValid = inputStream != null;
            if (inputStream != null) {
                inputStream.close();
            }
            return isValid;
        } catch (Exception e) {
            // Any exception from getType, opening or closing the stream means invalid.
            Log.w(TAG, "Failed to validate FileProvider URI: " + uri, e);
            return false;
        }
    }

    /**
     * 通过SHARE_TO_REEL Intent分享视频
     *
     * @param contentUri FileProvider的content:// URI
     * @return 分享结果码
     */
    private int shareVideoViaIntent(Uri contentUri) {
        // Also guards the fallback path, which does not check the activity itself.
        if (activity == null || activity.isFinishing()) {
            return SHARE_FAILED;
        }

        try {
            Log.d(TAG, "Starting Intent share to Facebook Reels");

            // 优先使用预加载的Reels Intent可用性缓存
            Boolean cachedAvailable = SharePreloadManager.getReelsIntentAvailableCache();
            boolean reelsIntentAvailable;

            // A cached availability value is used without querying. A value computed below is not
            // written back to SharePreloadManager here.
            if (cachedAvailable != null) {
                reelsIntentAvailable = cachedAvailable;
            } else {
                // 检查SHARE_TO_REEL Intent是否可用
                Intent testIntent = new Intent("com.facebook.reels.SHARE_TO_REEL");
                testIntent.setPackage("com.facebook.katana");
                // Same data and type as the intent sent below, so the same filters match.
                testIntent.setDataAndType(contentUri, "video/mp4");
                // 使用缓存的PackageManager
                PackageManager pm = cachedPackageManager != null ? cachedPackageManager : activity.getPackageManager();
                // MATCH_DEFAULT_ONLY limits the result to activities in the package whose filters
                // accept this action with the default category and the given content URI and
                // video/mp4 type.
                List<ResolveInfo> activities =
                        pm.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

                Log.d(TAG, "Checking Reels Intent availability...");
                Log.d(TAG, "Intent action: com.facebook.reels.SHARE_TO_REEL");
                Log.d(TAG, "Target package: com.facebook.katana");
                Log.d(TAG, "Found activities count: " + (activities != null ? activities.size() : 0));

                if (activities != null && !activities.isEmpty()) {
                    for (ResolveInfo info : activities) {
                        Log.d(TAG, "Activity found: " + info.activityInfo.name);
                    }
                } else {
                    // Diagnostic only: the version is logged when no activity matches and has no
                    // effect on the decision below.
                    Log.w(TAG, "No activities found for Reels Intent");
                    try {
                        PackageInfo fbPackageInfo =
                                pm.getPackageInfo("com.facebook.katana", 0);
                        Log.d(TAG, "Facebook version: " + fbPackageInfo.versionName + " (" + fbPackageInfo.versionCode + ")");
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to get Facebook version", e);
                    }
                }

                // Available means at least one matching activity. A null or empty list sends the
                // share to the ACTION_SEND path.
                reelsIntentAvailable = (activities != null && !activities.isEmpty());
            }

            if (!reelsIntentAvailable) {
                // This branch covers both a cached false and an empty query result.
                Log.w(TAG, "❌ Reels Intent not available, falling back. Available: " + reelsIntentAvailable);
                return fallbackToStandardShare(contentUri);
            }

            // 使用模板创建Intent，只需设置数据即可
            Intent intent = createReelsIntentTemplate();
            // The template already holds the action, the target package, the app-ID extra and the
            // read-grant flag, so only data and type are set here.
            intent.setDataAndType(contentUri, "video/mp4");

            // 使用预缓存的权限标志
            activity.grantUriPermission("com.facebook.katana", contentUri, cachedPermissionFlags);

            // 启动Intent
            try {
                // Request code 0; any result goes to the hosting activity's onActivityResult, not
                // to this class. SHARE_SUCCESS is returned as soon as the launch call returns,
                // before the user has done anything in the target app.
                activity.startActivityForResult(intent, 0);
                Log.d(TAG, "✅ SHARE_TO_REEL Intent started successfully");
                return SHARE_SUCCESS;
            } catch (ActivityNotFoundException e) {
                // A cached availability of true that no longer matches an activity surfaces here
                // as ActivityNotFoundException and still degrades to the standard share.
                Log.w(TAG, "ActivityNotFoundException, falling back", e);
                return fallbackToStandardShare(contentUri);
            }

        } catch (Exception e) {
            // Any other failure, including one in the availability query, also falls back, so this
            // method returns the fallback's code rather than SHARE_FAILED directly.
            Log.e(TAG, "Failed to share via SHARE_TO_REEL Intent", e);
            return fallbackToStandardShare(contentUri);
        }
    }

    /**
     * 降级到标准分享方式
     */
    private int fallbackToStandardShare(Uri contentUri) {
        // Relies on callers having already checked that the activity is usable.
        try {
            Log.d(TAG, "Using standard ACTION_SEND for Facebook share");
            // 使用模板创建Intent
            Intent shareIntent = createStandardShareIntentTemplate();
            // ACTION_SEND carries the video in EXTRA_STREAM, not as intent data. The video/mp4
            // type comes from the template.
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            // 使用预缓存的权限标志
            activity.grantUriPermission("com.facebook.katana", contentUri, cachedPermissionFlags);

            // 验证Intent是否可以解析（使用缓存的PackageManager）
            PackageManager pm = cachedPackageManager != null ? cachedPackageManager : activity.getPackageManager();
            // Resolving before launching lets an unmatched intent be reported as SHARE_FAILED
            // without starting anything.
            ResolveInfo resolveInfo = 
                    pm.resolveActivity(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            
            // When resolved, the launch is posted to the decor view's message queue and runs after
            // this method returns. SHARE_SUCCESS therefore means the launch was queued, and a
            // failure when the posted launch runs is only logged.
            if (resolveInfo != null) {
                Log.d(TAG, "Facebook share activity resolved: " + resolveInfo.activityInfo.name);
                // 将startActivity投递到界面消息队列中执行
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.startActivity(shareIntent);
                            Log.d(TAG, "✅ Standard share to Facebook started successfully");
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to start Facebook share activity", e);
                        }
                    }
                });
                return SHARE_SUCCESS;
            } else {
                Log.e(TAG, "❌ Cannot resolve Facebook activity");
                return SHARE_FAILED;
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to share via standard Intent", e);
            return SHARE_FAILED;
        }
    }

    /**
     * 通过Intent分享视频+贴纸
     *
     * @param videoUri 视频文件的content:// URI
     * @param stickerUri 贴纸图片文件的content:// URI
     * @return 分享结果码
     */
    private int shareVideoWithStickerViaIntent(Uri videoUri, Uri stickerUri) {
        // Builds the same Reels intent as the plain path but does not check availability first; it
        // relies only on resolveActivity below.
        try {
            Log.d(TAG, "Starting Intent share to Facebook Reels with sticker");

            // 使用模板创建Intent
            Intent intent = createReelsIntentTemplate();
            // Unlike ACTION_SEND, the Reels action takes the video as intent data.
            intent.setDataAndType(videoUri, "video/mp4"); // 设置视频Uri和MIME类型
            Log.d(TAG, "Video URI set: " + videoUri.toString());

            // 添加贴纸图片（如果有）
            if (stickerUri != null) {
                // Without a sticker the intent is identical to the plain Reels intent.
                intent.putExtra("interactive_asset_uri", stickerUri); // 贴纸素材Uri
                Log.d(TAG, "Sticker URI set: " + stickerUri.toString());
            }

            // 使用预缓存的权限标志
            activity.grantUriPermission("com.facebook.katana", videoUri, cachedPermissionFlags);

            if (stickerUri != null) {
                // Grants are per URI, so the sticker needs its own grant for the package to read
                // it.
                activity.grantUriPermission("com.facebook.katana", stickerUri, cachedPermissionFlags);
            }

            // 验证Intent是否可以解析（使用缓存的PackageManager）
            PackageManager pm = cachedPackageManager != null ? cachedPackageManager : activity.getPackageManager();
            // A null result means no activity in the package accepts the Reels action for this
            // data, and nothing is posted.
            ResolveInfo resolveInfo =
                    pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

            if (resolveInfo != null) {
                Log.d(TAG, "Facebook Reels activity resolved: " + resolveInfo.activityInfo.name);
                // 将startActivityForResult投递到界面消息队列中执行
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.startActivityForResult(intent, 0);
                            Log.d(TAG, "✅ Intent share with sticker started successfully");
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to start activity", e);
                        }
                    }
                });
                // As with the standard share, success means only that the launch was posted to the
                // UI queue.
                return SHARE_SUCCESS;
            } else {
                Log.e(TAG, "❌ Cannot resolve Facebook Reels activity");
                return SHARE_FAILED;
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to share via Intent", e);
            e.printStackTrace();
            return SHARE_FAILED;
        }
    }

    /**
     * 创建Reels Intent模板
     * 预设常量参数，减少运行时组装成本
     */
    private Intent createReelsIntentTemplate() {
        // getFacebookAppId runs on every call, so each Reels intent reads the cache or resources
        // again.
        Intent intent = new Intent("com.facebook.reels.SHARE_TO_REEL");
        intent.setPackage("com.facebook.katana");
        
        // 设置Facebook App ID
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", getFacebookAppId());
        
        // 预设权限标志（常量）
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        // setFlags replaces any earlier flags, and addFlags in the standard template adds to none.
        // Both templates therefore end up with only the read-grant flag.
        return intent;
    }

    /**
     * 创建标准分享Intent模板
     * 预设常量参数，减少运行时组装成本
     */
    private Intent createStandardShareIntentTemplate() {
        // Carries a type but no data; fallbackToStandardShare attaches the video through
        // EXTRA_STREAM.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        // 预设权限标志（常量）
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.facebook.katana");
        return intent;
    }

    /**
     * FileProvider URI预验证
     * 只记录FileProvider authority，实际验证在创建URI时进行
     * 
     * @param activity Activity上下文
     * @return 是否预验证成功
     */
    public static boolean prevalidateFileProvider(Activity activity) {
        // Returns false only for an unusable activity or an exception while building the string.
        // Whether a provider is registered under this authority is not checked.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        try {
            String packageName = activity.getPackageName();
            String authority = packageName + ".fileprovider";
            
            // 这里无法直接验证authority是否已注册
            // 实际验证会在创建URI时进行
            Log.d(TAG, "Prevalidating FileProvider authority: " + authority);
            // Any usable activity yields true; a wrong authority shows up only when getUriForFile
            // runs.
            return true;
        } catch (Exception e) {
            Log.w(TAG, "FileProvider prevalidation failed", e);
            return false;
        }
    }

    /**
     * 预加载视频文件的内容URI（用于Reels预加载）
     * 在后台线程中创建FileProvider URI并缓存，加快后续分享速度
     * 
     * @param activity Activity上下文
     * @param videoPath 视频文件路径
     * @param callback 预加载完成回调，返回FileProvider URI
     */
    public static void preloadVideoUri(Activity activity, String videoPath, PreloadCallback callback) {
        // Every early exit still invokes the callback, with null, synchronously on the caller's
        // thread. The background path calls back later on the UI thread, so callers must handle
        // both timings.
        if (activity == null || activity.isFinishing() || videoPath == null || videoPath.isEmpty()) {
            if (callback != null) {
                callback.onComplete(null);
            }
            return;
        }
        
        File videoFile = new File(videoPath);
        // A missing file is reported as null and nothing is cached.
        if (!videoFile.exists()) {
            Log.w(TAG, "Video file not exists for preload: " + videoPath);
            if (callback != null) {
                callback.onComplete(null);
            }
            return;
        }
        
        // 快速路径：如果缓存中已有有效URI，直接返回
        String filePath = videoFile.getAbsolutePath();
        // Fast path: a valid cached URI is returned synchronously, without using the executor.
        Uri cachedUri = fileProviderUriCache.get(filePath);
        if (cachedUri != null) {
            // 验证URI是否仍然有效
            if (isFileProviderUriValid(activity, cachedUri)) {
                Log.d(TAG, "✅ Using cached FileProvider URI for preload: " + cachedUri.toString());
                if (callback != null) {
                    callback.onComplete(cachedUri);
                }
                return;
            } else {
                // 缓存的URI已失效，清除并重新创建
                Log.w(TAG, "Cached FileProvider URI is invalid during preload, clearing cache");
                // After removal, execution falls through to recreate the URI in the background.
                fileProviderUriCache.remove(filePath);
            }
        }
        
        Log.d(TAG, "========== [Reels预加载] Preloading video URI: " + videoPath + " ==========");
        
        // Taken before queueing, so the logged total includes time spent waiting behind earlier
        // preload tasks.
        final long startTime = System.currentTimeMillis();
        
        // 在后台线程中创建FileProvider URI并缓存
        executorService.execute(() -> {
            try {
                // The authority is rebuilt from the activity because this method is static. It
                // uses the constructor's formula, so entries created here are the ones shareVideo
                // looks up.
                String packageName = activity.getPackageName();
                String authority = packageName + ".fileprovider";
                
                // 在后台线程中创建FileProvider URI（会解析文件路径，所以放在后台）
                long uriCreateStart = System.currentTimeMillis();
                // getUriForFile throws, for example, IllegalArgumentException for a path outside
                // the provider's roots. The catch below reports that as null and stores no entry.
                Uri contentUri = FileProvider.getUriForFile(activity, authority, videoFile);
                long uriCreateTime = System.currentTimeMillis() - uriCreateStart;
                
                // 缓存结果
                fileProviderUriCache.put(filePath, contentUri);
                
                // Logs the total time and the URI-creation time; the difference is queue wait plus
                // setup.
                long totalTime = System.currentTimeMillis() - startTime;
                Log.d(TAG, "✅ [Reels预加载] Preload completed in " + totalTime + "ms (URI创建: " + uriCreateTime + "ms), URI cached: " + contentUri.toString());
                
                // 在主线程中回调
                if (callback != null) {
                    // Runs on the executor thread, so runOnUiThread posts the callback to the main
                    // thread.
                    activity.runOnUiThread(() -> callback.onComplete(contentUri));
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to preload video URI", e);
                // On failure the cache is left untouched and the callback receives null.
                if (callback != null) {
                    activity.runOnUiThread(() -> callback.onComplete(null));
                }
            }
        });
    }

    /**
     * Facebook轻量预热
     * 只在Facebook已安装时执行预热；不触发任何可见入口；
     * 做一次无副作用的PackageManager预解析
     * 
     * @param activity Activity上下文
     * @return 是否预热成功
     */
    public static boolean prewarmFacebook(Activity activity) {
        // Only an activity that is null or finishing makes this return false before any work is
        // done.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        Log.d(TAG, "========== Starting Facebook lightweight prewarm ==========");
        final long startTime = System.currentTimeMillis();
        
        // 先检查Facebook是否已安装（使用预加载缓存）
        Boolean cached = SharePreloadManager.getFacebookInstalledCache();
        // Only a cached true proceeds. A null cache, as before SharePreloadManager has run, is
        // treated like not installed and returns true without any lookups.
        if (cached == null || !cached) {
            Log.d(TAG, "Facebook not installed, skip prewarm");
            return true; // 未安装也不算失败，只是跳过
        }
        
        // Each lookup has its own try, so one failing step is logged and the rest still run. The
        // outer catch covers only failures outside those blocks.
        try {
            // 无副作用的PackageManager预解析
            PackageManager packageManager = activity.getPackageManager();
            
            // 预解析Facebook包信息
            try {
                // The ApplicationInfo is used only for the log line.
                android.content.pm.ApplicationInfo fbApp = 
                        packageManager.getApplicationInfo("com.facebook.katana", 0);
                Log.d(TAG, "Facebook application info preloaded: " + fbApp.packageName);
            } catch (Exception e) {
                Log.w(TAG, "Failed to preload Facebook app info", e);
            }
            
            // 预解析SHARE_TO_REEL Intent
            try {
                Intent testIntent = new Intent("com.facebook.reels.SHARE_TO_REEL");
                testIntent.setPackage("com.facebook.katana");
                // Data and type have the same shape as the real Reels intent, a content URI with
                // video/mp4, so the same intent filters are consulted. Nothing is launched.
                testIntent.setDataAndType(Uri.parse("content://test"), "video/mp4");
                
                // 添加App ID（使用预加载缓存）
                String cachedAppId = SharePreloadManager.getFacebookAppIdCache();
                // Extras play no part in intent resolution, so the app ID only mirrors the real
                // intent's contents.
                if (cachedAppId != null) {
                    testIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID", cachedAppId);
                }
                
                ResolveInfo resolveInfo = 
                        packageManager.resolveActivity(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
                
                if (resolveInfo != null) {
                    Log.d(TAG, "Facebook Reels Intent pre-resolved, Activity: " + resolveInfo.activityInfo.name);
                } else {
                    Log.w(TAG, "Facebook Reels Intent cannot be resolved");
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to pre-resolve Facebook Reels Intent", e);
            }
            
            // 预解析标准分享Intent（降级方案）
            try {
                // Built like createStandardShareIntentTemplate: type only, with no data and no
                // stream.
                Intent standardIntent = new Intent(Intent.ACTION_SEND);
                standardIntent.setType("video/mp4");
                standardIntent.setPackage("com.facebook.katana");
                
                ResolveInfo resolveInfo = 
                        packageManager.resolveActivity(standardIntent, PackageManager.MATCH_DEFAULT_ONLY);
                
                if (resolveInfo != null) {
                    Log.d(TAG, "Facebook standard share Intent pre-resolved, Activity: " + resolveInfo.activityInfo.name);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to pre-resolve Facebook standard share Intent", e);
            }
            
            // 预先查询一次PackageInfo（结果不保存）
            try {
                // The PackageInfo is discarded, and no field of this class is set.
                packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                Log.d(TAG, "Facebook package info cached");
            } catch (Exception e) {
                Log.w(TAG, "Failed to cache Facebook package info", e);
            }
            
            // 预解析query列表（无副作用）；Reels查询失败时跳过标准分享查询
            try {
                // The Reels and standard queries share one try, so an exception in the Reels query
                // skips the standard one.
                Intent queryIntent = new Intent("com.facebook.reels.SHARE_TO_REEL");
                queryIntent.setPackage("com.facebook.katana");
                queryIntent.setDataAndType(Uri.parse("content://test"), "video/mp4");
                
                List<ResolveInfo> activities = 
                        packageManager.queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);
                
                if (activities != null && !activities.isEmpty()) {
                    Log.d(TAG, "✅ Facebook Reels Intent preload via queryIntentActivities, found " + activities.size() + " activities");
                }
                
                // 预解析标准分享Intent的query列表
                Intent standardQueryIntent = new Intent(Intent.ACTION_SEND);
                standardQueryIntent.setType("video/mp4");
                standardQueryIntent.setPackage("com.facebook.katana");
                
                List<ResolveInfo> standardActivities = 
                        packageManager.queryIntentActivities(standardQueryIntent, PackageManager.MATCH_DEFAULT_ONLY);
                
                if (standardActivities != null && !standardActivities.isEmpty()) {
                    Log.d(TAG, "✅ Facebook standard share Intent preload via queryIntentActivities, found " + standardActivities.size() + " activities");
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to preload Facebook Intent via queryIntentActivities", e);
            }
            
            // 预验证FileProvider
            try {
                // prevalidateFileProvider returns true for any usable activity, which was already
                // checked at the start of this method.
                boolean prevalidated = prevalidateFileProvider(activity);
                if (prevalidated) {
                    Log.d(TAG, "✅ FileProvider prevalidated successfully");
                } else {
                    Log.w(TAG, "FileProvider prevalidation failed");
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to prevalidate FileProvider", e);
            }
            
            long prewarmTime = System.currentTimeMillis() - startTime;
            Log.d(TAG, "✅ Facebook lightweight prewarm completed in " + prewarmTime + "ms");
            // Returns true even when every individual lookup failed, since those failures are
            // caught and logged inside their own blocks.
            return true;
            
        } catch (Exception e) {
            // Only a failure outside the per-step blocks, such as getPackageManager throwing,
            // produces false.
            Log.e(TAG, "Error during Facebook lightweight prewarm", e);
            return false;
        }
    }

    /**
     * 撤销分享时授予的URI读权限
     */
    public void revokeUriPermission() {
        // Does nothing until a share has stored a URI. Context.revokeUriPermission removes the
        // read grant for this URI from every package it was granted to, including the grants made
        // by the fallback and sticker paths.
        if (activity != null && sharedContentUri != null) {
            try {
                activity.revokeUriPermission(sharedContentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d(TAG, "URI permission revoked");
            } catch (Exception e) {
                Log.e(TAG, "Failed to revoke URI permission", e);
            }
        }
    }
}
