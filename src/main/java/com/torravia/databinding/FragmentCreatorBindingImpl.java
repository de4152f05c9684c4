/*
 * Concrete binding for fragment_creator. Its constructor collects sixteen views in one mapBindings
 * pass, hands fifteen of them to the base constructor and keeps the root LinearLayout privately in
 * mboundView0. It then tags root and marks itself dirty. The dirty-flag word, guarded by this, is
 * set by invalidateAll, tested by hasPendingBindings and zeroed by executeBindings, which writes
 * nothing to the views. setVariable accepts only id 1, which goes to setViewModel.
 */
package com.torravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;

public class FragmentCreatorBindingImpl extends FragmentCreatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 15 index the bindings array. Slot 0 is kept for the root, which has no entry
    // here.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.select_file, 2);
    sViewsWithIds.put(R.id.img_checked, 3);
    sViewsWithIds.put(R.id.pro_view, 4);
    sViewsWithIds.put(R.id.rel_pros, 5);
    sViewsWithIds.put(R.id.img_upload, 6);
    sViewsWithIds.put(R.id.tv_progress, 7);
    sViewsWithIds.put(R.id.tv_cancel, 8);
    sViewsWithIds.put(R.id.et_title, 9);
    sViewsWithIds.put(R.id.rel_et, 10);
    sViewsWithIds.put(R.id.rel_et_1, 11);
    sViewsWithIds.put(R.id.btn_upload, 12);
    sViewsWithIds.put(R.id.btn_sub_bg, 13);
    sViewsWithIds.put(R.id.btn_sub_tv, 14);
    sViewsWithIds.put(R.id.btn_agreement, 15);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCreatorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array holds 16 slots: the root plus the fifteen ids mapped above. A slot whose view is
    // not found stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentCreatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's field order, so the indexes jump. For example,
    // bindings[15] (btn_agreement) comes first as btnAgreement, and bindings[1] (scrollView) goes
    // twelfth into scrollView.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.EditText) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // The root LinearLayout has no public field. Its layout tag is cleared because mapBindings has
    // already read it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding with pending work until the first executeBindings.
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
   * Returns true only for id 1. Any other id leaves the binding untouched and returns false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((com.torravia.creator.CreatorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference. mDirtyFlags and requestRebind are not touched, so no rebind
   * follows.
   */
  public void setViewModel(@Nullable com.torravia.creator.CreatorViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  /**
   * The constructor registered zero local fields, so there is never a field change to handle.
   */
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
