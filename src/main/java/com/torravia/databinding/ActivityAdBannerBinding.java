/*
 * Binds the activity_ad_banner layout to four typed view fields, among them a Banner from the
 * youth banner library, and to a WelcomeViewModel variable. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. setViewModel is abstract and
 * left to a subclass.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.startpage.WelcomeViewModel;
import com.youth.banner.Banner;

@SuppressWarnings("unchecked")
public abstract class ActivityAdBannerBinding extends ViewDataBinding {
  /**
   * Set by setViewModel and read back by getViewModel; it is null until a model is set.
   */
  @Bindable
  public WelcomeViewModel mViewModel;

  public final Button adBtn;

  public final Banner bannerAd;

  public final ImageView ivCommal;

  public final TextView tvTitle;

  /**
   * The views arrive already found and are kept as final fields; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  public ActivityAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adBtn, Banner bannerAd, ImageView ivCommal, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBtn = adBtn;
    this.bannerAd = bannerAd;
    this.ivCommal = ivCommal;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

  @Nullable
  public WelcomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_banner, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_banner, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_ad_banner layout, because the bound result is cast to
   * this type.
   */
  public static ActivityAdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdBannerBinding)ViewDataBinding.bind(component, view, R.layout.activity_ad_banner);
  }
}
