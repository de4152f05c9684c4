// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (com.shuyu.gsyvideoplayer), which no registry
// serves: a playback slot that one player view holds at a time; a view starting to play through
// it stops the one before.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;

public class GSYVideoBaseManager {

    private GSYMediaPlayerListener listener;
    private boolean rawPlay;

    /** The player now playing through this manager; the one before it is stopped. */
    public void setListener(GSYMediaPlayerListener player) {
        GSYMediaPlayerListener previous = listener;
        listener = player;
        if (previous != null && previous != player) {
            previous.onCompletion();
        }
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** Stops whichever player is playing through this manager. */
    public void releaseMediaPlayer() {
        setListener(null);
    }

    /** Lets players of this manager play android.resource:// URLs from the app's resources. */
    public void enableRawPlay(Context context) {
        rawPlay = true;
    }

    public boolean isRawPlay() {
        return rawPlay;
    }

    public void clearDefaultCache(Context context, File cacheDir, String url) {
        CacheFactory.getCacheManager().clearCache(context, cacheDir, url);
    }
}
