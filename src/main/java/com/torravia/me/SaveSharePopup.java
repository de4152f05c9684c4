/*
 * A centered XPopup dialog, capped at 70% of the screen height, that reports a tap on its share
 * button to an OnClickShareListener and then closes itself.
 */
package com.torravia.me;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class SaveSharePopup extends CenterPopupView implements View.OnClickListener {
    private Button btn_share, btn_cancel, btn_empty;
    private final OnClickShareListener onClickListener;

    public interface OnClickShareListener {
        void OnClickShare();
    }

    public SaveSharePopup(@NonNull Context context, OnClickShareListener listener) {
        super(context);
        this.onClickListener = listener;
    }

    @Override
    public int getMaxHeight() {
        // For example, a 2000-pixel-tall screen caps the popup at 1400 pixels, and the cast drops
        // any fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the share button gets this listener in onCreate. A null listener still lets the
        // popup dismiss.
        if (id == R.id.btn_share) {
            if (onClickListener != null) {
                onClickListener.OnClickShare();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        btn_share = findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.share_center_popup;
    }

    @Override
    public void onDismiss() {

    }
}
