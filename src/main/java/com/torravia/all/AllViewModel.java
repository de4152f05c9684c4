/*
 * A view model whose four lifecycle callbacks do nothing; it adds only a tag string to what the
 * base class provides.
 */
package com.torravia.all;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * The requests this screen makes live in BaseViewModel.
 */
public class AllViewModel extends BaseViewModel {

    public AllViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A per-instance field that can be reassigned, not a static constant.
     */
    public String TAG = "AllViewModel";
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
