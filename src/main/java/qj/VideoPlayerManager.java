package qj;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * The app's video player state over GSY's one shared player: the view that holds it and its tag; a page that is left
 * pauses it (onPause) and resumes it on return (onResume); back leaves its full-screen window.
 */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    /** The player that onPause paused, which onResume resumes. */
    private GSYVideoView paused;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return GSYVideoManager.instance().isPlaying();
    }

    public String getPlayTag() {
        return GSYVideoManager.instance().getPlayTag();
    }

    /** Pauses the player that plays (its page is left). */
    public static void onPause() {
        GSYVideoView player = INSTANCE.getCurrentPlayer();
        if (player != null && player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            player.onVideoPause();
            INSTANCE.paused = player;
        }
    }

    /** Resumes the player that onPause paused, if it still holds the shared player (its page is back). */
    public static void onResume() {
        if (INSTANCE.paused != null) INSTANCE.paused.onVideoResume();
        INSTANCE.paused = null;
    }

    public static void releaseAllVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /** True when a player left its full-screen window. */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    /** The player that holds the shared player now, null when none. */
    public GSYVideoView getCurrentPlayer() {
        Object owner = GSYVideoManager.instance().listener();
        return owner instanceof GSYVideoView ? (GSYVideoView) owner : null;
    }

    /** True when the player plays in its full-screen window (a list keeps it when its row goes). */
    public static boolean isPlayingIn(Context context) {
        return isFullScreenPlaying(context);
    }

    public static void release() {
        releaseAllVideos();
    }

    /** True when the player that holds the shared player is in its full-screen window. */
    public static boolean isFullScreenPlaying(Context context) {
        GSYVideoView player = INSTANCE.getCurrentPlayer();
        return player instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) player).isIfCurrentIsFullscreen();
    }

    /** A full-screen player leaves full screen on back. */
    public static boolean onBackPressed(Context context) {
        return backFromWindowFull(context);
    }

    /** Pauses the list player that plays in the shared GSY player. */
    public static void pauseVideo() {
        GSYVideoView player = INSTANCE.getCurrentPlayer();
        if (player != null) player.onVideoPause();
    }
}
