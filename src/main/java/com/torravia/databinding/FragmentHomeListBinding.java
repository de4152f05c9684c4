/*
 * Gives typed access to the views of the fragment_home_list layout, a RecyclerView and a
 * FrameLayout, which the constructor sets once. It also holds a slot of the same HomeViewModel
 * type that the fragment_home binding uses. inflate builds the tree from
 * R.layout.fragment_home_list and bind wraps an existing one. The overloads without a component
 * fill in DataBindingUtil's default and forward. getViewModel returns what setViewModel last
 * stored, or null before the first call.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.torravia.home.HomeViewModel;

public abstract class FragmentHomeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeRvList;

  @NonNull
  public final FrameLayout rootView;

  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Views arrive already cast by the subclass; _localFieldCount goes to ViewDataBinding to size
   * its table of observed fields.
   */
  public FragmentHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeRvList, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRvList = homeRvList;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeListBinding>inflateInternal(inflater, R.layout.fragment_home_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller attaches the returned root view.
    return ViewDataBinding.<FragmentHomeListBinding>inflateInternal(inflater, R.layout.fragment_home_list, null, false, component);
  }

  public static FragmentHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build, so the view must come from
    // fragment_home_list for this cast to hold.
    return (FragmentHomeListBinding)bind(component, view, R.layout.fragment_home_list);
  }
}
