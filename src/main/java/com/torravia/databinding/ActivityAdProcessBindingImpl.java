/*
 * Concrete binding for activity_ad_process. A static table maps each view id to a slot in the
 * array that mapBindings fills by walking the inflated tree, and the constructor hands those slots
 * to the base class as typed views. The long field mDirtyFlags records whether bindings are
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 * executeBindings writes nothing to any view, and setViewModel only stores the reference.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.startpage.WelcomeViewModel;
import com.torravia.video.SampleCoverVideo;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityAdProcessBindingImpl extends ActivityAdProcessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot indices run from 1 to 20 in layout order, with slot 0 reserved for the root, which
        // has no entry here. For example, back_btn maps to slot 1, so bindings[1] becomes backBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.line_1, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.rel_loading, 4);
        sViewsWithIds.put(R.id.liner_success, 5);
        sViewsWithIds.put(R.id.successed_img, 6);
        sViewsWithIds.put(R.id.pro_rel, 7);
        sViewsWithIds.put(R.id.pro_bar, 8);
        sViewsWithIds.put(R.id.btn_toview, 9);
        sViewsWithIds.put(R.id.fee_content_tv, 10);
        sViewsWithIds.put(R.id.terms_rel, 11);
        sViewsWithIds.put(R.id.terms_tv, 12);
        sViewsWithIds.put(R.id.privacy_rel, 13);
        sViewsWithIds.put(R.id.privacy_tv, 14);
        sViewsWithIds.put(R.id.restore_rel, 15);
        sViewsWithIds.put(R.id.restore_tv, 16);
        sViewsWithIds.put(R.id.rel_bg, 17);
        sViewsWithIds.put(R.id.pop_liner, 18);
        sViewsWithIds.put(R.id.btn_close_sub, 19);
        sViewsWithIds.put(R.id.popurl_img, 20);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityAdProcessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
                                                View root) {
        // The array size of 21 must be one more than the highest slot in sViewsWithIds, because
        // slot 20 (popurl_img) is read later. sIncludes is null because there are no included
        // layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes,
                sViewsWithIds));
    }

    private ActivityAdProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // btnCloseSub, the second view parameter, comes from slot 19 (btn_close_sub).
        super(bindingComponent, root, 0, (ImageButton) bindings[1],
                (ImageView) bindings[19],
                (Button) bindings[9],
                (TextView) bindings[10],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[18],
                (RoundedImageView) bindings[20],
                (RelativeLayout) bindings[13],
                (TextView) bindings[14],
                (ProgressBar) bindings[8],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[17],
                (FrameLayout) bindings[4],
                (RelativeLayout) bindings[15],
                (TextView) bindings[16],
                (ImageView) bindings[6],
                (RelativeLayout) bindings[11],
                (TextView) bindings[12],
                (SampleCoverVideo) bindings[3]
        );
        // Slot 0 holds the root RelativeLayout. Its plain tag is cleared, and setRootTag then
        // stores this binding on the root view so the binding can be found from it later.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending bind at construction, so executeBindings runs once after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier value, including the initial -1, with the single bit 0x2. The
            // lock pairs with the ones in hasPendingBindings and executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so the 0x2 set during construction reports pending work
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 1 is the viewModel variable
        if (1 == variableId) {
            // Null passes and clears the model; any object that is not a WelcomeViewModel makes
            // this cast throw ClassCastException.
            setViewModel((WelcomeViewModel) variable);
        } else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        // Only stores the reference; it neither sets a dirty bit nor requests a rebind.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step, since no view takes a value from the
            // model.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the base class was given zero local fields and so no observable is
        // being watched.
        return false;
    }

}
