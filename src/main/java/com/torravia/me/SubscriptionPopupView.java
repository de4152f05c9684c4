/*
 * A bottom sheet whose content is the subscription_bottom_popup layout, which getImplLayoutId
 * supplies. The popup inflates that layout before onCreate runs, and onCreate then wires the OK
 * button.
 */
package com.torravia.me;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet telling how to cancel the subscription in Google Play. OK dismisses it.
 */
public class SubscriptionPopupView extends BottomPopupView {

    public SubscriptionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.subscription_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // btn_ok must exist in that layout; otherwise findViewById returns null and this line
        // throws.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
