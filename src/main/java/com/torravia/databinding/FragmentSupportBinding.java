/*
 * Exposes the seven views of the fragment_support layout as typed final fields and carries an
 * optional PushMsgViewModel for that layout. Those views are a refresh layout, a RecyclerView, an
 * EditText, two ImageViews, a RelativeLayout and the root LinearLayout. Every static inflate and
 * bind overload ends in the library's inflateInternal or bind with R.layout.fragment_support,
 * adding DataBindingUtil's default component where none is passed. The concrete subclass
 * implements setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.push.PushMsgViewModel;

public abstract class FragmentSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final SwipeRefreshLayout reSupport;

  @NonNull
  public final RelativeLayout relEt;

  /**
   * The layout's root LinearLayout, which the subclass takes from slot 0 of its binding array.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSupport;

  @NonNull
  public final ImageView sendPic;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  public PushMsgViewModel mViewModel;

  /**
   * Each view is assigned exactly as received. The subclass must pass them in this parameter
   * order, whatever their slot numbers.
   */
  public FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSend, EditText etContent, SwipeRefreshLayout reSupport, RelativeLayout relEt,
      LinearLayout rootView, RecyclerView rvSupport, ImageView sendPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.reSupport = reSupport;
    this.relEt = relEt;
    this.rootView = rootView;
    this.rvSupport = rvSupport;
    this.sendPic = sendPic;
  }

  public abstract void setViewModel(@Nullable PushMsgViewModel viewModel);

  @Nullable
  public PushMsgViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root provides layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSupportBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_support view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, null, false, component);
  }

  @Deprecated
  public static FragmentSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a plain ViewDataBinding, hence the cast.
    return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
  }
}
