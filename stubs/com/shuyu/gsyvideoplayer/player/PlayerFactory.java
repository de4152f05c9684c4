// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer), which no registry serves:
// the engine class player views play through (the system MediaPlayer unless set).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return (playManager != null ? playManager : SystemPlayerManager.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
