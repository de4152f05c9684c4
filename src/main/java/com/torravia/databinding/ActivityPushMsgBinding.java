/*
 * Base binding for activity_push_msg. It exposes the four views that have ids as final fields and
 * keeps a bindable view model that subclasses set. Every inflate and bind overload leads to
 * ViewDataBinding with R.layout.activity_push_msg, so the concrete subclass is built there. The
 * overloads without a component use DataBindingUtil's default one.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torravia.R;
import com.torravia.push.PushMsgViewModel;

/**
 * Binding for R.layout.activity_push_msg: the views with an id and the view model.
 */
public abstract class ActivityPushMsgBinding extends ViewDataBinding {
  /**
   * The view fields are final, assigned once in the constructor from the mapped slots.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDotSup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it and may return null.
   */
  @Bindable
  public PushMsgViewModel mViewModel;

  public ActivityPushMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backBtn,
      TabLayout tabLayout,
      TextView tvDotSup,
      ViewPager2 viewPager) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.tabLayout = tabLayout;
    this.tvDotSup = tvDotSup;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PushMsgViewModel viewModel);

  @Nullable
  public PushMsgViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPushMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPushMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; the view joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityPushMsgBinding>inflateInternal(inflater, R.layout.activity_push_msg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPushMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so layout params come only from the layout file.
    return ViewDataBinding.<ActivityPushMsgBinding>inflateInternal(inflater, R.layout.activity_push_msg, null, false, component);
  }

  public static ActivityPushMsgBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_push_msg.
    return (ActivityPushMsgBinding) bind(component, view, R.layout.activity_push_msg);
  }
}
