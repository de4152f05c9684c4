package com.example.animator.camera;

import android.hardware.Camera;

/**
 * Callbacks of CameraHelper, all on the thread that opened the camera.
 */
public interface CameraListener {

    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /** Every preview frame, in NV21. */
    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraId, int displayOrientation);

    void onFaceDetection(Camera.Face[] faces);
}
