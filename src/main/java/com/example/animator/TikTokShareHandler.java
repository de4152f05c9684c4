/*
 * Shares a local video file with an installed copy of a target video app through an ACTION_SEND
 * intent. shareVideoToTikTok checks the activity and path, then finds the target package from
 * SharePreloadManager's cache, or by probing fixed package names and then a video-share query. It
 * copies the video into the cache directory, wraps the copy in a FileProvider content URI, grants
 * the package read access, and hands off to shareVideoViaIntent, which posts the launch onto the
 * decor view. The instance keeps the last copy's path and URI so revokeUriPermission can withdraw
 * the grant and delete the copy, and each new share calls it first. The static prewarmTikTok reads
 * the same package cache and fills the ResolveInfo cache that shareVideoViaIntent reads.
 */
package com.example.animator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * TikTok 分享处理器
 * 使用 Intent 方式分享视频内容到 TikTok 应用
 */
public class TikTokShareHandler {
    
    private static final String TAG = "TikTokShareHandler";
    
    // 分享结果码
    public static final int SHARE_SUCCESS = 0;           // 成功
    /**
     * Returned by shareVideoToTikTok when no target package is found, after it tries to open the
     * store listing page.
     */
    public static final int SHARE_NOT_INSTALLED = 1;      // 未安装
    /**
     * Returned for a null or finishing activity, a failed copy, any exception while building or
     * granting the URI, or when no app resolves the share intent.
     */
    public static final int SHARE_FAILED = 2;           // 分享失败
    /**
     * The file is checked only after the install check, so a missing app takes priority over a
     * missing file.
     */
    public static final int SHARE_FILE_NOT_EXISTS = 3;  // 文件不存在
    /**
     * Returned for a null or empty path, before any package lookup.
     */
    public static final int SHARE_INVALID_PATH = 4;     // 文件路径无效
    public static final int SHARE_USER_CANCELLED = 5;   // 用户取消
    
    /**
     * shareVideoToTikTok returns SHARE_FAILED when this is null or finishing, before any other
     * work.
     */
    private Activity activity;
    private String packageName; // 缓存包名，避免多次调用 getPackageName()
    private PackageManager cachedPackageManager; // 缓存 PackageManager，避免多次获取
    private String cachedFileProviderAuthority; // 缓存 FileProvider authority，避免多次拼接
    private int cachedPermissionFlags; // 缓存权限标志，避免多次计算
    /**
     * cleanupTempFile resets this in a finally block, so it becomes null even when the delete
     * fails.
     */
    private String tempVideoPath; // 临时视频文件路径，用于清理
    /**
     * Set once FileProvider has built the URI and before the grant, so revokeUriPermission can
     * withdraw read access on the same URI later.
     */
    private Uri sharedContentUri;
    
    /**
     * With a null activity the cached fields stay null or zero, but shareVideoToTikTok then
     * returns SHARE_FAILED before it uses them.
     */
    public TikTokShareHandler(Activity activity) {
        this.activity = activity;
        
        // 缓存常用值，避免重复调用
        if (activity != null) {
            this.packageName = activity.getPackageName();
            this.cachedPackageManager = activity.getPackageManager();
            // FileProvider.getUriForFile uses this at share time. If no provider with this
            // authority is registered, it throws, and shareVideoToTikTok's catch returns
            // SHARE_FAILED.
            this.cachedFileProviderAuthority = packageName + ".fileprovider";
            // These flags go to the explicit grantUriPermission call, not to the intent, whose
            // template adds only the read flag.
            this.cachedPermissionFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | 
                                       Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
        }
    }
    
