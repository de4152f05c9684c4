/*
 * Forwards the Application to BaseViewModel and overrides the four lifecycle hooks with empty
 * bodies, so the base class supplies everything this view model does.
 */
package com.torravia.make;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

public class TemplateViewModel extends BaseViewModel {

    public TemplateViewModel(@NonNull Application application) {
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
