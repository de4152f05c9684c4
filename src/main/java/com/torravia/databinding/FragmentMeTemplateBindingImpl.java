/*
 * Implements FragmentMeTemplateBinding for the fragment_me_template layout. The constructor maps
 * four slots, passes the LinearLayout, RecyclerView and SwipeRefreshLayout to the superclass, and
 * keeps the FrameLayout root privately. A dirty-flag word guarded by this object's lock tracks
 * pending work. invalidateAll sets it and requests a rebind, executeBindings resets it to zero,
 * and setViewModel only stores the model without marking anything dirty.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.me.MeViewModel;

public class FragmentMeTemplateBindingImpl extends FragmentMeTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.none_data, 1);
        sViewsWithIds.put(R.id.swipe_Layout, 2);
        // rev_me_ret takes slot 3 and swipe_Layout slot 2, so the constructor's casts must use
        // these same indexes.
        sViewsWithIds.put(R.id.rev_me_ret, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMeTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the FrameLayout root at index 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMeTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is noneData, revMeRet, swipeLayout, which reads slots 1, 3 and 2 in
        // that sequence.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable this layout knows. setVariable(1, model) calls setViewModel and
     * returns true, while any other id returns false with no change.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MeViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to zero is all a rebind does here, since no view depends on the model.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
