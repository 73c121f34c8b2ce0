/* Stand-in for GSYVideoPlayer (not served): the player core interface. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

public interface IPlayerManager {
    MediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, String url, boolean mute) throws Exception;

    void showDisplay(Surface surface);

    void setNeedMute(boolean needMute);

    void release();
}
