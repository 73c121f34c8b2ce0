/* Stand-in for GSYVideoPlayer's exo2 module (not served): the ExoPlayer core, here the MediaPlayer core. */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

public class Exo2PlayerManager extends SystemPlayerManager {
}
