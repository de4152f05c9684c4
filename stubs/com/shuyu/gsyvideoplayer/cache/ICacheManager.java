// Stand-in for GSYVideoPlayer's ICacheManager (com.shuyu.gsyvideoplayer), which no registry serves:
// the cache a player plays through when set up with cacheWithPlay.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public interface ICacheManager {

    /** The address to play url from: a cached copy, or one that caches it while playing. */
    String getPlayUrl(Context context, String url);

    /** Deletes url's cached copy in cachePath (the default cache when null), or all when url is null. */
    void clearCache(Context context, File cachePath, String url);
}
