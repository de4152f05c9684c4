package com.selvenor.camera;

/**
 * Told once the camera is open and its preview runs.
 */
public interface CameraXListener {

    void onCameraOpened();
}
