package com.torravia.video;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One playback manager per key, so players with different keys can play at the same time.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> sMap = new HashMap<>();

    /**
     * The manager of this key, made on first use.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    /**
     * Stops the player of this key and forgets its manager.
     */
    public static synchronized void removeManager(String key) {
        CustomManager manager = sMap.remove(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
        }
    }
}
