/*
 * Stand-in for GSYVideoPlayer (not served): the one shared player. It holds the player core
 * (PlayerFactory's, over android.media.MediaPlayer), the video view that owns it, the mute flag,
 * the play tag and position of list items, and the player whose fullscreen window is shown.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    private IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;
    private GSYBaseVideoPlayer fullWindowPlayer;
    private boolean needMute;
    private String playTag = "";
    private int playPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Stops and frees the shared player; its view goes back to its normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) manager.listener.onCompletion();
        manager.releaseMediaPlayer();
    }

    /** Leaves the fullscreen window if a player is in it; true when one was. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = instance().fullWindowPlayer;
        if (player == null) return false;
        player.clearFullscreenLayout();
        return true;
    }

    public void setFullWindowPlayer(GSYBaseVideoPlayer player) {
        fullWindowPlayer = player;
    }

    /** Opens url in a new player core for listener, releasing the one before (its view is told). */
    public void prepare(Context context, String url, GSYMediaPlayerListener owner) {
        if (listener != null && listener != owner) listener.onCompletion();
        releaseMediaPlayer();
        listener = owner;
        playerManager = PlayerFactory.getPlayManager();
        try {
            playerManager.initVideoPlayer(context, url, needMute);
            MediaPlayer mediaPlayer = playerManager.getMediaPlayer();
            // told to the view that holds the core now (a fullscreen window's player takes it over)
            IPlayerManager core = playerManager;
            mediaPlayer.setOnPreparedListener(mp -> {
                if (playerManager == core) listener.onPrepared();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (playerManager == core) listener.onAutoCompletion();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (playerManager == core) listener.onError(what, extra);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            owner.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) playerManager.release();
        playerManager = null;
        listener = null;
    }

    /** True while the shared player plays. */
    public boolean isPlaying() {
        try {
            return playerManager != null && playerManager.getMediaPlayer() != null && playerManager.getMediaPlayer().isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public IPlayerManager getPlayer() {
        return playerManager;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** Another view takes over the shared player. */
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setDisplay(Surface surface) {
        if (playerManager != null) playerManager.showDisplay(surface);
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) playerManager.setNeedMute(needMute);
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** The shared player's position in ms, 0 without one. */
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getMediaPlayer().getCurrentPosition();
    }
}
