/*
 * Ties a CameraProxy to this view's surface. init() must run before the surface is created,
 * because surfaceCreated opens the camera and starts its preview only when a proxy exists.
 */
package com.selvenor.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface: the camera opens when the surface is created and is released when it
 * goes, so leaving the screen frees the camera and coming back opens it again.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Activity mActivity;
    private CameraProxy mCameraProxy;
    private CameraXListener mListener;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, Integer cameraId, CameraXListener listener) {
        mActivity = activity;
        mListener = listener;
        mCameraProxy = new CameraProxy(activity, cameraId);
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A failed open skips both the preview and the listener, so onCameraOpened is only sent
        // once the preview has been started.
        if (mCameraProxy != null && mCameraProxy.openCamera()) {
            mCameraProxy.startPreview(holder);
            if (mListener != null) {
                // runOnUiThread runs the listener at once when already on the UI thread and posts
                // it otherwise.
                mActivity.runOnUiThread(mListener::onCameraOpened);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCameraProxy != null) {
            mCameraProxy.releaseCamera();
        }
    }
}
