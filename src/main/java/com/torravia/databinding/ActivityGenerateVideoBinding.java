/*
 * Exposes typed references to thirteen identified views of the activity_generate_video layout,
 * including two CardViews, three ImageViews, a ProgressBar, five TextViews and a plain View,
 * together with a nullable GenerateVideoViewModel. Each static inflate and bind overload resolves
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_generate_video. That call picks the concrete subclass, which finds the views
 * and calls this constructor. After construction only the view model is mutable.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.make.GenerateVideoViewModel;

public abstract class ActivityGenerateVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final CardView btnHD;

  @NonNull
  public final CardView btnSD;

  @NonNull
  public final ImageView hdVipFlag;

  @NonNull
  public final ImageView imgGenerate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sdVipFlag;

  @NonNull
  public final TextView tvHd1;

  @NonNull
  public final TextView tvHd2;

  @NonNull
  public final TextView tvSd1;

  @NonNull
  public final TextView tvSd2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Set only through the subclass's setViewModel and returned as-is by getViewModel, so it is null
   * until assigned.
   */
  @Bindable
  public GenerateVideoViewModel mViewModel;

  /**
   * Parameters follow the field order declared here, not the layout's slot order. A subclass must
   * pass each view to the parameter with the matching name.
   */
  public ActivityGenerateVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack, CardView btnHD, CardView btnSD, ImageView hdVipFlag,
      ImageView imgGenerate, ProgressBar progressBar, ImageView sdVipFlag, TextView tvHd1,
      TextView tvHd2, TextView tvSd1, TextView tvSd2, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHD = btnHD;
    this.btnSD = btnSD;
    this.hdVipFlag = hdVipFlag;
    this.imgGenerate = imgGenerate;
    this.progressBar = progressBar;
    this.sdVipFlag = sdVipFlag;
    this.tvHd1 = tvHd1;
    this.tvHd2 = tvHd2;
    this.tvSd1 = tvSd1;
    this.tvSd2 = tvSd2;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable GenerateVideoViewModel viewModel);

  @Nullable
  public GenerateVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGenerateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGenerateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed through unchanged. With attachToRoot true the new tree is
    // added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityGenerateVideoBinding>inflateInternal(inflater, R.layout.activity_generate_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenerateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGenerateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false, so the caller adds the returned
    // root view itself.
    return ViewDataBinding.<ActivityGenerateVideoBinding>inflateInternal(inflater, R.layout.activity_generate_video, null, false, component);
  }

  public static ActivityGenerateVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenerateVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_generate_video layout, because bind
    // looks up the binding class registered for that layout id.
    return (ActivityGenerateVideoBinding)bind(component, view, R.layout.activity_generate_video);
  }
}
