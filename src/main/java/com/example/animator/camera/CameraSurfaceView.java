package com.example.animator.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the camera preview is drawn on. Its height follows the frame height Dart gives (in
 * logical pixels); preview mode 1 fills that frame, any other mode keeps a square preview. Each
 * measure reports the size to the listener.
 */
public class CameraSurfaceView extends SurfaceView {
    private int frame;
    private int previewMode = 1;
    private onMeasureListener measureListener;

    public interface onMeasureListener {
        void onWHRet(int width, int height);
    }

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrame(int frame) {
        this.frame = frame;
        requestLayout();
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
        requestLayout();
    }

    public void setOnMeasureListener(onMeasureListener listener) {
        this.measureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = frame > 0
                ? Math.round(frame * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(heightMeasureSpec);
        if (previewMode != 1) {
            width = height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
        if (measureListener != null) {
            measureListener.onWHRet(width, height);
        }
    }
}
