/*
 * Gives typed access to the views of the fragment_home layout through twelve public final fields,
 * which the constructor sets once, plus a HomeViewModel slot. The views include an AppBarLayout, a
 * Banner, a SwipeRefreshLayout, a RecyclerView, a TabLayout and a ViewPager2. Instances come from
 * inflate, which builds the tree from R.layout.fragment_home, or from bind, which wraps an
 * existing tree. The overloads without a component fill in DataBindingUtil's default and forward.
 * The view model is read by getViewModel and set through the subclass's setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.home.HomeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final FrameLayout frSms;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgPush;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivSkeleton;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * A CoordinatorLayout child with its own id, not the root of the inflated tree. The layout's
   * root FrameLayout is held only by the subclass.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * This order fixes the order in which the subclass must pass views. Swapping same-typed views
   * such as imgDot and imgPush would compile and silently cross the two references.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapseLayout, FrameLayout frSms,
      Banner homeBanner, ImageView imgDot, ImageView imgPush, View ivSkeleton,
      SwipeRefreshLayout refresh, CoordinatorLayout rootView, RecyclerView rvFeature,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapseLayout = collapseLayout;
    this.frSms = frSms;
    this.homeBanner = homeBanner;
    this.imgDot = imgDot;
    this.imgPush = imgPush;
    this.ivSkeleton = ivSkeleton;
    this.refresh = refresh;
    this.rootView = rootView;
    this.rvFeature = rvFeature;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build, so the view must come from
    // fragment_home for this cast to hold.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
