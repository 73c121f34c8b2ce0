package qj;

import android.content.Context;

/** The app's video player state: the tag of the player that plays, if any. No player of this build registers. */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private String playTag = "";
    private boolean playing;
    private Object currentPlayer;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayTag() {
        return playTag;
    }

    public static void onPause() {
        INSTANCE.playing = false;
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        INSTANCE.playing = false;
        INSTANCE.playTag = "";
    }

    /** True when a player left its full-screen window. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** The player that plays now, null when none. */
    public Object getCurrentPlayer() {
        return currentPlayer;
    }

    /** True when a player plays for the page in front (context's). */
    public static boolean isPlayingIn(Context context) {
        return INSTANCE.playing;
    }

    public static void release() {
        releaseAllVideos();
    }

    /** True when a player of the page (context's) plays full screen; none is full screen in this build. */
    public static boolean isFullScreenPlaying(Context context) {
        return false;
    }

    /** A full-screen player leaves full screen on back; none is full screen in this build. */
    public static boolean onBackPressed(Context context) {
        return backFromWindowFull(context);
    }

    /** Pauses the list player that plays in the shared GSY player. */
    public static void pauseVideo() {
        INSTANCE.playing = false;
        Object owner = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().listener();
        if (owner instanceof com.shuyu.gsyvideoplayer.video.base.GSYVideoView) {
            ((com.shuyu.gsyvideoplayer.video.base.GSYVideoView) owner).onVideoPause();
        }
    }
}
