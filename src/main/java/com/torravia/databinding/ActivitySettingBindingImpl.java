/*
 * Concrete binding for the settings layout. A static table maps each view id to a slot in the
 * array that mapBindings fills, and the constructor casts those slots into the parent's fields. A
 * long of dirty flags, guarded by the instance lock, records whether a rebind is pending.
 * Construction sets the flags and calls requestRebind. executeBindings then only clears the flags
 * and writes nothing to any view, while setViewModel and setVariable store the model without
 * scheduling a rebind.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 11 and slot 0 is kept for the root view, so mapBindings is asked for
        // 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.noads_rel, 3);
        sViewsWithIds.put(R.id.feedback_rel, 4);
        sViewsWithIds.put(R.id.rel_user, 5);
        sViewsWithIds.put(R.id.rel_privacy, 6);
        sViewsWithIds.put(R.id.rel_account, 7);
        sViewsWithIds.put(R.id.tv_email, 8);
        sViewsWithIds.put(R.id.tv_copy, 9);
        sViewsWithIds.put(R.id.rel_app, 10);
        sViewsWithIds.put(R.id.tv_version, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 12-entry array indexed by the numbers in
        // sViewsWithIds; the private constructor takes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, so onFieldChange never has anything to react
        // to. Each cast pairs a slot with its field's type: for example, slot 4, put there for
        // feedback_rel, becomes feedbackRel.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then marks root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags nonzero and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the field to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a reset
        // from another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The object is cast to MeViewModel, which throws
        // ClassCastException for any other type, and true is returned. Any other id returns false
        // and changes nothing.
        if (1 == variableId) {
            setViewModel((com.torravia.me.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torravia.me.MeViewModel viewModel) {
        // Stores the reference, null included, that getViewModel returns.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields were declared to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Field initializers run after the super call, so invalidateAll in
     * the constructor body replaces this value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
