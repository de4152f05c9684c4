// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer), which no registry
// serves: what a player reports. objects[0] is the title, objects[1] the player view.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    /** Played to the end (not looping). */
    void onAutoComplete(String url, Object... objects);

    /** Stopped because another player took over its manager, or the manager was released. */
    void onComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
