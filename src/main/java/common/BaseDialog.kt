/*
 * Subclasses give a layout id and may override the background colour, the widget setup and the
 * window sizing; onCreateView, onViewCreated and onStart call these in that order.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Base of the app's dialogs: shows getContentLayoutId() on getBgColorRes(), then initWidget(). */
abstract class BaseDialog : DialogFragment() {
    abstract fun getContentLayoutId(): Int

    @ColorRes
    open fun getBgColorRes(): Int = android.R.color.white

    open fun initWidget(savedInstanceState: Bundle?) {}

    /** Sizes the dialog's window when it shows. */
    open fun adjustWindowHeight(window: Window) {}

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so sizing is applied each time the dialog starts; with no
        // dialog nothing runs.
        dialog?.window?.let { adjustWindowHeight(it) }
    }

    /**
     * Uses the subclass's simple name as the tag, so instances of one subclass share a tag.
     */
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    /**
     * Throws before the view is created or after it is destroyed, and when no view has that id.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById<T>(id)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getContentLayoutId(), container, false).apply {
            setBackgroundColor(ContextCompat.getColor(context, getBgColorRes()))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so findViewById works inside initWidget.
        initWidget(savedInstanceState)
    }
}
