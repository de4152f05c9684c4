/*
 * Concrete binding for activity_camera that turns the slot array built by mapBindings into the
 * typed views of the base class. The static id table assigns slots 1 to 7, and slot 0 holds the
 * root LinearLayout. mDirtyFlags tracks pending work: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and setViewModel only stores the model.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.make.CameraViewModel;
import com.selvenor.camera.CameraSurfaceView;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, camera_texture_preview maps to slot 3, which the constructor casts to
        // CameraSurfaceView for cameraTexturePreview.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.camera_texture_preview, 3);
        sViewsWithIds.put(R.id.bg_img, 4);
        sViewsWithIds.put(R.id.btn_gallery, 5);
        sViewsWithIds.put(R.id.btn_shoot, 6);
        sViewsWithIds.put(R.id.btn_reverse, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
            View root) {
        // Eight slots cover the root at index 0 plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }
    private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters: bgImg comes first from slot 4, and
        // tvTitle comes last from slot 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (CameraSurfaceView) bindings[3]
                , (TextView) bindings[2]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and replacing the initial -1 with it still
                // leaves a bind pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the viewModel variable
        if (1 == variableId) {
            // Null is accepted; any other object that is not a CameraViewModel throws
            // ClassCastException at this cast.
            setViewModel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CameraViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so setting a model changes no view.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the model, so resetting the flags completes the pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so there is never a change
        // to handle.
        return false;
    }

}
