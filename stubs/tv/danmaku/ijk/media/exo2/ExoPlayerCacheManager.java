/* Stand-in for GSYVideoPlayer's exo2 module (not served): ExoPlayer's cache manager type. */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
}
