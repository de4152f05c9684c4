// Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer), which no registry serves:
// the media engine a player view drives.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

public interface IPlayerManager {

    /** Engine events, delivered on the thread that prepared the engine. */
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);
    }

    /** Starts preparing url; rawPlay lets android.resource:// URLs play from the app's resources. */
    void prepare(Context context, String url, boolean looping, boolean rawPlay, Listener listener);

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void release();
}
