/*
 * Base binding for activity_select_photo. It holds final references to the four views that have
 * ids and a bindable view model that subclasses set. All inflate and bind overloads lead to
 * ViewDataBinding with R.layout.activity_select_photo, which builds the concrete subclass.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.torravia.make.SelectPhotoViewModel;

/**
 * Binding for R.layout.activity_select_photo: the views with an id and the view model.
 */
public abstract class ActivitySelectPhotoBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor from the slots the subclass
   * mapped.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout linearRecent;

  @NonNull
  public final RecyclerView revRecent;

  /**
   * Set through the abstract setViewModel; getViewModel returns it and may give null.
   */
  @Bindable
  public SelectPhotoViewModel mViewModel;

  public ActivitySelectPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack,
      FrameLayout fragmentContainer,
      LinearLayout linearRecent,
      RecyclerView revRecent) {
    // The local field count goes to ViewDataBinding, which sizes its observer tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.linearRecent = linearRecent;
    this.revRecent = revRecent;
  }

  public abstract void setViewModel(@Nullable SelectPhotoViewModel viewModel);

  @Nullable
  public SelectPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySelectPhotoBinding>inflateInternal(inflater, R.layout.activity_select_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so layout params come from the layout file alone.
    return ViewDataBinding.<ActivitySelectPhotoBinding>inflateInternal(inflater, R.layout.activity_select_photo, null, false, component);
  }

  public static ActivitySelectPhotoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_select_photo.
    return (ActivitySelectPhotoBinding) bind(component, view, R.layout.activity_select_photo);
  }
}
