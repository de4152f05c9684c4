/*
 * Called by GoogleAdHelper after a rewarded ad is dismissed.
 */
package com.torravia.googlead;

public interface  OnShowRewardAdCompleteListener {

    void onShowAdComplete();

}
