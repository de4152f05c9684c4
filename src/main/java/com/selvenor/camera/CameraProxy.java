/*
 * Wraps a single android.hardware.Camera for a screen. openCamera sets the preview's turn from the
 * activity's display rotation and picks the nearest preview size; startPreview draws into a
 * holder; takePicture hands the JPEG to the caller. mCamera is non-null only between a successful
 * open and releaseCamera, and startPreview and takePicture do nothing while it is null.
 * switchCamera moves mCameraId to the next camera before reopening.
 */
package com.selvenor.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selvenor.utils.Constants;
import com.selvenor.utils.LogPrint;

import java.io.IOException;

/**
 * One android.hardware.Camera at a time: open, preview, switch between cameras, take a JPEG.
 * The JPEG keeps the sensor's orientation; ImageUtil.adjustPhotoRotation turns it upright.
 */
public class CameraProxy {

    public String TAG = "CameraProxy";

    private final Activity mActivity;
    private int mCameraId;
    private Camera mCamera;

    public CameraProxy(Activity activity, int cameraId) {
        mActivity = activity;
        mCameraId = cameraId;
    }

    /**
     * Returns false when the camera cannot be opened.
     */
    public boolean openCamera() {
        try {
            mCamera = Camera.open(mCameraId);
            // The turn uses the screen rotation at open time; nothing else here sets it again.
            mCamera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size previewSize = getPreviewSize(parameters);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // Parameters are written back only when a size was found.
                mCamera.setParameters(parameters);
            }
            return true;
        } catch (RuntimeException e) {
            LogPrint.logE(TAG, "----openCamera==" + e.getMessage());
            // Camera.open may have succeeded before a later step threw; releasing here frees that
            // camera and leaves mCamera null.
            releaseCamera();
            return false;
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            LogPrint.logE(TAG, "----startPreview==" + e.getMessage());
        }
    }

    public boolean isFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Opens the next camera; the caller starts its preview.
     */
    public void switchCamera() {
        releaseCamera();
        // Cycles through the ids: with two cameras, id 1 becomes 0. The preview is not started
        // here; the caller passes a holder to startPreview again.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (mCamera != null) {
            // Only the JPEG callback is given, so no shutter or raw data is delivered.
            mCamera.takePicture(null, null, callback);
        }
    }

    /**
     * Preview turn for the screen's rotation; the front camera's preview is mirrored.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = 0;
        // ROTATION_0 matches no case and keeps degrees at 0.
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera at 270 on a screen at ROTATION_0 gives (360 - 270) % 360 =
            // 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported preview size nearest Constants.PreviewWidth x PreviewHeight.
     */
    private Camera.Size getPreviewSize(Camera.Parameters parameters) {
        Camera.Size best = null;
        if (parameters.getSupportedPreviewSizes() == null) {
            return null;
        }
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The strict < keeps the earlier of two equally near sizes. Example: with a target of
            // 1280 x 720, 1280 x 960 is 240 away and 1920 x 1080 is 1000 away.
            if (best == null || distance(size) < distance(best)) {
                best = size;
            }
        }
        return best;
    }

    private static int distance(Camera.Size size) {
        return Math.abs(size.width - Constants.PreviewWidth) + Math.abs(size.height - Constants.PreviewHeight);
    }
}
