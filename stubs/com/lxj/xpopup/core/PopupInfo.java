// Stand-in for XPopup's PopupInfo (com.lxj.xpopup), which no registry serves: the options a popup
// is shown with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    // Blur and drag gestures are not part of this stand-in: the layer is a plain shadow and the
    // popup closes by its own buttons, back or an outside tap.
    public Boolean hasBlurBg = false;
    public Boolean isEnableDrag = true;
    public Boolean autoOpenSoftInput = false;
    public PopupAnimation popupAnimation = null;
    /** Drops the popup's views on dismiss; the next show builds them again (onCreate runs again). */
    public boolean isDestroyOnDismiss = false;
    /** Shows the popup as a layer over the activity's own window instead of in a Dialog. */
    public boolean isViewMode = false;
}
