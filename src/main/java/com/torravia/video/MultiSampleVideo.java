package com.torravia.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player that plays through its own manager, keyed by its play tag, instead of the shared one.
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GSYVideoBaseManager getGSYVideoManager() {
        return CustomManager.getCustomManager(mPlayTag);
    }
}
