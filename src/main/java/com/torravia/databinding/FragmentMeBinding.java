/*
 * Holds typed references to the views of the fragment_me layout and the MeViewModel bound to them,
 * and offers static factories that inflate or bind that layout. Each inflate overload without a
 * component fills in DataBindingUtil's default component and ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_me. bind goes through ViewDataBinding's
 * bind with the same layout id and casts the result. The view fields are final and set once in the
 * constructor, while setViewModel is left to the concrete subclass.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torravia.R;
import com.torravia.me.MeViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final CardView cvHead;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigned by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  public MeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must arrive in this parameter order, because each one is stored straight into the matching
   * final field.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSetting, CardView cvHead, ImageView imgHead, LinearLayout llEdit,
      RelativeLayout rel1, TabLayout tabLayout, TextView tvId, TextView tvName,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetting = btnSetting;
    this.cvHead = cvHead;
    this.imgHead = imgHead;
    this.llEdit = llEdit;
    this.rel1 = rel1;
    this.tabLayout = tabLayout;
    this.tvId = tvId;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two-argument overload below reaches the same call with a null root and attachToRoot
    // false, so the inflated tree has no parent.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
