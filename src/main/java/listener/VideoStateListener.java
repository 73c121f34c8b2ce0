package listener;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

/** Told each play state of a carousel's video (the player's state codes: 2 playing, 5 paused, 6 done, 7 error). */
public interface VideoStateListener extends GSYStateUiListener {
}
