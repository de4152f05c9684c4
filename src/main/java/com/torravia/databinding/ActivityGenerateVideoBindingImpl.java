/*
 * Concrete binding for activity_generate_video that resolves its thirteen identified views in one
 * pass at construction and keeps a single dirty-flag word. The static table assigns each view id
 * an array slot, and mapBindings fills the array from the view tree. The private constructor casts
 * each slot to its widget type for the parent class. It then tags the root and requests a first
 * rebind through invalidateAll. Binding itself only clears the flags, so the
 * GenerateVideoViewModel is stored but never read here.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;

public class ActivityGenerateVideoBindingImpl extends ActivityGenerateVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the ids are put here; slot 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_generate, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.btn_SD, 5);
        sViewsWithIds.put(R.id.tv_sd_1, 6);
        sViewsWithIds.put(R.id.tv_sd_2, 7);
        sViewsWithIds.put(R.id.sd_vip_flag, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.btn_HD, 10);
        sViewsWithIds.put(R.id.tv_hd_1, 11);
        sViewsWithIds.put(R.id.tv_hd_2, 12);
        sViewsWithIds.put(R.id.hd_vip_flag, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityGenerateVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots hold the root in slot 0 and the thirteen ids above in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGenerateVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given. For example, btnHD is second in the
        // parameter list but comes from bindings[10] because R.id.btn_HD was put at 10, while
        // btnSD, third, comes from bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after lookup, then setRootTag stores this binding on the
        // root view so a later bind on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the field initialiser, so the all-ones start value is replaced by 0x2
                // before the rebind request.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A null variable clears the model, while an object of any other type makes the cast
            // throw ClassCastException.
            setViewModel((com.torravia.make.GenerateVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torravia.make.GenerateVideoViewModel viewModel) {
        // Assignment only; no rebind is requested, so the new model has no visible effect on the
        // views.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire update; no view property is written from the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
