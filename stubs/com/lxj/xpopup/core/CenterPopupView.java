// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup), which no registry serves: the popup's
// view centred on the screen, at most 80 % of the screen wide.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void doShowAnimation() {
        if (popupInfo.popupAnimation == null) {
            scaleAlphaIn();
        } else {
            super.doShowAnimation();
        }
    }
}
