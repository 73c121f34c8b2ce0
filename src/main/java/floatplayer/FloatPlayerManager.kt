package floatplayer

import com.shuyu.gsyvideoplayer.GSYVideoManager

/** The floating (picture-in-window) player: whether one plays over the pages, and closing it. */
object FloatPlayerManager {
    private var floating = false

    @JvmStatic
    fun isFloating(): Boolean = floating

    @JvmStatic
    fun close() {
        floating = false
        GSYVideoManager.releaseAllVideos()
    }
}
