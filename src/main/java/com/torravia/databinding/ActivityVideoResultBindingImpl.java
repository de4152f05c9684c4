/*
 * Concrete binding for the video result layout. A static table gives each of 15 view ids a slot
 * from 1 to 15, mapBindings fills a 16-entry array with slot 0 for the root RelativeLayout, and
 * the constructor casts the entries into the parent's fields. A dirty-flag long under the instance
 * lock tracks pending work. invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it without writing to any view. Assigning the view model stores it and schedules nothing.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;

public class ActivityVideoResultBindingImpl extends ActivityVideoResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included-layout table, include_head is mapped like any other id and reaches the
        // parent as a plain View.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_head, 1);
        sViewsWithIds.put(R.id.cv_video, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.start_play, 4);
        sViewsWithIds.put(R.id.bg_video, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
        sViewsWithIds.put(R.id.btn_HD, 8);
        sViewsWithIds.put(R.id.tv_hd_1, 9);
        sViewsWithIds.put(R.id.hd_vip_flag, 10);
        sViewsWithIds.put(R.id.lin_like, 11);
        sViewsWithIds.put(R.id.tv_stock_name, 12);
        sViewsWithIds.put(R.id.rev_like, 13);
        sViewsWithIds.put(R.id.view_ad, 14);
        sViewsWithIds.put(R.id.ad_view_container, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 spans slots 0 to 15; the array is consumed by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVideoResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared. Arguments follow the parent's parameter
        // order, not slot order: slot 15 (ad_view_container) comes first as adViewContainer, and
        // slot 3 is cast to SampleCoverVideo for videoPlayer.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.torravia.video.SampleCoverVideo) bindings[3]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag marks root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks pending work and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled, with a cast to VideoResultViewModel that throws for another type.
        // Every other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((com.torravia.me.VideoResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torravia.me.VideoResultViewModel viewModel) {
        // Stores the reference, null allowed, for getViewModel to return.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local observable field was registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the entire pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, then is replaced by invalidateAll in the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
