/*
 * Base binding for activity_processing. It holds final references to the six views that have ids,
 * plus a bindable view model field. Its static inflate and bind methods all end in
 * ViewDataBinding, which builds the concrete subclass for R.layout.activity_processing. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.make.ProcessingViewModel;
import com.torravia.video.BannerCoverVideo;

/**
 * Binding for R.layout.activity_processing: the views with an id and the view model.
 */
public abstract class ActivityProcessingBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the slots the subclass mapped.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ProgressBar proBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final BannerCoverVideo videoPlayer;

  /**
   * Written through the abstract setViewModel that subclasses implement; getViewModel reads it
   * back and may return null.
   */
  @Bindable
  public ProcessingViewModel mViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding, which sizes its observer tracking
   * from it.
   */
  public ActivityProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack,
      Button btnHome,
      ProgressBar proBar,
      TextView tvDesc,
      TextView tvDesc2,
      BannerCoverVideo videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.proBar = proBar;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.videoPlayer = videoPlayer;
  }

  public abstract void setViewModel(@Nullable ProcessingViewModel viewModel);

  @Nullable
  public ProcessingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, adding the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityProcessingBinding>inflateInternal(inflater, R.layout.activity_processing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so layout params come only from the layout file.
    return ViewDataBinding.<ActivityProcessingBinding>inflateInternal(inflater, R.layout.activity_processing, null, false, component);
  }

  public static ActivityProcessingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_processing.
    return (ActivityProcessingBinding) bind(component, view, R.layout.activity_processing);
  }
}
