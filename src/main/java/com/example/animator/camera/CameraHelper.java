/*
 * Drives one android.hardware.Camera for a preview view and reports to a CameraListener. The
 * Builder collects the settings, and build() copies them into final fields. init() ties the camera
 * to the SurfaceView's lifecycle, so surfaceCreated calls start() and surfaceDestroyed calls
 * stop(). start, stop, release and startFace are synchronized on the helper and share the camera
 * field, which is non-null only while a camera is open. start() must succeed before startFace()
 * does anything, and release() ends the helper's use of the view.
 */
package com.example.animator.camera;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;

/**
 * Runs one camera (android.hardware.Camera) on a SurfaceView: it opens when the surface is created
 * or start() is called, hands every NV21 preview frame to the listener, and closes on stop().
 */
public class CameraHelper {
    private static final String TAG = "CameraHelper";

    private Camera camera;
    private int cameraId;
    /**
     * Set in start() before getBestPreviewSize reads it, so the size search knows whether the
     * preview is turned.
     */
    private int displayOrientation;
    private final Point previewViewSize;
    private final int rotation;
    /**
     * May be null; start() then opens camera 0.
     */
    private final Integer specificCameraId;
    private final boolean isMirror;
    private View previewDisplayView;
    private CameraListener cameraListener;

    /**
     * Registered by init() and removed by release(); surfaceChanged does nothing, because the
     * camera is configured only in start().
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            start();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stop();
        }
    };

    private CameraHelper(Builder builder) {
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        previewDisplayView = builder.previewDisplayView;
        cameraListener = builder.cameraListener;
    }

    /**
     * Follows the preview surface: the camera opens once it is created and closes when it goes.
     */
    public void init() {
        // Only a SurfaceView has a holder to follow. For any other view, start() must be called
        // directly and no preview display is set.
        if (previewDisplayView instanceof SurfaceView) {
            ((SurfaceView) previewDisplayView).getHolder().addCallback(surfaceCallback);
        }
        if (isMirror) {
            // A scale of -1 flips the view left to right; isMirror is also passed on in
            // onCameraOpened.
            previewDisplayView.setScaleX(-1);
        }
    }

    public synchronized void start() {
        // Returns early when a camera is already open, so a direct start() and the surface
        // callback open it only once; it also returns early after release() has cleared the view.
        if (camera != null || previewDisplayView == null) {
            return;
        }
        try {
            // Example: specificCameraId 2 on a device with two cameras is out of range, so camera
            // 0 opens.
            cameraId = specificCameraId != null && specificCameraId < Camera.getNumberOfCameras() ? specificCameraId : 0;
            camera = Camera.open(cameraId);
            // Example: a back camera mounted at 90 with rotation 0 gives (90 - 0 + 360) % 360 =
            // 90. This must come before the size search below, which reads it.
            displayOrientation = getCameraOrientation(cameraId, rotation);
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            Camera.Size previewSize = getBestPreviewSize(parameters.getSupportedPreviewSizes());
            // A null size leaves the camera's default preview size in place.
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            camera.setParameters(parameters);
            if (previewDisplayView instanceof SurfaceView) {
                camera.setPreviewDisplay(((SurfaceView) previewDisplayView).getHolder());
            }
            // The listener is read on every frame, so once release() clears it, frames are dropped
            // instead of forwarded.
            camera.setPreviewCallback((nv21, c) -> {
                if (cameraListener != null) {
                    cameraListener.onPreview(nv21, c);
                }
            });
            camera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(camera, cameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            Log.e(TAG, "start: " + e.getMessage(), e);
            // A camera opened before the failure is released and the field cleared, so a later
            // start() can try again instead of returning early.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        // Calls on a released Camera throw, so the frame callback is detached and the preview
        // stopped before release.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /**
     * Closes the camera and lets go of the view, so a helper built later on the same view is the
     * only one that follows its surface.
     */
    public synchronized void release() {
        // stop() runs first, while the listener is still set, so onCameraClosed still reaches it.
        stop();
        if (previewDisplayView instanceof SurfaceView) {
            ((SurfaceView) previewDisplayView).getHolder().removeCallback(surfaceCallback);
        }
        // With the view null, any later start() returns at once.
        previewDisplayView = null;
        cameraListener = null;
    }

    /**
     * Starts the camera's face detection when it has a face detector; faces go to the listener.
     */
    public synchronized void startFace() {
        // A maximum of 0 faces means the camera has no face detector. A null camera means start()
        // has not succeeded.
        if (camera == null || camera.getParameters().getMaxNumDetectedFaces() <= 0) {
            return;
        }
        // As with preview frames, faces are dropped once release() has cleared the listener.
        camera.setFaceDetectionListener((faces, c) -> {
            if (cameraListener != null) {
                cameraListener.onFaceDetection(faces);
            }
        });
        camera.startFaceDetection();
    }

    /**
     * Preview orientation for a display turned by rotation degrees; the front camera is mirrored.
     */
    private static int getCameraOrientation(int cameraId, int rotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The front preview is mirrored, so the turn runs the other way. Example: mounted at 270
        // with rotation 90 gives (360 - (270 + 90) % 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + rotation) % 360) % 360;
        }
        // Example: mounted at 90 with rotation 270 gives (90 - 270 + 360) % 360 = 180; adding 360
        // keeps the value non-negative before the %.
        return (info.orientation - rotation + 360) % 360;
    }

    /**
     * The supported size closest to the view's shape, the larger one among equals.
     */
    private Camera.Size getBestPreviewSize(List<Camera.Size> sizes) {
        // With no sizes, or no usable view size, the choice is left to the camera.
        if (sizes == null || sizes.isEmpty() || previewViewSize == null
                || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return null;
        }
        // Sizes are in sensor (landscape) terms; a turned preview shows them the other way round.
        boolean turned = displayOrientation % 180 != 0;
        // Example: a 1080 x 1920 view with orientation 90 is turned, so viewRatio = 1920 / 1080 ≈
        // 1.78, which is compared against landscape sizes such as 1920 x 1080.
        float viewRatio = turned ? (float) previewViewSize.y / previewViewSize.x
                : (float) previewViewSize.x / previewViewSize.y;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - viewRatio);
            // A size more than 0.01 closer wins outright; a size within 0.01 of the best wins only
            // if it is wider. With 1280 x 720 and then 1920 x 1080 at the same ratio, 1920 x 1080
            // ends as best. bestDiff keeps the smaller diff, so the tolerance does not creep
            // upward.
            if (diff < bestDiff - 0.01f || (diff <= bestDiff + 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }

    /**
     * Unset fields keep their defaults: rotation 0, no specific camera, no mirror, no listener.
     * Without previewOn, start() never opens a camera.
     */
    public static final class Builder {
        private Point previewViewSize;
        private int rotation;
        private Integer specificCameraId;
        private boolean isMirror;
        private View previewDisplayView;
        private CameraListener cameraListener;

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        /** Display rotation in degrees (0, 90, 180, 270). */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(Integer specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(View previewDisplayView) {
            this.previewDisplayView = previewDisplayView;
            return this;
        }

        public Builder cameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
