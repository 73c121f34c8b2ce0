package panel

import listener.StartButtonVisibilityListener

/** The settings sheet of a portrait push; the start button hides while it shows. */
class PortraitControlsSheet(resolution: String?) : ControlsSheet(resolution) {
    private var visibilityListener: StartButtonVisibilityListener? = null

    fun setVisibilityListener(listener: StartButtonVisibilityListener) {
        visibilityListener = listener
    }

    override fun onShown() {
        visibilityListener?.onHide()
    }

    override fun onHidden() {
        visibilityListener?.onShow()
    }
}
