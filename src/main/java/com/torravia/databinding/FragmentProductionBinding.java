/*
 * Exposes the views of the fragment_production layout as typed final fields and carries an
 * optional MeViewModel for that layout. Every static inflate and bind overload ends in the data
 * binding library's inflateInternal or bind with R.layout.fragment_production. Overloads without a
 * component argument supply DataBindingUtil's default component. The concrete subclass must
 * implement setViewModel.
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
import com.torravia.me.MeViewModel;

public abstract class FragmentProductionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linerNoneData;

  @NonNull
  public final RecyclerView revMeRet;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Stays null until setViewModel stores a model. getViewModel returns it unchanged.
   */
  @Bindable
  public MeViewModel mViewModel;

  /**
   * The three views arrive already cast by the subclass from its slot array. _localFieldCount is
   * the number of observable fields the base class should track.
   */
  public FragmentProductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linerNoneData, RecyclerView revMeRet, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linerNoneData = linerNoneData;
    this.revMeRet = revMeRet;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root still supplies layout parameters when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as passing null and false to the
    // four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProductionBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_production view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductionBinding>inflateInternal(inflater, R.layout.fragment_production, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProductionBinding>inflateInternal(inflater, R.layout.fragment_production, null, false, component);
  }

  @Deprecated
  public static FragmentProductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentProductionBinding)bind(component, view, R.layout.fragment_production);
  }
}
