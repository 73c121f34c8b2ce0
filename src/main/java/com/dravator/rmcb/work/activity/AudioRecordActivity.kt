/*
 * Turns one tap into the start and the next tap into the stop of a microphone recording, written
 * to a new AAC file in the app cache. A non-null recorder is the only sign that recording is
 * running, and every path that ends a recording releases it and sets it back to null. A failed
 * start leaves the screen open for another try, while a failed stop deletes the file and closes
 * the screen.
 */
package com.dravator.rmcb.work.activity

import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.intentFor
import util.ToastUtils2
import java.io.File

/**
 * Records an audio clip from the microphone (AAC); stopping hands the file back to the audio editor, which receives
 * it as FILE_PATH in onNewIntent (the editor is single-top).
 */
class AudioRecordActivity : AppCompatActivity() {
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = TextView(this).apply {
            text = "录音"
            gravity = Gravity.CENTER
            textSize = 18f
        }
        button.setOnClickListener {
            if (recorder == null) {
                if (start()) button.text = "停止"
            } else {
                stop()
            }
        }
        setContentView(button)
    }

    private fun start(): Boolean {
        val output = File(cacheDir, "record_${System.currentTimeMillis()}.aac")
        return try {
            // recorder is assigned before prepare and start run, so the catch block can release a
            // recorder that failed part way.
            MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                // MediaRecorder needs the source, then the format, then the encoder and output
                // file before prepare; another order throws IllegalStateException.
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(output.path)
                prepare()
                start()
            }
            file = output
            true
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            ToastUtils2.show("无法录音")
            false
        }
    }

    private fun stop() {
        val stopped = try {
            // stop throws RuntimeException when no valid audio was captured, for example on a stop
            // right after start; the file is then unusable and is deleted.
            recorder?.stop()
            true
        } catch (e: RuntimeException) {
            file?.delete()
            false
        } finally {
            recorder?.release()
            recorder = null
        }
        if (!stopped) {
            ToastUtils2.show("无法录音")
            finish()
            return
        }
        startActivity(intentFor<CreateAudioActivity>("FILE_PATH" to file?.path)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun onDestroy() {
        // Frees the microphone if the screen closes while a recording is still running.
        recorder?.release()
        super.onDestroy()
    }
}
