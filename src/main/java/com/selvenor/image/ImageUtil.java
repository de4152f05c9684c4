package com.selvenor.image;

import android.graphics.Bitmap;

/**
 * The camera plug-in's image helpers (adjustPhotoRotation by camera id), saving straight into dir.
 */
public class ImageUtil extends com.example.animator.camera.ImageUtil {

    /**
     * Saves the bitmap as a JPEG in dir. Returns its path, or null when it cannot be written.
     */
    public static String saveImgBitmap(Bitmap bitmap, String dir) {
        return saveImgBitmap(bitmap, dir, "");
    }
}
