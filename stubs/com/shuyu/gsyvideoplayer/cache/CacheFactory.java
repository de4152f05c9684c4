// Stand-in for GSYVideoPlayer's CacheFactory (com.shuyu.gsyvideoplayer), which no registry serves:
// the cache class players use (the video-cache proxy unless set).
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<? extends ICacheManager> cacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }

    public static ICacheManager getCacheManager() {
        try {
            return (cacheManager != null ? cacheManager : ProxyCacheManager.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
