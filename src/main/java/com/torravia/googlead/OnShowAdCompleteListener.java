/*
 * Called by GoogleAdHelper when an app open ad flow ends.
 */
package com.torravia.googlead;

public interface OnShowAdCompleteListener {

    void onShowAdComplete();
}
