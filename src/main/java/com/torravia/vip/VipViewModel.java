package com.torravia.vip;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * View model of the subscription page; its requests (SubscribeDetail, DataBury) live in
 * BaseViewModel.
 */
public class VipViewModel extends BaseViewModel {

    public VipViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
