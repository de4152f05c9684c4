/*
 * Exposes the video result screen's views (player, cover image, save, share and HD controls, a
 * list, and ad containers) as final typed fields, next to a bindable VideoResultViewModel slot.
 * Static factories either inflate R.layout.activity_video_result or bind an existing view, and the
 * plain overloads add DataBindingUtil's default component before forwarding to the deprecated ones
 * that reach ViewDataBinding. includeHead and viewAd are typed as plain View, so only View methods
 * are available on them without a cast. A subclass locates every view and implements setViewModel.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.torravia.me.VideoResultViewModel;
import com.torravia.video.SampleCoverVideo;

public abstract class ActivityVideoResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView bgVideo;

  @NonNull
  public final RelativeLayout btnHD;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView hdVipFlag;

  /**
   * A plain View reference rather than a nested binding, so its children are not exposed through
   * this class.
   */
  @NonNull
  public final View includeHead;

  @NonNull
  public final LinearLayout linLike;

  @NonNull
  public final RecyclerView revLike;

  @NonNull
  public final RelativeLayout startPlay;

  @NonNull
  public final TextView tvHd1;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  @NonNull
  public final View viewAd;

  @Bindable
  public VideoResultViewModel mViewModel;

  /**
   * Fifteen views are stored in the order given; the parent only receives the component, the root
   * and the local field count.
   */
  public ActivityVideoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, ImageView bgVideo, RelativeLayout btnHD, Button btnSave,
      Button btnShare, CardView cvVideo, ImageView hdVipFlag, View includeHead,
      LinearLayout linLike, RecyclerView revLike, RelativeLayout startPlay, TextView tvHd1,
      TextView tvStockName, SampleCoverVideo videoPlayer, View viewAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.bgVideo = bgVideo;
    this.btnHD = btnHD;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.cvVideo = cvVideo;
    this.hdVipFlag = hdVipFlag;
    this.includeHead = includeHead;
    this.linLike = linLike;
    this.revLike = revLike;
    this.startPlay = startPlay;
    this.tvHd1 = tvHd1;
    this.tvStockName = tvStockName;
    this.videoPlayer = videoPlayer;
    this.viewAd = viewAd;
  }

  /**
   * The subclass stores the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable VideoResultViewModel viewModel);

  @Nullable
  public VideoResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass straight through; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement of the root view to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_result, null, false, component);
  }

  @Deprecated
  public static ActivityVideoResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_video_result, the layout id handed to bind.
    return (ActivityVideoResultBinding)bind(component, view, R.layout.activity_video_result);
  }
}
