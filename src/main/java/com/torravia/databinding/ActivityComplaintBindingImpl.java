/*
 * Concrete binding for activity_complaint. The static table gives twelve view ids the slots 1 to
 * 12, mapBindings fills a 13-entry array by walking the inflated tree, and the constructor passes
 * the typed views up. The dirty-flag field only marks whether a bind is pending: invalidateAll
 * raises it and requests a rebind, and executeBindings lowers it. setViewModel stores the model
 * without touching either.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.torravia.make.ComplaintViewModel;

public class ActivityComplaintBindingImpl extends ActivityComplaintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, scrollView takes slot 3, so bindings[3] is cast to ScrollView; a view of
        // another type under that id would fail at that cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rv_tag, 4);
        sViewsWithIds.put(R.id.edit_content, 5);
        sViewsWithIds.put(R.id.rel_pos, 6);
        sViewsWithIds.put(R.id.tv_pos, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
        sViewsWithIds.put(R.id.et_email, 9);
        sViewsWithIds.put(R.id.btn_submit_back, 10);
        sViewsWithIds.put(R.id.btn_sub_bg, 11);
        sViewsWithIds.put(R.id.btn_sub_tv, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
            View root) {
        // The 13 slots hold the root at index 0 and the twelve mapped ids, the highest being
        // btn_sub_tv at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }
    private ActivityComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order differs from slot order. For example, btnSubBg is the second view
        // parameter but reads slot 11.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[10]
                , (EditText) bindings[5]
                , (EditText) bindings[9]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[4]
                , (ScrollView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag so that setRootTag can tie the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending bind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // writing it.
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
            // Null clears the model; an object of any other type throws ClassCastException here.
            setViewModel((ComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ComplaintViewModel viewModel) {
        // Only stores the model; no bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes a value from the model, so clearing the flags is the entire bind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is nothing to react to.
        return false;
    }

}
