/*
 * Wraps a layout whose only exposed view is a FrameLayout container and which carries a bindable
 * VipViewModel slot. Static factories either inflate R.layout.activity_vip_mark or bind an
 * existing view. The plain overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding. A subclass passes in the located container and
 * implements setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.vip.VipViewModel;

public abstract class ActivityVipMarkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentVipMark;

  @Bindable
  public VipViewModel mViewModel;

  /**
   * The container is stored as found; the parent takes the component, the root and the local field
   * count.
   */
  public ActivityVipMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentVipMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentVipMark = fragmentVipMark;
  }

  /**
   * The subclass writes the mViewModel field that getViewModel reads.
   */
  public abstract void setViewModel(@Nullable VipViewModel viewModel);

  @Nullable
  public VipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVipMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged, with only the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVipMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_mark, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVipMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns a detached tree that the caller must place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_mark, null, false, component);
  }

  @Deprecated
  public static ActivityVipMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_vip_mark, the layout id given to bind.
    return (ActivityVipMarkBinding)bind(component, view, R.layout.activity_vip_mark);
  }
}
