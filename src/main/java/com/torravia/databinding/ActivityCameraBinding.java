/*
 * Exposes the seven named views of the activity_camera layout as typed final fields and holds a
 * CameraViewModel for it. Every bind and inflate overload ends in the data binding library's bind
 * or inflateInternal with R.layout.activity_camera. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). The views, including the CameraSurfaceView preview, are
 * set once by the constructor from values the generated subclass has already looked up.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.make.CameraViewModel;
import com.selvenor.camera.CameraSurfaceView;

public abstract class ActivityCameraBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable fields the base class tracks;
     * ActivityCameraBindingImpl passes 0.
     */
    public ActivityCameraBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            ImageView bgImg, @NonNull LinearLayout btnBack, @NonNull ImageView btnGallery, @NonNull
                                         ImageView btnReverse, @NonNull ImageView btnShoot, @NonNull
                                         CameraSurfaceView cameraTexturePreview, @NonNull TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bgImg = bgImg;
        this.btnBack = btnBack;
        this.btnGallery = btnGallery;
        this.btnReverse = btnReverse;
        this.btnShoot = btnShoot;
        this.cameraTexturePreview = cameraTexturePreview;
        this.tvTitle = tvTitle;
    }

    public static ActivityCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object
            bindingComponent) {
        // The cast assumes the view tree was inflated from activity_camera.
        return (ActivityCameraBinding) bind(bindingComponent, view, R.layout.activity_camera);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null, nothing is attached whatever attachToRoot says, and the tree gets no
        // layout parameters from a parent.
        return inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot,
                component);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater
                                                        inflater, @Nullable Object component) {
        // Inflates detached, so the caller must add getRoot() to its container or window.
        return inflateInternal(inflater, R.layout.activity_camera, null, false, component);
    }

    /**
     * Null until a model has been stored through setViewModel.
     */
    @Nullable
    public CameraViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CameraViewModel viewModel);

    /**
     * The seven view fields are final and assigned only in the constructor, so they keep pointing
     * at the same views for the binding's life.
     */
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final LinearLayout btnBack;
    @NonNull
    public final ImageView btnGallery;
    @NonNull
    public final ImageView btnReverse;
    @NonNull
    public final ImageView btnShoot;
    @NonNull
    public final CameraSurfaceView cameraTexturePreview;
    @NonNull
    public final TextView tvTitle;
    /**
     * Set by the subclass's setViewModel and returned by getViewModel.
     */
    @Bindable
    public CameraViewModel mViewModel;
}
