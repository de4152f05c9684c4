package com.selvenor.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selvenor.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App file locations and file helpers.
 */
public class FileUtils {

    /** Folder of the copies of picked photos kept for the works list; created when missing. */
    public static String getImgCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Folder where camera shots of the face are written; created when missing. */
    public static String getFacePath() {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "face");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Byte copy of src to dst; false when src is missing or the copy fails. */
    public static boolean copyFile(String src, String dst) {
        File srcFile = new File(src);
        if (!srcFile.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFileName(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Writes the bitmap into the gallery as a JPEG; an empty name gets one from the time. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String name) throws IOException {
        String fileName = TextUtils.isEmpty(name) ? "IMG_" + System.currentTimeMillis() + ".jpg" : name;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("gallery refused " + fileName);
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Downloads an image; blocking, so call it off the main thread. Null on any failure. */
    public static Bitmap returnBitMap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
