/*
 * Holds typed references to the six identified views of the activity_main layout, a ViewPager2, a
 * TabLayout, a RelativeLayout with a LinearLayout and two ImageViews, plus a nullable
 * MainViewModel variable. All inflate and bind overloads pass R.layout.activity_main to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. That call creates the concrete
 * subclass, which finds the views and passes them to this constructor. The views are final, and
 * only the view model may be replaced later through setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.main.MainViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCloseSub;

  @NonNull
  public final ImageView ivAn;

  @NonNull
  public final LinearLayout popLiner;

  @NonNull
  public final RelativeLayout relAnBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigned only by the subclass's setViewModel and exposed through getViewModel, so it reads
   * null until a model is set.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * The views must be supplied in this parameter order, which is the field order here and differs
   * from the layout's slot order.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCloseSub, ImageView ivAn, LinearLayout popLiner, RelativeLayout relAnBg,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseSub = btnCloseSub;
    this.ivAn = ivAn;
    this.popLiner = popLiner;
    this.relAnBg = relAnBg;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, null unless DataBindingUtil.setDefaultComponent
    // has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree, because root is null and attachToRoot is false.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from activity_main, since bind selects the binding class
    // by this layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
