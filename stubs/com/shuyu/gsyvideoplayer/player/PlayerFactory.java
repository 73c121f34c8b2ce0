/* Stand-in for GSYVideoPlayer (not served): picks the player core class. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    /**
     * The default core here is this MediaPlayer one; the library's default core is a different
     * one.
     */
    private static Class<? extends IPlayerManager> playManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
