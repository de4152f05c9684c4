// Stand-in for AndroidVideoCache's StorageUtils (com.danikula.videocache), which no registry serves:
// where cached videos are kept.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "video-cache");
        dir.mkdirs();
        return dir;
    }
}
