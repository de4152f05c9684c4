// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no registry serves: a full-screen
// layer holding the popup's own view, shown in a Dialog or (view mode) over the activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * show() finds the hosting activity by unwrapping context wrappers and does nothing if the popup
 * is already showing or no live activity is found. On the first show, and again after a destroying
 * dismiss, it builds the content once (initPopupContent, then onCreate). It then sets the shadow,
 * hosts this full-screen layer in a translucent non-cancelable Dialog or in the activity's decor
 * view, and takes focus. After that it runs the show animation, may open the keyboard for the
 * first EditText found depth-first, and calls onShow. dismiss() hides the keyboard, detaches the
 * layer, closes any dialog, calls onDismiss, and may drop the views. Back and outside taps are
 * always consumed while showing. They dismiss on release unless their option is explicitly false,
 * so a null option counts as true.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_MS = 200;

    public PopupInfo popupInfo;

    /** Holds the popup's own view; sized by getMaxWidth / getMaxHeight. */
    protected FrameLayout popupContentView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's view when it has no layout id; null for none. */
    protected View createImplView() {
        return null;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Puts the popup's own view into this layer; runs once before onCreate. */
    protected void initPopupContent() {
        popupContentView = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(capSpec(widthMeasureSpec, getMaxWidth()), capSpec(heightMeasureSpec, getMaxHeight()));
            }
        };
        // Taps inside the popup never count as outside taps.
        popupContentView.setClickable(true);
        View content = getImplLayoutId() > 0
                ? LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false)
                : createImplView();
        if (content != null) {
            popupContentView.addView(content);
        }
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected void doShowAnimation() {
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            scaleAlphaIn();
        }
    }

    protected void scaleAlphaIn() {
        popupContentView.setScaleX(0.85f);
        popupContentView.setScaleY(0.85f);
        popupContentView.setAlpha(0f);
        popupContentView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_MS).start();
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : SHADOW_COLOR);
        detach();
        ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (popupInfo.isViewMode) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, full);
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            // Back is handled in dispatchKeyEvent, after the popup's own options.
            dialog.setCancelable(false);
            dialog.setContentView(this, full);
            dialog.show();
        }
        showing = true;
        requestFocus();
        doShowAnimation();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            openSoftInput();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        Dialog shown = dialog;
        dialog = null;
        detach();
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    /** Dismisses after the delay, then runs the runnable. */
    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, delay);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches outside the popup's view reach this layer; none pass through to the screen.
        if (event.getAction() == MotionEvent.ACTION_UP && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    private void openSoftInput() {
        EditText editText = firstEditText(this);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int capSpec(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
