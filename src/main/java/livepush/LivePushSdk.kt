/*
 * Keeps one shared push config and at most one pusher. Callers set the config and then call
 * createPusher, which builds the pusher from the config as it stands at that moment; a later
 * setConfig does not reach a pusher that already exists. The preview needs both a view and a
 * pusher. release clears both, so setPreviewView must be called again before startPreview.
 */
package livepush

import android.content.Context
import android.view.SurfaceView
import com.alivc.live.pusher.AlivcLivePushConfig
import com.alivc.live.pusher.AlivcLivePusher
import com.alivc.live.pusher.AlivcPreviewOrientationEnum
import com.alivc.live.pusher.AlivcResolutionEnum
import listener.PushStatusListener

/** The one camera pusher of the push page: its settings, preview and stream. */
object LivePushSdk {
    private val config = AlivcLivePushConfig()
    private var pusher: AlivcLivePusher? = null
    private var previewView: SurfaceView? = null

    /** liveStyle 1 is landscape; the resolution names are the ones the controls sheets offer. */
    fun setConfig(liveStyle: Int?, resolution: String, watermarkUrl: String, watermarkPosition: Int?) {
        config.previewOrientation = if (liveStyle == 1) AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT
        else AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT
        // Any other name, including an empty one, falls back to 480p.
        config.resolution = when (resolution) {
            "lp_hd" -> AlivcResolutionEnum.RESOLUTION_720P
            "lp_sd" -> AlivcResolutionEnum.RESOLUTION_540P
            "lp_ud" -> AlivcResolutionEnum.RESOLUTION_1080P
            else -> AlivcResolutionEnum.RESOLUTION_480P
        }
        config.waterMarkPath = watermarkUrl
        // A null position becomes 0.
        config.waterMarkPosition = watermarkPosition ?: 0
    }

    fun createPusher(context: Context, listener: PushStatusListener): AlivcLivePusher {
        // Stops and destroys any earlier pusher first, so only one is live. This also drops the
        // preview view.
        release()
        return AlivcLivePusher().also {
            it.init(context, config)
            it.setLivePushListener(listener)
            pusher = it
        }
    }

    fun setPreviewView(view: SurfaceView) {
        previewView = view
    }

    fun startPreview() {
        // Does nothing unless both a view and a pusher are present.
        previewView?.let { pusher?.startPreview(it) }
    }

    fun stopPreview() {
        pusher?.stopPreview()
    }

    fun pause() {
        pusher?.pause()
    }

    /** Starts pushing to the url; the listener hears whether it started. */
    fun setPushUrl(url: String) {
        pusher?.startPush(url)
    }

    fun release() {
        // Every call on the pusher is skipped once it is null, so release can run more than once.
        pusher?.stopPush()
        pusher?.destroy()
        pusher = null
        previewView = null
    }
}
