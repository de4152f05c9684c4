/*
 * Binds the activity_accout layout to five typed view fields and a MeViewModel variable for the
 * account screen. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id, passing DataBindingUtil.getDefaultComponent() when
 * no component is given. The views reach this class through its constructor, already found, and
 * the abstract setViewModel is left to a subclass.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.me.MeViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityAccoutBinding extends ViewDataBinding {
  /**
   * Holds the view model passed to setViewModel. getViewModel returns it, and it stays null until
   * a model is set.
   */
  @Bindable
  public MeViewModel mViewModel;

  public final LinearLayout btnBack;

  public final RelativeLayout relCancelSub;

  public final RelativeLayout relClear;

  public final RelativeLayout relDelete;

  public final TextView tvTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The five views arrive already found
   * and are kept as final fields.
   */
  public ActivityAccoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack, RelativeLayout relCancelSub, RelativeLayout relClear,
      RelativeLayout relDelete, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.relCancelSub = relCancelSub;
    this.relClear = relClear;
    this.relDelete = relDelete;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached: the root is null and attachToRoot is
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_accout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_accout, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_accout layout, because the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ActivityAccoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccoutBinding)ViewDataBinding.bind(component, view, R.layout.activity_accout);
  }
}
