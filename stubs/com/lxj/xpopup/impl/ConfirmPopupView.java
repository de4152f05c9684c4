// Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup), which no registry serves: title, content
// and cancel / confirm buttons, from the given layout (ids tv_title, tv_content, tv_cancel,
// tv_confirm) or a plain built-in one.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Shows a title, content and cancel / confirm buttons. The views are built in code when the layout
 * id is not positive; otherwise they are found by id name in the given layout. The public fields
 * must be set before the first show, because onCreate reads them only then. A null title is
 * hidden, and isHideCancel hides cancel. Any click runs the cancel listener for the cancel button
 * or the confirm listener for any other view, then dismisses.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {

    public CharSequence title;
    public CharSequence content;
    /** Hint of an input field; this popup has none. */
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;

    private final int bindLayoutId;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createImplView() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        tvTitle = text(18, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = text(15, 0xFF444444);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(tvTitle);
        box.addView(tvContent);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        tvCancel = text(16, 0xFF666666);
        tvConfirm = text(16, 0xFF1E88E5);
        tvCancel.setPadding(pad, pad / 2, pad, pad / 2);
        tvConfirm.setPadding(pad, pad / 2, 0, pad / 2);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons);
        return box;
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId > 0) {
            tvTitle = findByName("tv_title");
            tvContent = findByName("tv_content");
            tvCancel = findByName("tv_cancel");
            tvConfirm = findByName("tv_confirm");
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? GONE : VISIBLE);
        tvContent.setText(content);
        tvCancel.setText(cancelText != null ? cancelText : "Cancel");
        tvConfirm.setText(confirmText != null ? confirmText : "OK");
        tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private TextView findByName(String name) {
        return (TextView) findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }
}
