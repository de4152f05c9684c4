/*
 * Gives typed access to the views of the fragment_creator layout through fifteen public final
 * fields, which the constructor sets once, plus a CreatorViewModel slot. Instances come from
 * inflate, which builds the tree from R.layout.fragment_creator, or from bind, which wraps an
 * existing tree. The overloads without a component fill in DataBindingUtil's default and forward
 * to the overloads that take one. The view model is read through getViewModel and written through
 * the abstract setViewModel that the subclass supplies.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.creator.CreatorViewModel;

public abstract class FragmentCreatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAgreement;

  @NonNull
  public final TextView btnSubBg;

  @NonNull
  public final TextView btnSubTv;

  @NonNull
  public final RelativeLayout btnUpload;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final FrameLayout proView;

  /**
   * Typed as plain View, as is relEt1, so only View methods are available without a cast.
   */
  @NonNull
  public final View relEt;

  @NonNull
  public final View relEt1;

  @NonNull
  public final RelativeLayout relPros;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout selectFile;

  /**
   * Typed as ImageView, so callers get image methods here rather than TextView text methods.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvProgress;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  public CreatorViewModel mViewModel;

  /**
   * Parameters follow the field order, not the order of slots in the subclass's bindings array.
   * Adding a view means changing both this signature and the subclass's super call, and two
   * same-typed views passed in swapped order would still compile.
   */
  public FragmentCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAgreement, TextView btnSubBg, TextView btnSubTv, RelativeLayout btnUpload,
      EditText etTitle, ImageView imgChecked, ImageView imgUpload, FrameLayout proView, View relEt,
      View relEt1, RelativeLayout relPros, ScrollView scrollView, FrameLayout selectFile,
      ImageView tvCancel, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgreement = btnAgreement;
    this.btnSubBg = btnSubBg;
    this.btnSubTv = btnSubTv;
    this.btnUpload = btnUpload;
    this.etTitle = etTitle;
    this.imgChecked = imgChecked;
    this.imgUpload = imgUpload;
    this.proView = proView;
    this.relEt = relEt;
    this.relEt1 = relEt1;
    this.relPros = relPros;
    this.scrollView = scrollView;
    this.selectFile = selectFile;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  public abstract void setViewModel(@Nullable CreatorViewModel viewModel);

  @Nullable
  public CreatorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreatorBinding>inflateInternal(inflater, R.layout.fragment_creator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentCreatorBinding>inflateInternal(inflater, R.layout.fragment_creator, null, false, component);
  }

  public static FragmentCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build, so the view must come from
    // fragment_creator for this cast to hold.
    return (FragmentCreatorBinding)bind(component, view, R.layout.fragment_creator);
  }
}
