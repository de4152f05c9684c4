/*
 * Implements FragmentMemberBinding for the fragment_member layout. The constructor maps twenty
 * slots from the view tree and feeds the nineteen id-mapped views plus the root into the
 * superclass; the root is the SwipeRefreshLayout svVip at slot 0. Pending work is a single
 * dirty-flag word guarded by this object's lock. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without writing any view from the VipViewModel. onFieldChange returns
 * false, since the local field count is zero.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.video.MultiSampleVideo;
import com.torravia.vip.VipViewModel;

public class FragmentMemberBindingImpl extends FragmentMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 19 follow this registration order, and the constructor's casts index the same
        // numbers. Changing an id's slot means changing its cast too.
        sViewsWithIds.put(R.id.vip_video_player, 1);
        sViewsWithIds.put(R.id.bg_video, 2);
        sViewsWithIds.put(R.id.rev_present, 3);
        sViewsWithIds.put(R.id.lin_sub_fee, 4);
        sViewsWithIds.put(R.id.rev_prod, 5);
        sViewsWithIds.put(R.id.rel_fee, 6);
        sViewsWithIds.put(R.id.tv_feeMark_Title, 7);
        sViewsWithIds.put(R.id.tv_feeMark_SubTitle, 8);
        sViewsWithIds.put(R.id.btn_switch, 9);
        sViewsWithIds.put(R.id.tv_vip, 10);
        sViewsWithIds.put(R.id.fee_content_title, 11);
        sViewsWithIds.put(R.id.fee_content_tv, 12);
        sViewsWithIds.put(R.id.terms_rel, 13);
        sViewsWithIds.put(R.id.terms_tv, 14);
        sViewsWithIds.put(R.id.privacy_rel, 15);
        sViewsWithIds.put(R.id.privacy_tv, 16);
        sViewsWithIds.put(R.id.restore_rel, 17);
        sViewsWithIds.put(R.id.restore_tv, 18);
        sViewsWithIds.put(R.id.btn_close_sub, 19);
    }

    public FragmentMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots are mapped: slot 0 for the root SwipeRefreshLayout plus the nineteen ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slot indexes jump
        // around. For example, bgVideo is slot 2, btnCloseSub is 19, and svVip is slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[19]
            , (CheckBox) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[18]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[0]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (MultiSampleVideo) bindings[1]
            );
        // The root is already held in the public svVip field, so its tag is cleared through that
        // field rather than through a separate private root reference.
        this.svVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sets the single rebind bit, so hasPendingBindings reports true until
                // executeBindings runs.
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
        if (1 == variableId) {
            setViewModel((VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VipViewModel viewModel) {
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
