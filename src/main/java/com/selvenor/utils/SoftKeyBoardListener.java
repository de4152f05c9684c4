/*
 * Detects the soft keyboard by watching global layouts of the activity's decor view and comparing
 * each visible-frame height with the last height kept. The first layout only records a baseline. A
 * later drop or rise larger than the threshold fires show or hide and becomes the new baseline.
 */
package com.selvenor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {

    // A change of the visible height smaller than this is not the keyboard.
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // Zero means no baseline yet, so the first layout pass records the height without
                // calling the listener.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    // Example: baseline 1920, keyboard opens and the frame shrinks to 1100; 1920 -
                    // 1100 = 820 > 200, so show fires and 1100 becomes the baseline that a later
                    // return to 1920 is measured against.
                    visibleHeight = height;
                    listener.keyBoardShow();
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    visibleHeight = height;
                    listener.keyBoardHide();
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance stays reachable only through the layout observer its constructor
        // registered; the listener is assigned on it right after.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow();

        void keyBoardHide();
    }
}
