// Stand-in for GSYVideoPlayer's ProxyCacheManager (com.shuyu.gsyvideoplayer), which no registry
// serves: caching through AndroidVideoCache's HttpProxyCacheServer.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

/**
 * A copy still downloading sits under this name plus .download; GSYVideoPlayer's clearCache
 * deletes that too, while this stub deletes only the finished copy.
 */
public class ProxyCacheManager implements ICacheManager {

    private static ProxyCacheManager instance;
    /** Shared by every instance: the server the last newProxy call made. */
    private static HttpProxyCacheServer proxy;

    public static synchronized ProxyCacheManager instance() {
        if (instance == null) {
            instance = new ProxyCacheManager();
        }
        return instance;
    }

    public HttpProxyCacheServer newProxy(Context context) {
        proxy = new HttpProxyCacheServer(context.getApplicationContext());
        return proxy;
    }

    @Override
    public String getPlayUrl(Context context, String url) {
        // Local files and resources play as they are.
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        if (proxy == null) {
            newProxy(context);
        }
        return proxy.getProxyUrl(url);
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
        File dir = cachePath != null ? cachePath : StorageUtils.getIndividualCacheDirectory(context);
        if (url != null) {
            new File(dir, new Md5FileNameGenerator().generate(url)).delete();
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
