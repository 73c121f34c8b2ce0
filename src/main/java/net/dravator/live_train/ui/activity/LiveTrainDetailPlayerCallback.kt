/*
 * Player callback for the live detail screen. When playback ends it leaves fullscreen and releases
 * all players. On a start or play error it shows the activity's title view as an endlessly
 * scrolling marquee of the live bean's allTitle, and a play error also reloads the cover image
 * given at construction.
 */
package net.dravator.live_train.ui.activity

import android.text.TextUtils
import android.view.View
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.model.response.live.NewsLiveBean
import net.dravator.live_train.R
import qj.VideoPlayerManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class LiveTrainDetailPlayerCallback(private val player: XYVideoPlayer, private val activity: LiveTrainDetailActivity, private val coverUrl: String?) :
    GSYSampleCallBack() {
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // Fullscreen is left first, so the release runs with the player back in its normal layout.
        if (player.isIfCurrentIsFullscreen()) {
            player.onBackFullscreen()
        }
        VideoPlayerManager.releaseAllVideos()
    }


    override fun onClickStartError(url: String, vararg objects: Any) {
        val titleView = activity.title
        titleView?.run {
            // A TextView's marquee only scrolls while it is selected, so this flag is what starts
            // the scrolling.
            isSelected = true
            isFocusable = true
            isSingleLine = true
            // A player bean that is null or not a NewsLiveBean gives an empty title.
            val allTitle = if (player.getLiveBean() is NewsLiveBean) (player.getLiveBean() as NewsLiveBean).allTitle else ""
            text = allTitle
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // -1 is TextView's value for repeating the marquee forever.
            marqueeRepeatLimit = -1
            setHorizontallyScrolling(true)
            visibility = View.VISIBLE
        }
    }

    override fun onPlayError(url: String, vararg objects: Any) {
        val titleView = activity.title
        titleView?.run {
            val allTitle = if (player.getLiveBean() is NewsLiveBean) (player.getLiveBean() as NewsLiveBean).allTitle else ""
            text = allTitle
            isFocusable = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            setHorizontallyScrolling(true)
            marqueeRepeatLimit = -1
            isSelected = true
            visibility = View.VISIBLE
        }

        // Shows the cover URL given at construction, with the 2:1 default drawable passed
        // alongside.
        player.loadCoverImage(coverUrl, R.drawable.vc_default_image_2_1)
    }

}
