package com.torravia.image;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Crops the picked image with uCrop; the result comes back to the caller's onActivityResult.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.of(srcUri, destinationUri).start(fragment.requireActivity(), fragment, requestCode);
    }

    /** The same crop started from an activity, so the result reaches that activity (CameraActivity). */
    public void onStartCropCamera(Activity activity, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.of(srcUri, destinationUri).start(activity, requestCode);
    }
}
