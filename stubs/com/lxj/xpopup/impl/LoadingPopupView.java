// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup), which no registry serves: a spinner with
// a title, from the given layout (title in its TextView tv_title) or a plain built-in one.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shows a spinner above a title, in a dark rounded box built in code or in the given layout. A
 * title set before showing is applied in onCreate, and one set later is applied at once. An empty
 * title is hidden, and a layout without tv_title shows none.
 */
public class LoadingPopupView extends CenterPopupView {

    private final int bindLayoutId;
    private CharSequence title;
    private TextView tvTitle;

    public LoadingPopupView(Context context, int bindLayoutId) {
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
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(getContext()));
        tvTitle = new TextView(getContext());
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(15);
        tvTitle.setPadding(0, pad / 2, 0, 0);
        box.addView(tvTitle);
        return box;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId > 0) {
            int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
            tvTitle = id != 0 ? (TextView) findViewById(id) : null;
        }
        applyTitle();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    private void applyTitle() {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }
}
