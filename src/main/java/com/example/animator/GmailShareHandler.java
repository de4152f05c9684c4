/*
 * Sends a local video to Gmail through an ACTION_SEND intent and reports the outcome as one of the
 * SHARE_ int codes. shareViaGmail checks the activity and the path, copies a video found under
 * external storage into the app cache, confirms Gmail is present, turns the file into a
 * FileProvider content URI, grants Gmail read access and hands off to shareVideoViaIntent, which
 * posts the launch to the UI thread. The granted URI and the cache copy's path are kept in fields.
 * A caller should call revokeUriPermission once the share is over, to drop the grant and delete
 * the copy; a new share from public storage also does this first. copyToMediaStore is a
 * self-contained helper that publishes a file into the shared video collection and returns its
 * content URI.
 */
package com.example.animator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Handles video sharing via Gmail using ACTION_SEND intent.
 */
public class GmailShareHandler {
    private static final String TAG = "GmailShareHandler";
    /**
     * The copy's name is this prefix, the current millisecond time and .mp4, for example
     * gmail_share_<millis>.mp4 in getCacheDir.
     */
    private static final String TEMP_FILE_PREFIX = "gmail_share_";

    // Result codes
    public static final int SHARE_SUCCESS = 0;
    /**
     * Returned only when neither the package lookup nor the intent query finds Gmail.
     */
    public static final int SHARE_NOT_INSTALLED = 1;
    public static final int SHARE_FAILED = 2;
    /**
     * Returned when the path is non-empty but File.exists reports false.
     */
    public static final int SHARE_FILE_NOT_EXISTS = 3;
    /**
     * Returned for a null or empty path, before any file access.
     */
    public static final int SHARE_INVALID_PATH = 4;

    /**
     * shareViaGmail, checkGmailInstalled, copyToMediaStore and shareVideoViaIntent return early
     * when this is null or finishing.
     */
    private Activity activity;
    /**
     * Builds the FileProvider authority packageName + ".fileprovider", and stays null when the
     * constructor received a null activity.
     */
    private String packageName;
    /**
     * Absolute path of the current cache copy, or null when there is none; cleanupTempFile deletes
     * the file and resets this.
     */
    private String tempVideoPath;
    /**
     * Last URI granted to Gmail; revokeUriPermission revokes it but does not reset the field.
     */
    private Uri sharedContentUri;

