package player;

import net.dravator.eedsrm.bean.MkMusicInfoBean;

/** What the music player tells the screens: the song changed, started, paused, its position and buffering. */
public interface OnPlayerEventListener {
    void onChange(MkMusicInfoBean music);

    void onPlayerStart();

    void onPlayerPause();

    /** The playing position in ms, while playing. */
    void onPublish(int progress);

    void onBufferingUpdate(int percent);
}
