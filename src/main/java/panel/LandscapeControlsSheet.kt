package panel

import listener.OperationVisibilityListener

/** The settings sheet of a landscape push; the page's controls hide while it shows. */
class LandscapeControlsSheet(resolution: String?) : ControlsSheet(resolution) {
    private var visibilityListener: OperationVisibilityListener? = null

    fun setVisibilityListener(listener: OperationVisibilityListener) {
        visibilityListener = listener
    }

    override fun onShown() {
        visibilityListener?.onHide()
    }

    override fun onHidden() {
        visibilityListener?.onShow()
    }
}
