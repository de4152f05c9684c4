/*
 * Gives typed references to the six identified views of the activity_me_edit layout, two
 * EditTexts, a CardView, an ImageView, a LinearLayout and a TextView, and a nullable MeViewModel
 * variable. It shares MeViewModel with ActivityFeedBackBinding, so one model instance can be
 * handed to both bindings. The static inflate and bind overloads all send
 * R.layout.activity_me_edit to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * subclass chosen there finds the views and passes them to this constructor, and afterwards only
 * the view model may change.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.me.MeViewModel;

public abstract class ActivityMeEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final CardView cvHead;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgAvatarEt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel and returned directly by getViewModel, so it is null
   * until a model is assigned.
   */
  @Bindable
  public MeViewModel mViewModel;

  /**
   * Views are expected in this order, the field order of this class; a subclass must match each
   * view to its same-named parameter.
   */
  public ActivityMeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack, CardView cvHead, EditText etEmail, EditText etName,
      ImageView imgAvatarEt, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cvHead = cvHead;
    this.etEmail = etEmail;
    this.etName = etName;
    this.imgAvatarEt = imgAvatarEt;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMeEditBinding>inflateInternal(inflater, R.layout.activity_me_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: root is null and attachToRoot is false, so the caller places the
    // returned view.
    return ViewDataBinding.<ActivityMeEditBinding>inflateInternal(inflater, R.layout.activity_me_edit, null, false, component);
  }

  public static ActivityMeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from activity_me_edit, as bind chooses the binding class by
    // this layout id.
    return (ActivityMeEditBinding)bind(component, view, R.layout.activity_me_edit);
  }
}
