/*
 * Builds a bottom sheet with two radio groups, one for resolutions and one for bitrates, and
 * passes each tap to the listener given to setControlListener. Subclasses supply onShown and
 * onHidden. These run when the sheet starts and when it is dismissed, so the page can hide its own
 * controls in the meantime.
 */
package panel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listener.OperationActionListener

/** The push page's settings sheet: a resolution choice (the current one checked) and a bitrate choice. */
abstract class ControlsSheet(private val resolution: String?) : BottomSheetDialogFragment() {
    /**
     * Null until setControlListener is called; taps made before then do nothing.
     */
    private var controlListener: OperationActionListener? = null

    fun setControlListener(listener: OperationActionListener) {
        controlListener = listener
    }

    protected abstract fun onShown()

    protected abstract fun onHidden()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resolutions = RadioGroup(requireContext())
        RESOLUTIONS.forEach { (type, label) ->
            resolutions.addView(RadioButton(requireContext()).apply {
                text = label
                // Checks the button whose key equals the resolution passed in, so a null or
                // unknown resolution leaves none checked. The listener gets the key, e.g. "lp_hd",
                // not the label.
                isChecked = type == resolution
                setOnClickListener { controlListener?.onResolutionChange(type) }
            })
        }
        val bitrates = RadioGroup(requireContext())
        // No bitrate starts checked. Each tap, even on the already checked button, reports its
        // kbps value, such as 1200.
        BITRATES.forEach { kbps ->
            bitrates.addView(RadioButton(requireContext()).apply {
                text = "$kbps kbps"
                setOnClickListener { controlListener?.onBitrateChange(kbps) }
            })
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(resolutions)
            addView(bitrates)
        }
    }

    override fun onStart() {
        super.onStart()
        onShown()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onHidden()
    }

    companion object {
        /**
         * A linked map, so the buttons keep this order, lowest resolution first.
         */
        val RESOLUTIONS = linkedMapOf("lp_sd" to "540P", "lp_hd" to "720P", "lp_ud" to "1080P")
        val BITRATES = listOf(800, 1200, 2000)
    }
}
