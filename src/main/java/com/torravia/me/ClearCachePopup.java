/*
 * Centered confirmation dialog that shows a caller-supplied title and message with a cancel button
 * and a confirm button. The constructor only stores the texts and the listener. onCreate finds the
 * views in the layout from getImplLayoutId, wires both buttons to onClick and fills in the texts.
 * Cancel just dismisses, while confirm calls the listener first and dismisses afterwards.
 */
package com.torravia.me;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torravia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ClearCachePopup extends CenterPopupView implements View.OnClickListener {

    private final Context context;
    private Button btn_cancel, btn_empty;
    private TextView tv_title, tv_content;
    private final OnClickListener onClickListener;
    private final String title;
    private final String content;

    /**
     * Callback for the confirm button only; cancelling reports nothing to the caller.
     */
    public interface OnClickListener {
        void onClickConfirm();
    }

    public ClearCachePopup(@NonNull Context context, String title, String content, OnClickListener listener) {
        super(context);
        this.context = context;
        this.onClickListener = listener;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_empty:
                // A null listener is allowed; confirm then only closes the popup.
                if (onClickListener != null) {
                    onClickListener.onClickConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_empty = findViewById(R.id.btn_empty);
        btn_empty.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_title.setText(title);
        tv_content.setText(content);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.clear_center_popup;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {

    }
}
