/*
 * Concrete binding for the template layout. A static table assigns each view id a slot from 1 to
 * 8, mapBindings fills a 9-entry array from the root, and the constructor casts those entries into
 * the parent's fields. mDirtyFlags, read and written under the instance lock, marks pending work.
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it without touching
 * any view. The view model is stored on assignment and triggers nothing.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;

public class ActivityTemplateBindingImpl extends ActivityTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not assigned here because it holds the root LinearLayout.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.temp_banner, 4);
        sViewsWithIds.put(R.id.tv_video_desc, 5);
        sViewsWithIds.put(R.id.btn_select_photo, 6);
        sViewsWithIds.put(R.id.tv_demo, 7);
        sViewsWithIds.put(R.id.rev_temp, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers slots 0 to 8, and the resulting array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are declared. Slot order differs from argument order: for
        // example, slot 6 (btn_select_photo) becomes the btnSelectPhoto argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag marks root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the binding starts with pending work and a scheduled rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending for hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only one handled. The value is cast to TemplateViewModel, which throws for a
        // wrong type, and any other id yields false with no change.
        if (1 == variableId) {
            setViewModel((com.torravia.make.TemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torravia.make.TemplateViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass; hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll replaces this right after the super
     * call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
