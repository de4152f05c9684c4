/*
 * Holds typed references to the template screen's views (a back control, a title, a banner, a
 * description, a photo button and a RecyclerView) and a bindable TemplateViewModel slot. Static
 * factories build an instance by inflating R.layout.activity_template or by binding an existing
 * view. The non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call into ViewDataBinding. A subclass provides the located views and
 * implements setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.torravia.make.TemplateViewModel;
import com.youth.banner.Banner;

public abstract class ActivityTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView revTemp;

  @NonNull
  public final Banner tempBanner;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDesc;

  @Bindable
  public TemplateViewModel mViewModel;

  /**
   * Views are stored exactly as located by the subclass; the parent receives the binding
   * component, the root and the local field count.
   */
  public ActivityTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack, Button btnSelectPhoto, ImageView ivBack, RecyclerView revTemp,
      Banner tempBanner, TextView tvDemo, TextView tvTitle, TextView tvVideoDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSelectPhoto = btnSelectPhoto;
    this.ivBack = ivBack;
    this.revTemp = revTemp;
    this.tempBanner = tempBanner;
    this.tvDemo = tvDemo;
    this.tvTitle = tvTitle;
    this.tvVideoDesc = tvVideoDesc;
  }

  /**
   * Implemented by the subclass, which writes the mViewModel field that getViewModel reads back.
   */
  public abstract void setViewModel(@Nullable TemplateViewModel viewModel);

  @Nullable
  public TemplateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_template, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_template, null, false, component);
  }

  @Deprecated
  public static ActivityTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_template, the layout id
    // passed to bind.
    return (ActivityTemplateBinding)bind(component, view, R.layout.activity_template);
  }
}
