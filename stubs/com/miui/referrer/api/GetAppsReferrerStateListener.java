// Stand-in for the GetApps referrer library's listener (com.miui.referrer.api), which no registry
// serves. AppsFlyer names it in a class it loads on start; without its client class AppsFlyer skips
// that referrer source.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
