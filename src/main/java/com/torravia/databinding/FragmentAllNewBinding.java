/*
 * Gives typed access to the views of the fragment_all_new layout through four public final fields,
 * which the subclass constructor sets once, plus an AllViewModel slot. Callers get an instance in
 * one of two ways: inflate builds the view tree from R.layout.fragment_all_new, and bind wraps a
 * tree that was already inflated from it. Both paths go through ViewDataBinding, using the default
 * component or a given one. The view model is read through getViewModel and written only through
 * the abstract setViewModel.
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
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.all.AllViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentAllNewBinding extends ViewDataBinding {
  @NonNull
  public final View ivSkeleton;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public AllViewModel mViewModel;

  /**
   * The subclass has already looked up and cast each view. The first three arguments go straight
   * to ViewDataBinding, where _localFieldCount sizes the table of observed fields.
   */
  public FragmentAllNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivSkeleton, FrameLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSkeleton = ivSkeleton;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable AllViewModel viewModel);

  @Nullable
  public AllViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAllNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component. With attachToRoot true the new tree is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllNewBinding>inflateInternal(inflater, R.layout.fragment_all_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAllNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachment, so the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<FragmentAllNewBinding>inflateInternal(inflater, R.layout.fragment_all_new, null, false, component);
  }

  public static FragmentAllNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build for the view, so the view
    // must come from fragment_all_new for this cast to hold.
    return (FragmentAllNewBinding)bind(component, view, R.layout.fragment_all_new);
  }
}
