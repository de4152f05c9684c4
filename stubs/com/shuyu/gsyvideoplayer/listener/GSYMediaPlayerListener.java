// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (com.shuyu.gsyvideoplayer), which no registry
// serves: the player view a manager is playing for.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    /** The manager stops this player's playback (another player took over, or it was released). */
    void onCompletion();
}
