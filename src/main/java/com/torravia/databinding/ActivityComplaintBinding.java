/*
 * Exposes the twelve named views of the activity_complaint layout as typed final fields and holds
 * a ComplaintViewModel. The views include two EditText inputs, a RecyclerView and a ScrollView.
 * All bind and inflate overloads route to the data binding library with
 * R.layout.activity_complaint, and those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The generated subclass looks the views up once and passes
 * them to the constructor, after which the fields stay fixed.
 */
package com.torravia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torravia.R;
import com.torravia.make.ComplaintViewModel;

public abstract class ActivityComplaintBinding extends ViewDataBinding {

    /**
     * Parameters arrive in this class's field order. ActivityComplaintBindingImpl supplies each
     * one from its slot and passes 0 for localFieldCount.
     */
    public ActivityComplaintBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            LinearLayout btnBack, @NonNull TextView btnSubBg, @NonNull TextView btnSubTv, @NonNull
                                            RelativeLayout btnSubmitBack, @NonNull EditText editContent, @NonNull
                                            EditText etEmail, @NonNull LinearLayout relPos, @NonNull RecyclerView
                                            rvTag, @NonNull ScrollView scrollView, @NonNull TextView tvPos, @NonNull
                                            TextView tvSize, @NonNull TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnSubBg = btnSubBg;
        this.btnSubTv = btnSubTv;
        this.btnSubmitBack = btnSubmitBack;
        this.editContent = editContent;
        this.etEmail = etEmail;
        this.relPos = relPos;
        this.rvTag = rvTag;
        this.scrollView = scrollView;
        this.tvPos = tvPos;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
    }

    public static ActivityComplaintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityComplaintBinding bind(@NonNull View view, @Nullable Object
            bindingComponent) {
        // The cast holds only for a view tree inflated from activity_complaint.
        return (ActivityComplaintBinding) bind(bindingComponent, view, R.layout.activity_complaint);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters for the inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_complaint, root, attachToRoot,
                component);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater
                                                           inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must place getRoot() itself.
        return inflateInternal(inflater, R.layout.activity_complaint, null, false, component);
    }

    /**
     * Returns whatever setViewModel stored last, or null if nothing was set.
     */
    @Nullable
    public ComplaintViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);

    @NonNull
    public final LinearLayout btnBack;
    @NonNull
    public final TextView btnSubBg;
    @NonNull
    public final TextView btnSubTv;
    @NonNull
    public final RelativeLayout btnSubmitBack;
    @NonNull
    public final EditText editContent;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final LinearLayout relPos;
    /**
     * This binding sets no adapter or layout manager on rvTag; it only exposes the view.
     */
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvPos;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    /**
     * Written by the subclass's setViewModel; because it is public and non-final, it can also be
     * assigned directly.
     */
    @Bindable
    public ComplaintViewModel mViewModel;
}
