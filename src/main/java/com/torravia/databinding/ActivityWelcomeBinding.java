/*
 * Declares the typed view holder for the welcome screen layout. It exposes the cover video player
 * view and holds the bound WelcomeViewModel. The inflate and bind overloads all pass
 * R.layout.activity_welcome to ViewDataBinding, using the default binding component when none is
 * given. The concrete subclass supplies setViewModel and maps the player from its id slot.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.startpage.WelcomeViewModel;
import com.torravia.video.SampleCoverVideo;

/**
 * Binding for R.layout.activity_welcome: the views with an id and the view model.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  /**
   * ActivityWelcomeBindingImpl fills this from bindings[1], the slot mapped to the
   * welcome_video_player id.
   */
  @NonNull
  public final SampleCoverVideo welcomeVideoPlayer;

  @Bindable
  public WelcomeViewModel mViewModel;

  /**
   * The subclass passes 0 local fields, since no observable is tracked for this layout.
   */
  public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SampleCoverVideo welcomeVideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeVideoPlayer = welcomeVideoPlayer;
  }

  /**
   * Implemented as a plain store into mViewModel.
   */
  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

  @Nullable
  public WelcomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the binding adapters that apply are the app-wide ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and the caller must
    // attach it.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_welcome for the cast to succeed.
    return (ActivityWelcomeBinding) bind(component, view, R.layout.activity_welcome);
  }
}
