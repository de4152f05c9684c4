// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup), which no registry serves: the popup's
// view across the bottom of the screen, sliding up when shown.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        popupContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void doShowAnimation() {
        if (popupInfo.popupAnimation != null) {
            super.doShowAnimation();
            return;
        }
        popupContentView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        popupContentView.animate().translationY(0f).setDuration(250).start();
    }
}
