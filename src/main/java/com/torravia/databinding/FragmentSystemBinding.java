/*
 * Exposes three views of the fragment_system layout (a LinearLayout, a RecyclerView and a
 * SwipeRefreshLayout) as typed final fields, and carries an optional PushMsgViewModel. Every
 * static inflate and bind overload reaches the library's inflateInternal or bind with
 * R.layout.fragment_system, supplying DataBindingUtil's default component when none is given. The
 * concrete subclass implements setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.push.PushMsgViewModel;

public abstract class FragmentSystemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noneData;

  @NonNull
  public final RecyclerView rvListPush;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutPush;

  /**
   * Null until setViewModel stores a model; read back through getViewModel.
   */
  @Bindable
  public PushMsgViewModel mViewModel;

  /**
   * The views are assigned as received, already cast by the subclass from its slot array.
   */
  public FragmentSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noneData, RecyclerView rvListPush, SwipeRefreshLayout swipeLayoutPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noneData = noneData;
    this.rvListPush = rvListPush;
    this.swipeLayoutPush = swipeLayoutPush;
  }

  public abstract void setViewModel(@Nullable PushMsgViewModel viewModel);

  @Nullable
  public PushMsgViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSystemBinding bind(@NonNull View view) {
    // Binds an existing fragment_system view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSystemBinding>inflateInternal(inflater, R.layout.fragment_system, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSystemBinding>inflateInternal(inflater, R.layout.fragment_system, null, false, component);
  }

  @Deprecated
  public static FragmentSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentSystemBinding)bind(component, view, R.layout.fragment_system);
  }
}
