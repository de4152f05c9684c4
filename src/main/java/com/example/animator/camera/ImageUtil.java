package com.example.animator.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * NV21 preview frame to an ARGB bitmap, or null when the frame is shorter than width x height
     * needs.
     */
    public static Bitmap onYuvToImage(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < frameSize * 3 / 2) {
            return null;
        }
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            // One V,U pair serves two pixels of two rows.
            int uv = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = nv21[j * width + i] & 0xff;
                if ((i & 1) == 0) {
                    v = (nv21[uv++] & 0xff) - 128;
                    u = (nv21[uv++] & 0xff) - 128;
                }
                int r = clamp(y + ((1436 * v) >> 10));
                int g = clamp(y - ((352 * u + 731 * v) >> 10));
                int b = clamp(y + ((1815 * u) >> 10));
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    /**
     * Turns a sensor frame of the given camera upright, by the camera's mounting orientation.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves the bitmap as a JPEG in the sub-folder name of dir. Returns its path, or null when it
     * cannot be written.
     */
    public static String saveImgBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir, name);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Centre part of the bitmap with the width:height ratio of the view.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        int cropWidth = bitmap.getWidth();
        int cropHeight = cropWidth * height / width;
        if (cropHeight > bitmap.getHeight()) {
            cropHeight = bitmap.getHeight();
            cropWidth = cropHeight * width / height;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
    }
}
