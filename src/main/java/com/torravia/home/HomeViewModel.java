/*
 * A view model that adds nothing to BaseViewModel: the constructor passes the Application up, and
 * each of the four lifecycle hooks is left empty.
 */
package com.torravia.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * The requests this screen makes live in BaseViewModel.
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * The Application is marked non-null and goes straight to BaseViewModel.
     */
    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public String TAG = "HomeViewModel";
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