    /**
     * Constructor with Activity reference
     */
    public GmailShareHandler(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            this.packageName = activity.getPackageName();
        }
    }

    /**
     * Check if Gmail app is installed on the device
     */
    private boolean checkGmailInstalled() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        PackageManager packageManager = activity.getPackageManager();

        try {
            packageManager.getPackageInfo(SharePackageConstants.GMAIL_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Gmail package not found");
        }

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.setPackage(SharePackageConstants.GMAIL_PACKAGE);
            List<android.content.pm.ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return resolveInfos != null && !resolveInfos.isEmpty();
        } catch (Exception e) {
            Log.e(TAG, "Error checking Gmail installation", e);
        }

        return false;
    }

    /**
     * Copy video file to MediaStore (Movies/Animator/) with IS_PENDING flag.
     */
    private Uri copyToMediaStore(File sourceFile) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (sourceFile == null || !sourceFile.exists()) {
            return null;
        }

        Log.d(TAG, "Copying video to MediaStore for Gmail attachment...");

        ContentValues values = new ContentValues();
        // A millisecond timestamp in the display name keeps repeated copies from sharing one name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "animator_" + System.currentTimeMillis() + ".mp4");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

        // On API 29 and up the row goes under Movies/Animator and stays pending, hidden from other
        // apps, until IS_PENDING is set back to 0 after the bytes are written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Animator");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        ContentResolver resolver = activity.getContentResolver();
        // API 29 and up use the primary external volume's video collection; older releases use
        // EXTERNAL_CONTENT_URI.
        Uri collection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri destUri = null;

        try {
            destUri = resolver.insert(collection, values);
            if (destUri == null) return null;

            try (java.io.FileInputStream in = new java.io.FileInputStream(sourceFile);
                 java.io.OutputStream out = resolver.openOutputStream(destUri)) {
                byte[] buffer = new byte[4096];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(destUri, values, null, null);
            }

            Log.d(TAG, "Successfully copied to MediaStore: " + destUri.toString());
            return destUri;
        } catch (Exception e) {
            Log.e(TAG, "Failed to copy to MediaStore", e);
            // Any failure after insert deletes the row, so no pending or truncated entry remains.
            if (destUri != null) {
                try { resolver.delete(destUri, null, null); } catch (Exception ignored) {}
            }
            return null;
        }
    }

    /**
     * Share video via Gmail with subject and caption.
     *
     * @param videoPath Path to video file
     * @param subject Email subject
     * @param caption Email body text
     * @return Result code (SHARE_SUCCESS, SHARE_NOT_INSTALLED, SHARE_FAILED, etc.)
     */
    public int shareViaGmail(String videoPath, String subject, String caption) {
        Log.d(TAG, "========== Starting share video via Gmail ==========");

        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, "Activity is null or finishing");
            return SHARE_FAILED;
        }

        if (videoPath == null || videoPath.isEmpty()) {
            return SHARE_INVALID_PATH;
        }

        // Resolve input file path
        File sourceFile = new File(videoPath);
        if (!sourceFile.exists()) {
            return SHARE_FILE_NOT_EXISTS;
        }

        // Videos in public storage are shared from a temp copy in the app cache
        try {
            String absolutePath = sourceFile.getAbsolutePath();
            // Uses getExternalStorageDirectory's path, or the literal default root when that is
            // null.
            String externalRoot = Environment.getExternalStorageDirectory() != null
                    ? Environment.getExternalStorageDirectory().getAbsolutePath()
                    : "/storage/emulated/0/";
            // For example /storage/emulated/0/DCIM/clip.mp4 matches the first prefix and is shared
            // from a cache copy, while a file under getCacheDir does not match and is shared
            // directly.
            boolean isPublicExternalPath = absolutePath.startsWith("/storage/emulated/0/")
                    || absolutePath.startsWith(externalRoot);

            if (isPublicExternalPath) {
                Log.d(TAG, "Source video is in public storage, creating temp cache copy for Gmail share");
                // An earlier share's grant and copy go first, so only this share's copy is kept.
                revokeUriPermission();
                File tempFile = createTempVideoFile(sourceFile);
                // When the copy fails, sourceFile keeps the original, which the FileProvider must
                // then be able to map.
                if (tempFile != null) {
                    tempVideoPath = tempFile.getAbsolutePath();
                    sourceFile = tempFile;
                    Log.d(TAG, "Temp video for Gmail created: " + tempVideoPath);
                } else {
                    Log.w(TAG, "Failed to create temp video file, fallback to original file");
                }
            }
        } catch (Exception e) {
            // Errors here are only logged, and the share goes on with whichever file sourceFile
            // refers to.
            Log.w(TAG, "Error while preparing temp video for Gmail share", e);
        }

        // This runs after the copy, so when Gmail is absent the cache copy stays until
        // revokeUriPermission is called.
        if (!checkGmailInstalled()) {
            Log.d(TAG, "Gmail not installed");
            return SHARE_NOT_INSTALLED;
        }

        Uri contentUri;
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths, and that case returns SHARE_FAILED.
            contentUri = FileProvider.getUriForFile(
                    activity,
                    packageName + ".fileprovider",
                    sourceFile
            );
            Log.d(TAG, "Using FileProvider URI for Gmail share: " + contentUri);
        } catch (Exception e) {
            Log.e(TAG, "FileProvider failed for Gmail share", e);
            return SHARE_FAILED;
        }

        try {
            // Stored before the grant so that revokeUriPermission can later undo it.
            sharedContentUri = contentUri;

            try {
                // An explicit grant lasts until it is revoked; a failure is only logged, because
                // the intent's read flag also gives access.
                activity.grantUriPermission(
                        SharePackageConstants.GMAIL_PACKAGE,
                        contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } catch (Exception grantEx) {
                Log.w(TAG, "Grant permission warning: " + grantEx.getMessage());
            }

            return shareVideoViaIntent(contentUri, subject, caption);
        } catch (Exception e) {
            Log.e(TAG, "Error sharing via Gmail", e);
            return SHARE_FAILED;
        }
    }

    /**
     * Share video via Gmail using ACTION_SEND intent with content:// URI
     */
    private int shareVideoViaIntent(Uri contentUri, String subject, String caption) {
        if (activity == null || activity.isFinishing()) {
            return SHARE_FAILED;
        }

        try {
            Log.d(TAG, "Starting Gmail Intent share...");

            // Create intent with ACTION_SEND action
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Setting the package sends the intent straight to Gmail, with no chooser.
            intent.setPackage(SharePackageConstants.GMAIL_PACKAGE);
            // The type is always video/mp4, whatever the file's real format.
            intent.setType("video/mp4");
            
            // Set email subject and caption
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, caption);
            
            // Attach video via content:// URI
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            
            // Set ClipData for proper URI resolution
            ClipData clipData = ClipData.newUri(activity.getContentResolver(), "Video", contentUri);
            // FLAG_GRANT_READ_URI_PERMISSION applies to URIs in the intent's data and ClipData, so
            // putting the URI in ClipData ties the temporary grant to it.
            intent.setClipData(clipData);
            
            // Grant read permission to target app
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Gmail opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Use View.post() to ensure it runs on UI thread
            // startActivity runs later on the UI thread and its failure is only logged, so
            // SHARE_SUCCESS means the launch was queued, not that Gmail opened.
            activity.getWindow().getDecorView().post(() -> {
                try {
                    activity.startActivity(intent);
                    Log.d(TAG, "Gmail Intent started successfully");
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to start Gmail activity", ex);
                }
            });
            
            return SHARE_SUCCESS;
        } catch (Exception ex) {
            Log.e(TAG, "Share setup failed", ex);
            return SHARE_FAILED;
        }
    }

    /**
     * Revoke URI permission after sharing completes and remove the temp file
     */
    public void revokeUriPermission() {
        // Can be called at any time: with no stored URI it only cleans up the temp file, and with
        // neither it does nothing.
        if (activity != null && sharedContentUri != null) {
            try {
                activity.revokeUriPermission(
                    sharedContentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
                Log.d(TAG, "URI permission revoked");
            } catch (Exception e) {
                Log.e(TAG, "Failed to revoke URI permission", e);
            }
        }
        cleanupTempFile();
    }

    /**
     * Create a temp copy of selected video in app cache for Gmail sharing.
     */
    private File createTempVideoFile(File sourceFile) {
        try {
            // Does no null check on activity itself; the only caller reaches this after
            // shareViaGmail's check.
            File cacheDir = activity.getCacheDir();
            String tempFileName = TEMP_FILE_PREFIX + System.currentTimeMillis() + ".mp4";
            File tempFile = new File(cacheDir, tempFileName);

            try (java.io.FileInputStream in = new java.io.FileInputStream(sourceFile);
                 java.io.FileOutputStream out = new java.io.FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // A partial copy is removed before the failure is reported.
                tempFile.delete();
                // Rethrown so the outer catch logs it and returns null.
                throw e;
            }

            Log.d(TAG, "Temp video file for Gmail created successfully: " + tempFile.getAbsolutePath());
            return tempFile;
        } catch (IOException e) {
            Log.e(TAG, "Failed to create temp video file for Gmail", e);
            return null;
        }
    }

    /**
     * Clean up temporary file after sharing
     */
    private void cleanupTempFile() {
        if (tempVideoPath != null) {
            try {
                File tempFile = new File(tempVideoPath);
                if (tempFile.exists()) {
                    boolean deleted = tempFile.delete();
                    if (deleted) {
                        Log.d(TAG, "Temp Gmail video file deleted: " + tempVideoPath);
                    } else {
                        Log.w(TAG, "Failed to delete temp Gmail video file: " + tempVideoPath);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error cleaning up temp Gmail video file", e);
            } finally {
                // The path is cleared even when delete fails, so a file that could not be removed
                // is left in the cache with no field pointing to it.
                tempVideoPath = null;
            }
        }
    }
}
