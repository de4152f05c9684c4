/*
 * Holds typed references to the twenty views of the fragment_member layout, plus the VipViewModel
 * bound to them. The views include two RecyclerViews, a SwipeRefreshLayout, a CheckBox and a
 * MultiSampleVideo. Static factories inflate the layout or bind an existing view; those without a
 * component fill in DataBindingUtil's default component before reaching ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_member. The constructor stores each view in a
 * final field, and setViewModel is left to the subclass.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torravia.R;
import com.torravia.video.MultiSampleVideo;
import com.torravia.vip.VipViewModel;

public abstract class FragmentMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgVideo;

  @NonNull
  public final ImageView btnCloseSub;

  @NonNull
  public final CheckBox btnSwitch;

  @NonNull
  public final TextView feeContentTitle;

  @NonNull
  public final TextView feeContentTv;

  @NonNull
  public final LinearLayout linSubFee;

  @NonNull
  public final RelativeLayout privacyRel;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final RelativeLayout relFee;

  @NonNull
  public final RelativeLayout restoreRel;

  @NonNull
  public final TextView restoreTv;

  @NonNull
  public final RecyclerView revPresent;

  @NonNull
  public final RecyclerView revProd;

  /**
   * In the concrete subclass this is slot 0, the root of the whole layout, not a nested child.
   */
  @NonNull
  public final SwipeRefreshLayout svVip;

  @NonNull
  public final RelativeLayout termsRel;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final TextView tvFeeMarkSubTitle;

  @NonNull
  public final TextView tvFeeMarkTitle;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final MultiSampleVideo vipVideoPlayer;

  /**
   * Null until setViewModel is called on the subclass; getViewModel returns it unchanged.
   */
  @Bindable
  public VipViewModel mViewModel;

  /**
   * The parameter order is alphabetical by field name, not the order the views appear in the
   * layout. Callers must pass the views in exactly this sequence, because each argument lands in
   * the field at the same position.
   */
  public FragmentMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgVideo, ImageView btnCloseSub, CheckBox btnSwitch, TextView feeContentTitle,
      TextView feeContentTv, LinearLayout linSubFee, RelativeLayout privacyRel,
      TextView privacyTv, RelativeLayout relFee, RelativeLayout restoreRel, TextView restoreTv,
      RecyclerView revPresent, RecyclerView revProd, SwipeRefreshLayout svVip,
      RelativeLayout termsRel, TextView termsTv, TextView tvFeeMarkSubTitle,
      TextView tvFeeMarkTitle, TextView tvVip, MultiSampleVideo vipVideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgVideo = bgVideo;
    this.btnCloseSub = btnCloseSub;
    this.btnSwitch = btnSwitch;
    this.feeContentTitle = feeContentTitle;
    this.feeContentTv = feeContentTv;
    this.linSubFee = linSubFee;
    this.privacyRel = privacyRel;
    this.privacyTv = privacyTv;
    this.relFee = relFee;
    this.restoreRel = restoreRel;
    this.restoreTv = restoreTv;
    this.revPresent = revPresent;
    this.revProd = revProd;
    this.svVip = svVip;
    this.termsRel = termsRel;
    this.termsTv = termsTv;
    this.tvFeeMarkSubTitle = tvFeeMarkSubTitle;
    this.tvFeeMarkTitle = tvFeeMarkTitle;
    this.tvVip = tvVip;
    this.vipVideoPlayer = vipVideoPlayer;
  }

  public abstract void setViewModel(@Nullable VipViewModel viewModel);

  @Nullable
  public VipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; an explicit component is only accepted through the
    // deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberBinding>inflateInternal(inflater, R.layout.fragment_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller is responsible for adding the
    // returned root to a container.
    return ViewDataBinding.<FragmentMemberBinding>inflateInternal(inflater, R.layout.fragment_member, null, false, component);
  }

  public static FragmentMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated fragment_member view through ViewDataBinding and casts the result
    // to this type.
    return (FragmentMemberBinding)bind(component, view, R.layout.fragment_member);
  }
}
