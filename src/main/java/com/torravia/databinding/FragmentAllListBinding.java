/*
 * Declares the typed holder for the fragment_all_list layout. It exposes the swipe refresh
 * container and the recycler view inside it, and it holds the bound AllViewModel. Each inflate and
 * bind overload delegates to ViewDataBinding with R.layout.fragment_all_list, falling back to the
 * default component. FragmentAllListBindingImpl implements setViewModel and supplies the two views
 * from their id slots.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.all.AllViewModel;

/**
 * Binding for R.layout.fragment_all_list: the views with an id and the view model.
 */
public abstract class FragmentAllListBinding extends ViewDataBinding {
  /**
   * FragmentAllListBindingImpl passes bindings[2], the slot for the home_rv_list id.
   */
  @NonNull
  public final RecyclerView homeRvList;

  /**
   * Comes from bindings[1], the slot for the refresh_all id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshAll;

  @Bindable
  public AllViewModel mViewModel;

  /**
   * Parameters follow field name order, not slot order, so the subclass passes bindings[2] first
   * and bindings[1] second.
   */
  public FragmentAllListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeRvList,
      SwipeRefreshLayout refreshAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRvList = homeRvList;
    this.refreshAll = refreshAll;
  }

  /**
   * The subclass only assigns mViewModel here.
   */
  public abstract void setViewModel(@Nullable AllViewModel viewModel);

  @Nullable
  public AllViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAllListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast result depends on fragment_all_list being the layout inflated.
    return ViewDataBinding.<FragmentAllListBinding>inflateInternal(inflater, R.layout.fragment_all_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllListBinding>inflateInternal(inflater, R.layout.fragment_all_list, null, false, component);
  }

  public static FragmentAllListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_all_list, or the cast fails.
    return (FragmentAllListBinding) bind(component, view, R.layout.fragment_all_list);
  }
}
