/*
 * Builds a full-screen GSY player in code, looks up the cached entry at the "mPosition" extra (0
 * when absent), and plays its playUrl with its title. A missing list or an out-of-range index
 * leaves the player empty but still shown. The player is released in onDestroy.
 */
package com.dravator.basic.subscribe.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import common.NewsListCache

/** Plays the video that the list page opened ("mPosition" in the list the page left in NewsListCache). */
class MediaShortVideoListActivity : AppCompatActivity() {
    lateinit var player: StandardGSYVideoPlayer

    companion object {
        @JvmStatic
        fun startAction(activity: Activity?, bundle: Bundle) {
            // activity!! throws a NullPointerException when the caller passes null.
            activity!!.startActivity(Intent(activity, MediaShortVideoListActivity::class.java).putExtras(bundle))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = StandardGSYVideoPlayer(this)
        setContentView(player)
        val item = NewsListCache.newsList?.getOrNull(intent.getIntExtra("mPosition", 0)) ?: return
        player.setUp(item.playUrl, true, item.title)
        player.startPlayLogic()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
