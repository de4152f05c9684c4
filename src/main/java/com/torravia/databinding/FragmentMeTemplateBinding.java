/*
 * Exposes the LinearLayout, RecyclerView and SwipeRefreshLayout of the fragment_me_template
 * layout, plus a MeViewModel reference, and offers static factories to inflate or bind that
 * layout. Overloads without a component delegate with DataBindingUtil's default component, so
 * every inflate path ends in inflateInternal with R.layout.fragment_me_template. The concrete
 * subclass implements setViewModel and supplies the three views through the constructor.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.me.MeViewModel;

public abstract class FragmentMeTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noneData;

  @NonNull
  public final RecyclerView revMeRet;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Stays null until the subclass's setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  public MeViewModel mViewModel;

  public FragmentMeTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noneData, RecyclerView revMeRet, SwipeRefreshLayout swipeLayout) {
    // _localFieldCount is passed straight to ViewDataBinding; the three views are then stored in
    // their final fields in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.noneData = noneData;
    this.revMeRet = revMeRet;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentMeTemplateBinding>inflateInternal(inflater, R.layout.fragment_me_template, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeTemplateBinding>inflateInternal(inflater, R.layout.fragment_me_template, null, false, component);
  }

  public static FragmentMeTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentMeTemplateBinding)bind(component, view, R.layout.fragment_me_template);
  }
}
