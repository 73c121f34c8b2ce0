/*
 * Shows the audio name centred in a plain TextView and plays the file given as audioUrl through
 * one MediaPlayer that lives as long as the activity. Playback starts only after asynchronous
 * preparation ends, and onDestroy releases the player.
 */
package com.dravator.rmcb.work.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Plays an audio manuscript's file (audioUrl, a local path or an address) under its name (audioName). */
class AudioPlayActivity : AppCompatActivity() {
    private val player = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getStringExtra("audioName")
            gravity = Gravity.CENTER
        })
        try {
            player.setDataSource(intent.getStringExtra("audioUrl"))
            player.setOnPreparedListener { it.start() }
            // prepareAsync returns at once, so the UI thread is not held while the source loads;
            // the listener above starts playback once it is ready.
            player.prepareAsync()
        } catch (e: Exception) {
            util.ToastUtils2.show("无法播放")
        }
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
