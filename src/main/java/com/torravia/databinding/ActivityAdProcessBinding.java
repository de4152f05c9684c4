/*
 * Exposes the views of the activity_ad_process layout as typed final fields and holds a
 * WelcomeViewModel reference for it. Every static bind and inflate method ends in the data binding
 * library's bind or inflateInternal with the same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the versions that take one. The library
 * creates the concrete subclass, which passes in each view already looked up and cast, so these
 * fields are set once in the constructor. getViewModel reads the mViewModel field that the
 * subclass writes.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torravia.R;
import com.torravia.startpage.WelcomeViewModel;
import com.torravia.video.SampleCoverVideo;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityAdProcessBinding extends ViewDataBinding {

    /**
     * Receives the root and twenty views already resolved and cast by the subclass.
     * localFieldCount tells the base class how many observable fields it must track, and
     * ActivityAdProcessBindingImpl passes 0.
     */
    public ActivityAdProcessBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            ImageButton backBtn, @NonNull ImageView btnCloseSub, @NonNull Button btnToview, @NonNull
                                            TextView feeContentTv, @NonNull LinearLayout line1, @NonNull
                                            LinearLayout linerSuccess, @NonNull LinearLayout popLiner, @NonNull
                                            RoundedImageView popurlImg, @NonNull RelativeLayout privacyRel, @NonNull
                                            TextView privacyTv, @NonNull ProgressBar proBar, @NonNull
                                            RelativeLayout proRel, @NonNull RelativeLayout relBg, @NonNull
                                            FrameLayout relLoading, @NonNull RelativeLayout restoreRel, @NonNull
                                            TextView restoreTv, @NonNull ImageView successedImg, @NonNull
                                            RelativeLayout termsRel, @NonNull TextView termsTv, @NonNull
                                            SampleCoverVideo videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.btnCloseSub = btnCloseSub;
        this.btnToview = btnToview;
        this.feeContentTv = feeContentTv;
        this.line1 = line1;
        this.linerSuccess = linerSuccess;
        this.popLiner = popLiner;
        this.popurlImg = popurlImg;
        this.privacyRel = privacyRel;
        this.privacyTv = privacyTv;
        this.proBar = proBar;
        this.proRel = proRel;
        this.relBg = relBg;
        this.relLoading = relLoading;
        this.restoreRel = restoreRel;
        this.restoreTv = restoreTv;
        this.successedImg = successedImg;
        this.termsRel = termsRel;
        this.termsTv = termsTv;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Binds an existing view tree inflated from activity_ad_process; the overload taking the
     * default component does the work.
     */
    public static ActivityAdProcessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdProcessBinding bind(@NonNull View view, @Nullable Object
            bindingComponent) {
        // The cast assumes the view tree was inflated from activity_ad_process, because the layout
        // id given here is what the library uses to choose the binding class.
        return (ActivityAdProcessBinding) bind(bindingComponent, view, R.layout.activity_ad_process);
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters, and a null root attaches nothing.
     */
    @NonNull
    public static ActivityAdProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_ad_process, root, attachToRoot,
                component);
    }

    @NonNull
    public static ActivityAdProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdProcessBinding inflate(@NonNull LayoutInflater
                                                           inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place
        // binding.getRoot() in a window or container itself.
        return inflateInternal(inflater, R.layout.activity_ad_process, null, false, component);
    }

    /**
     * Returns whatever setViewModel stored last, or null if no model has been set.
     */
    @Nullable
    public WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which stores the reference in mViewModel.
     */
    public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

    /**
     * Like the nineteen view fields after it, this is final and filled once by the constructor,
     * pointing into the tree under getRoot().
     */
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final ImageView btnCloseSub;
    @NonNull
    public final Button btnToview;
    @NonNull
    public final TextView feeContentTv;
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final LinearLayout linerSuccess;
    @NonNull
    public final LinearLayout popLiner;
    @NonNull
    public final RoundedImageView popurlImg;
    @NonNull
    public final RelativeLayout privacyRel;
    @NonNull
    public final TextView privacyTv;
    @NonNull
    public final ProgressBar proBar;
    @NonNull
    public final RelativeLayout proRel;
    @NonNull
    public final RelativeLayout relBg;
    @NonNull
    public final FrameLayout relLoading;
    @NonNull
    public final RelativeLayout restoreRel;
    @NonNull
    public final TextView restoreTv;
    @NonNull
    public final ImageView successedImg;
    @NonNull
    public final RelativeLayout termsRel;
    @NonNull
    public final TextView termsTv;
    @NonNull
    public final SampleCoverVideo videoPlayer;
    /**
     * Written by the subclass's setViewModel and read by getViewModel; it is public and not final,
     * so it can also be assigned directly.
     */
    @Bindable
    public WelcomeViewModel mViewModel;
}