    /**
     * 检查 TikTok 是否已安装
     * 优先从全局缓存获取检测结果，避免重复检测
     * @return 已安装的 TikTok 包名，如果未安装则返回 null
     */
    private String checkTikTokInstalled() {
        // The field is read once into a local, so the null and finishing checks and the later use
        // see the same reference.
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        
        // 优先从缓存获取
        String cachedPackage = SharePreloadManager.getTikTokInstalledCache();
        // A cache hit skips all probing. Only a null value from the cache leads to the full check
        // below.
        if (cachedPackage != null) {
            Log.d(TAG, "TikTok package found (from cache): " + cachedPackage);
            return cachedPackage;
        }
        
        // 缓存不可用，执行完整检测（降级方案）
        Log.d(TAG, "Cache not available, performing full check");
        // Fallback order: two main package names, then the lite list, then a video-share intent
        // query. The first hit wins.
        PackageManager pm = activity.getPackageManager();
        
        // 优先检测 TikTok 国际版
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only signal used. For example, if the first name is absent and the
            // second present, the method returns "com.ss.android.ugc.trill".
            pm.getPackageInfo("com.zhiliaoapp.musically", PackageManager.GET_ACTIVITIES);
            String packageName = "com.zhiliaoapp.musically";
            Log.d(TAG, "TikTok package 1 found: " + packageName);
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "TikTok package 1 not found: com.zhiliaoapp.musically");
        }
        
        try {
            pm.getPackageInfo("com.ss.android.ugc.trill", PackageManager.GET_ACTIVITIES);
            String packageName = "com.ss.android.ugc.trill";
            Log.d(TAG, "TikTok package 2 found: " + packageName);
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "TikTok package 2 not found: com.ss.android.ugc.trill");
        }
        
        // 检测 TikTok Lite 版本（如果国际版不存在）
        String[] tiktokLitePackageNames = {
            "com.ss.android.ugc.tiktok.lite",
            "com.zhiliaoapp.musically.go",
            "com.tiktok.lite.go",
            "com.ss.android.ugc.aweme"
        };
        
        // The array order decides which package wins when more than one variant is installed.
        for (String packageName : tiktokLitePackageNames) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                Log.d(TAG, "TikTok Lite found: " + packageName);
                return packageName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "TikTok Lite package not found: " + packageName);
            }
        }
        
        // 尝试通过 Intent 查询 TikTok 应用（最后的后备方案）
        String tiktokPackageFromIntent = findTikTokByIntent(pm);
        // Reached only when every fixed name failed. The query can find other installed package
        // names that match by substring.
        if (tiktokPackageFromIntent != null) {
            Log.d(TAG, "TikTok found via Intent query: " + tiktokPackageFromIntent);
            return tiktokPackageFromIntent;
        }
        
        // Neither a found package nor this negative result is written back to SharePreloadManager,
        // so each uncached call probes again.
        Log.e(TAG, "TikTok app is not installed on this device");
        return null;
    }
    
    /**
     * 分享视频到 TikTok
     * @param videoPath 视频文件路径
     * @return 分享结果
     */
    public int shareVideoToTikTok(String videoPath) {
        // The order is activity, path, install check, file existence, copy, URI, grant, then
        // launch. Each check returns its own result code.
        Log.d(TAG, "========== Starting share video to TikTok ==========");
        Log.d(TAG, "Video path: " + videoPath);
        
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, "Activity is null or finishing");
            return SHARE_FAILED;
        }
        
        // 验证文件路径
        if (videoPath == null || videoPath.isEmpty()) {
            Log.e(TAG, "Video path is null or empty");
            return SHARE_INVALID_PATH;
        }
        
        // 检查 TikTok 是否已安装
        String tiktokPackage = checkTikTokInstalled();
        // The store page opens as a side effect. The result is SHARE_NOT_INSTALLED whether or not
        // that launch succeeds.
        if (tiktokPackage == null) {
            Log.e(TAG, "Cannot share: TikTok app is not installed");
            
            // 提供下载链接
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, 
                Uri.parse("https://play.google.com/store/apps/details?id=com.zhiliaoapp.musically"));
            try {
                activity.startActivity(marketIntent);
            } catch (Exception e) {
                Log.e(TAG, "Failed to open TikTok download page", e);
            }
            return SHARE_NOT_INSTALLED;
        }
        
        Log.d(TAG, "TikTok app found: " + tiktokPackage);
        
        // 检查文件是否存在
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            Log.e(TAG, "Video file does not exist: " + videoPath);
            return SHARE_FILE_NOT_EXISTS;
        }
        
        try {
            File originalFile = videoFile; // 保存原始文件引用
            
            // 创建临时文件到缓存目录（用于 FileProvider 访问）
            // An earlier share's grant and copy go first, so only this share's copy is kept.
            revokeUriPermission();
            // createTempVideoFile returns null on an I/O error, after deleting any partial copy.
            File tempVideoFile = createTempVideoFile(originalFile);
            if (tempVideoFile == null) {
                Log.e(TAG, "Failed to create temp video file");
                return SHARE_FAILED;
            }
            // From here on videoFile refers to the copy. The original file is only read, never
            // changed or deleted.
            videoFile = tempVideoFile;
            // Only the most recent copy is tracked; an earlier one was removed above.
            tempVideoPath = tempVideoFile.getAbsolutePath();
            Log.d(TAG, "Temp video file created: " + tempVideoPath);
            
            // 使用 FileProvider 创建内容 URI（使用缓存的 authority）
            String authority = cachedFileProviderAuthority != null ? 
                cachedFileProviderAuthority : (packageName + ".fileprovider");
            // getUriForFile throws IllegalArgumentException when the copy lies outside the
            // provider's configured paths, and the catch below turns that into SHARE_FAILED.
            Uri videoUri = FileProvider.getUriForFile(activity, authority, videoFile);
            Log.d(TAG, "Content URI created: " + videoUri.toString());
            sharedContentUri = videoUri;
            
            // 授予 TikTok 应用 URI 读取权限（使用缓存值）
            // This explicit grant to the resolved package lasts until revokeUriPermission() and
            // does not depend on how the intent is delivered.
            activity.grantUriPermission(tiktokPackage, videoUri, cachedPermissionFlags);
            Log.d(TAG, "URI permission granted to: " + tiktokPackage);
            
            // On success the copy and grant stay in place so the target app can read the file.
            // Calling revokeUriPermission, or starting another share, removes them.
            return shareVideoViaIntent(videoUri, tiktokPackage);
        } catch (Exception e) {
            // Covers the copy, URI, grant and intent setup. cleanupTempFile below deletes the copy
            // and clears tempVideoPath.
            Log.e(TAG, "========== ERROR sharing video to TikTok ==========", e);
            Log.e(TAG, "Exception type: " + e.getClass().getName());
            Log.e(TAG, "Exception message: " + e.getMessage());
            e.printStackTrace();
            
            // 清理临时文件
            cleanupTempFile();
            
            return SHARE_FAILED;
        }
    }
    
    /**
     * 通过 Intent 分享视频到 TikTok
     * 使用 PackageManager 检查后直接启动 Intent，避免 Chooser 的额外系统调用
     * 缓存 ResolveInfo 避免重复调用 resolveActivity
     * 使用缓存的 PackageManager 避免多次获取
     * 使用 Window Decor View Post 触发 startActivity
     */
    private int shareVideoViaIntent(Uri videoUri, String tiktokPackage) {
        // Checked again because the file copy before this call can take long enough for the
        // activity to start finishing.
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return SHARE_FAILED;
        }
        
        try {
            Log.d(TAG, "Starting Intent share to TikTok");
            
            // 使用共享方法创建 Intent（减少重复代码）
            Intent shareIntent = createShareIntentTemplate(tiktokPackage);
            // EXTRA_STREAM carries the content URI. The template already sets the read-grant flag
            // and restricts the intent to tiktokPackage.
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            
            // 使用缓存的 PackageManager
            PackageManager pm = cachedPackageManager != null ? cachedPackageManager : activity.getPackageManager();
            
            // 先检查 Intent 是否可以被处理（使用缓存的 ResolveInfo）
            ResolveInfo resolveInfo = SharePreloadManager.getTikTokResolveInfoCache();
            // The cached ResolveInfo is set by prewarmTikTok for the package cached at that time.
            // If it is present, no resolve happens here and the launch goes ahead.
            if (resolveInfo == null) {
                // 缓存不可用，执行 resolveActivity（降级方案）
                Log.d(TAG, "Cache miss, resolving TikTok activity...");
                // The timing only feeds the log line below and does not affect the result.
                long resolveStartTime = System.currentTimeMillis();
                resolveInfo = pm.resolveActivity(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                long resolveDuration = System.currentTimeMillis() - resolveStartTime;
                Log.d(TAG, "TikTok activity resolved in " + resolveDuration + "ms");
            } else {
                Log.d(TAG, "✅ Using cached TikTok ResolveInfo, Activity: " + resolveInfo.activityInfo.name);
            }
            
            if (resolveInfo != null) {
                Log.d(TAG, "TikTok activity resolved: " + resolveInfo.activityInfo.name);
                // post queues startActivity on the UI thread's message queue. This method returns
                // SHARE_SUCCESS before the launch runs, so a launch failure is only logged.
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(TAG, "TikTok activity resolved: startActivity");
                            // This reads the activity field when the posted task runs, not
                            // the local activity posted on here, so it uses whatever activity the
                            // handler holds at that moment.
                            TikTokShareHandler.this.activity.startActivity(shareIntent);
                            Log.d(TAG, "✅ TikTok activity resolved successfully");
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to start activity", e);
                        }
                    }
                });
                return SHARE_SUCCESS;
            }
            
            // 如果无法直接解析，不设置包名，让系统处理（可以让用户选择）
            Log.w(TAG, "Cannot resolve TikTok activity with package restriction");
            shareIntent.setPackage(null); // 移除包名限制，让系统找到可以处理的应用
            resolveInfo = pm.resolveActivity(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            
            if (resolveInfo != null) {
                Log.d(TAG, "Showing share chooser...");
                // The chooser lets the user pick among the matching apps. FLAG_ACTIVITY_NEW_TASK
                // is added to the chooser intent, not to shareIntent.
                Intent chooser = Intent.createChooser(shareIntent, "分享到 TikTok");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                
                // 使用 Window Decor View Post 触发 startActivity
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TikTokShareHandler.this.activity.startActivity(chooser);
                            Log.d(TAG, "✅ Share chooser started");
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to start chooser", e);
                        }
                    }
                });
                return SHARE_SUCCESS;
            } else {
                Log.e(TAG, "❌ No app can handle video share");
                return SHARE_FAILED;
            }
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException: TikTok may not be installed", e);
            // Both catches map to SHARE_FAILED. They only cover work done before the posted tasks
            // run.
            return SHARE_FAILED;
        } catch (Exception e) {
            Log.e(TAG, "Failed to share via Intent", e);
            e.printStackTrace();
            return SHARE_FAILED;
        }
    }
    
    
    /**
     * 创建临时视频文件（用于 FileProvider 访问）
     * @param sourceFile 源文件
     * @return 临时文件，失败时返回 null
     */
    private File createTempVideoFile(File sourceFile) {
        try {
            Activity activity = this.activity;
            java.io.File cacheDir = activity.getCacheDir();
            // The copy is named with the current millisecond time and placed in the app's cache
            // directory, where the FileProvider URI is built.
            String timestamp = String.valueOf(System.currentTimeMillis());
            java.io.File tempFile = new java.io.File(cacheDir, "tiktok_share_" + timestamp + ".mp4");
            
            // 复制文件内容（使用 try-with-resources 自动关闭资源）
            try (java.io.FileInputStream fis = new java.io.FileInputStream(sourceFile);
                 java.io.FileOutputStream fos = new java.io.FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                // read returns -1 at end of stream, which ends the loop. The copy proceeds in
                // chunks of up to 8192 bytes.
                while ((bytesRead = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, bytesRead);
                }
            } catch (java.io.IOException e) {
                // A partial copy is removed before the failure is reported.
                tempFile.delete();
                // The exception is rethrown so the outer catch logs it and returns null as the
                // failure signal.
                throw e;
            }
            
            Log.d(TAG, "Temp video file created successfully: " + tempFile.getAbsolutePath());
            return tempFile;
        } catch (java.io.IOException e) {
            Log.e(TAG, "Failed to create temp video file", e);
            return null;
        }
    }
    
    /**
     * 清理临时文件
     */
    private void cleanupTempFile() {
        // Does nothing when no copy is tracked, for example after an earlier cleanup.
        if (tempVideoPath != null) {
            try {
                java.io.File tempFile = new java.io.File(tempVideoPath);
                if (tempFile.exists()) {
                    boolean deleted = tempFile.delete();
                    if (deleted) {
                        Log.d(TAG, "Temp video file deleted: " + tempVideoPath);
                    } else {
                        Log.w(TAG, "Failed to delete temp video file: " + tempVideoPath);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error cleaning up temp file", e);
            } finally {
                // The path is cleared whether or not the delete succeeded, so a file that failed
                // to delete is not retried on the next call.
                tempVideoPath = null;
            }
        }
    }
    
    /**
     * 撤销 URI 授权（在分享完成后调用）
     * 注意：对于 FileProvider，应该在 TikTok 应用读取文件后再撤销，避免 URI 失效
     */
    public void revokeUriPermission() {
        Activity activity = this.activity;
        // When no URI has been recorded, the revoke is skipped, but cleanupTempFile below still
        // runs.
        if (activity != null && sharedContentUri != null) {
            try {
                activity.revokeUriPermission(sharedContentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d(TAG, "URI permission revoked");
            } catch (Exception e) {
                Log.e(TAG, "Failed to revoke URI permission", e);
            }
        }
        
        // 清理临时文件
        cleanupTempFile();
    }
    
    /**
     * 通过 Intent 查找 TikTok 应用（后备方案）
     */
    private String findTikTokByIntent(PackageManager pm) {
        // This query runs as the last fallback of checkTikTokInstalled.
        try {
            // 尝试查询可以处理视频分享的 Intent
            Intent testIntent = new Intent(Intent.ACTION_SEND);
            testIntent.setType("video/*");
            
            // 查询所有可以处理此 Intent 的应用
            java.util.List<android.content.pm.ResolveInfo> resolveInfos = pm.queryIntentActivities(
                testIntent, PackageManager.MATCH_DEFAULT_ONLY);
            
            if (resolveInfos != null) {
                for (android.content.pm.ResolveInfo ri : resolveInfos) {
                    // Matching is by substring of the package name. For example,
                    // "com.ss.android.ugc.trill" matches on "trill". The first match in the
                    // query's order is returned.
                    if (ri.activityInfo != null && ri.activityInfo.packageName != null) {
                        String packageName = ri.activityInfo.packageName;
                        // 检查是否是 TikTok 相关应用（包名包含 tiktok、musically 或 trill）
                        if (packageName.contains("tiktok") || 
                            packageName.contains("musically") ||
                            packageName.contains("trill")) {
                            // 验证包是否真的存在
                            try {
                                // A match counts only if getPackageInfo also finds the package.
                                // Otherwise the loop moves on to the next entry.
                                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                Log.d(TAG, "Found potential TikTok app via Intent: " + packageName);
                                return packageName;
                            } catch (PackageManager.NameNotFoundException e) {
                                // 继续查找下一个
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the query is logged and treated as not found, so null is
            // returned.
            Log.w(TAG, "Failed to find TikTok via Intent query", e);
        }
        return null;
    }
    
    /**
     * 创建分享 Intent 模板
     * @param tiktokPackage TikTok 包名
     * @return 配置好的 Intent 模板
     */
    private Intent createShareIntentTemplate(String tiktokPackage) {
        // Shared by shareVideoViaIntent. Callers add EXTRA_STREAM and may clear the package later
        // to widen the match.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(tiktokPackage);
        return intent;
    }
    
    /**
     * FileProvider 配置预验证
     * 提前验证 FileProvider authority，避免在分享时才发现问题
     * @param activity Activity Context
     * @return true 表示验证通过，false 表示验证失败（但不影响后续流程）
     */
    public static boolean prevalidateFileProvider(Activity activity) {
        // This is static and takes the activity as a parameter, so it can run before any handler
        // instance exists.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        try {
            // 步骤1: 验证 FileProvider authority 是否可以构建
            String authority = activity.getPackageName() + ".fileprovider";
            // Only the authority string is built and logged, and no provider lookup happens. Once
            // the activity passes the check above, the method returns true.
            Log.d(TAG, "Prevalidating FileProvider authority: " + authority);
            
            // 注意：这里只验证 authority 是否可以构建，不实际创建文件
            // 因为创建文件需要实际的文件路径，而预验证阶段还没有文件
            // 实际的文件验证会在分享时进行
            
            return true;
        } catch (Exception e) {
            Log.w(TAG, "FileProvider prevalidation failed", e);
            return false;
        }
    }
    
    /**
     * TikTok 轻量级预热
     * 执行 TikTok 相关检查和预热，优化 TikTok 分享性能
     * 
     * 预热内容包括：
     * 1. 读取 TikTok 检测结果缓存
     * 2. TikTok 应用信息预加载
     * 3. TikTok ResolveInfo 预解析并缓存
     * 4. TikTok 包信息缓存
     * 5. queryIntentActivities 预加载
     * 6. FileProvider 配置预验证
     * 
     * @return true 表示预热成功或未安装 TikTok，false 表示预热失败（但不影响后续流程）
     */
    public static boolean prewarmTikTok(Activity activity) {
        // Runs independently of any instance and shares state with handlers only through
        // SharePreloadManager.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        Log.d(TAG, "========== Starting TikTok lightweight prewarm ==========");
        long prewarmStartTime = System.currentTimeMillis();
        
        // 步骤1: 读取 TikTok 检测结果缓存
        String tiktokPackage = SharePreloadManager.getTikTokInstalledCache();
        // A null cache is treated as not installed, with no probing, and the method reports true.
        if (tiktokPackage == null) {
            // 缓存中没有 TikTok 包名，视为未安装，直接返回
            Log.d(TAG, "TikTok not installed, skip prewarm");
            return true; // 未安装不影响后续流程
        }
        
        // Each step below has its own try, so one failed step does not stop the later ones. The
        // outer catch only covers what lies outside those blocks.
        try {
            PackageManager pm = activity.getPackageManager();
            
            // 步骤2: TikTok 应用信息预加载
            try {
                // The result is only logged. The loaded ApplicationInfo is not kept.
                android.content.pm.ApplicationInfo appInfo = pm.getApplicationInfo(tiktokPackage, 0);
                Log.d(TAG, "TikTok application info preloaded: " + appInfo.packageName);
            } catch (Exception e) {
                Log.w(TAG, "Failed to preload TikTok app info", e);
            }
            
            // 步骤3: TikTok Intent 预解析（创建示例 Intent 并缓存 ResolveInfo）
            try {
                Intent sampleIntent = new Intent(Intent.ACTION_SEND);
                sampleIntent.setType("video/*");
                sampleIntent.setPackage(tiktokPackage);
                
                // 预解析 TikTok Intent 并缓存 ResolveInfo
                ResolveInfo resolveInfo = pm.resolveActivity(sampleIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Only this step stores its result. shareVideoViaIntent reads it and then skips
                // its own resolveActivity call.
                if (resolveInfo != null) {
                    SharePreloadManager.setTikTokResolveInfoCache(resolveInfo);
                    Log.d(TAG, "TikTok Intent pre-resolved, Activity: " + resolveInfo.activityInfo.name);
                } else {
                    Log.w(TAG, "TikTok Intent cannot be resolved");
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to pre-resolve TikTok Intent", e);
            }
            
            // 步骤4: TikTok 包信息缓存
            try {
                // The PackageInfo returned here is discarded. Only success or failure is logged.
                pm.getPackageInfo(tiktokPackage, PackageManager.GET_ACTIVITIES);
                Log.d(TAG, "TikTok package info cached");
            } catch (Exception e) {
                Log.w(TAG, "Failed to cache TikTok package info", e);
            }
            
            // 步骤5: TikTok Intent 预解析（queryIntentActivities）
            try {
                Intent sampleIntent = new Intent(Intent.ACTION_SEND).setType("video/*").setPackage(tiktokPackage);
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(sampleIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // The list is only counted for the log and is not stored.
                if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                    Log.d(TAG, "✅ TikTok Intent preload via queryIntentActivities, found " + resolveInfoList.size() + " activities");
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to preload TikTok Intent via queryIntentActivities", e);
            }
            
            // 步骤6: FileProvider 配置预验证
            try {
                // The call returns true whenever the activity is usable, so the failure branch
                // depends on the activity state.
                boolean validationResult = prevalidateFileProvider(activity);
                if (validationResult) {
                    Log.d(TAG, "✅ FileProvider prevalidated successfully");
                } else {
                    Log.w(TAG, "FileProvider prevalidation failed");
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to prevalidate FileProvider", e);
            }
            
            long prewarmDuration = System.currentTimeMillis() - prewarmStartTime;
            Log.d(TAG, "✅ TikTok lightweight prewarm completed in " + prewarmDuration + "ms");
            
            // The inner catches absorb step failures, so this returns true even when every step
            // failed.
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error during TikTok lightweight prewarm", e);
            return false;
        }
    }
    
}
