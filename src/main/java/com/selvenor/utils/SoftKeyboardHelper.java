package com.selvenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard, and tells a screen when it opens or closes.
 */
public class SoftKeyboardHelper {

    private final Activity activity;
    private boolean keyboardShown;

    public SoftKeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Watches the layouts of view. The keyboard counts as open while it covers more than a quarter
     * of the window; the callbacks get the height covered at the bottom of the window.
     */
    public void setKeyboardListener(View view, SoftKeyboardListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View decorView = activity.getWindow().getDecorView();
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int covered = decorView.getHeight() - rect.bottom;
                boolean shown = covered > decorView.getHeight() / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (shown) {
                        listener.onSoftKeyboardShow(covered);
                    } else {
                        listener.onSoftKeyboardHide(covered);
                    }
                }
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard when a touch lands outside the focused text field. */
    public static void hideKeyboard(MotionEvent event, View focusView, Activity activity) {
        if (focusView instanceof EditText) {
            Rect rect = new Rect();
            focusView.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardShow(int height);

        void onSoftKeyboardHide(int height);
    }
}
