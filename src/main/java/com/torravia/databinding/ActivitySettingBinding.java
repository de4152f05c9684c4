/*
 * Gives typed, final references to the settings screen's views and a bindable MeViewModel slot,
 * plus static factories that produce an instance either by inflating R.layout.activity_setting or
 * by attaching to a view that is already inflated. The short inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads, which do the actual
 * work through ViewDataBinding. A concrete subclass finds the views, passes them in through the
 * constructor and implements setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.me.MeViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout feedbackRel;

  @NonNull
  public final RelativeLayout noadsRel;

  @NonNull
  public final RelativeLayout relAccount;

  @NonNull
  public final RelativeLayout relApp;

  @NonNull
  public final RelativeLayout relPrivacy;

  @NonNull
  public final RelativeLayout relUser;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  public MeViewModel mViewModel;

  /**
   * Each view arrives already found in the inflated hierarchy and is only stored here.
   * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields the
   * binding tracks.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack, RelativeLayout feedbackRel, RelativeLayout noadsRel,
      RelativeLayout relAccount, RelativeLayout relApp, RelativeLayout relPrivacy,
      RelativeLayout relUser, TextView tvCopy, TextView tvEmail, TextView tvTitle,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.feedbackRel = feedbackRel;
    this.noadsRel = noadsRel;
    this.relAccount = relAccount;
    this.relApp = relApp;
    this.relPrivacy = relPrivacy;
    this.relUser = relUser;
    this.tvCopy = tvCopy;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract so the subclass decides how the model is stored; getViewModel returns the mViewModel
   * field that the subclass writes.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot reach inflateInternal unchanged; only the component is filled in for
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned binding's root view in a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting, since bind is asked for that
    // layout id.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
