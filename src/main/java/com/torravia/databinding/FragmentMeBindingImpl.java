/*
 * Implements FragmentMeBinding for the fragment_me layout. The constructor maps ten view slots,
 * passes nine of them to the superclass in its parameter order, and keeps the root RelativeLayout
 * in a private field. Rebind bookkeeping is one long dirty-flag word guarded by this object's
 * lock. invalidateAll marks it dirty and requests a rebind, and executeBindings clears it without
 * writing any view from the MeViewModel. setVariable accepts only variable id 1.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.me.MeViewModel;
import com.google.android.material.tabs.TabLayout;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 9, and the private constructor's casts read the same
        // slot numbers. Changing a slot here means changing the matching cast too.
        sViewsWithIds.put(R.id.btn_setting, 1);
        sViewsWithIds.put(R.id.rel_1, 2);
        sViewsWithIds.put(R.id.cv_head, 3);
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_id, 6);
        sViewsWithIds.put(R.id.ll_edit, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are mapped: the root at index 0 plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, cvHead is
        // slot 3 but is the second view passed, and rel1 is slot 2 but the fifth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CardView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (TabLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ViewPager2) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to root, and
        // invalidateAll then marks everything dirty.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setVariable(1, model) casts the value to MeViewModel, stores it and returns true. Any
        // other id leaves the binding unchanged and returns false, telling the caller this layout
        // has no such variable.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
