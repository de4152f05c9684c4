/*
 * Declares the typed holder for the fragment_all layout, which has no view with an id, so only the
 * AllViewModel variable is exposed. Each inflate and bind overload delegates to ViewDataBinding
 * with R.layout.fragment_all, using the default component when none is passed.
 * FragmentAllBindingImpl implements setViewModel and maps the root.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.all.AllViewModel;

/**
 * Binding for R.layout.fragment_all: the views with an id and the view model.
 */
public abstract class FragmentAllBinding extends ViewDataBinding {
  /**
   * Read back by getViewModel, and written only through setViewModel in the subclass.
   */
  @Bindable
  public AllViewModel mViewModel;

  /**
   * No view parameters follow, because the layout gives no view an id.
   */
  public FragmentAllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AllViewModel viewModel);

  @Nullable
  public AllViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllBinding>inflateInternal(inflater, R.layout.fragment_all, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means the view is inflated without parent layout params and is not attached.
    return ViewDataBinding.<FragmentAllBinding>inflateInternal(inflater, R.layout.fragment_all, null, false, component);
  }

  public static FragmentAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_all.
    return (FragmentAllBinding) bind(component, view, R.layout.fragment_all);
  }
}
