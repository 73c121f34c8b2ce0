/*
 * Swaps a target view for a message TextView that is made on first use. That view is inserted into
 * the target's parent at the target's index, with the target's layout params. Loading, empty and
 * error all go through showMessage and differ only in drawable and text. showContent hides the
 * message and shows the target again. build() asserts that the target was set.
 */
package emptyload

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Shows a message (with its picture above it) in place of a target view when a page is empty or
 * failed; a tap on the message retries.
 */
class EmptyLoadX private constructor(private val target: View, private val onRetry: (() -> Unit)?) {
    private var messageView: TextView? = null

    fun showContent() {
        messageView?.visibility = View.GONE
        target.visibility = View.VISIBLE
    }

    /** While the first page loads. */
    fun showLoading() = showMessage(0, "加载中")

    fun showEmpty(drawableRes: Int = 0, message: String? = null) = showMessage(drawableRes, message)

    fun showError(drawableRes: Int, message: String?) = showMessage(drawableRes, message)

    private fun showMessage(drawableRes: Int, message: String?) {
        // Created only once and reused afterwards; by the first call the target must have a
        // ViewGroup parent.
        val view = messageView ?: TextView(target.context).apply {
            gravity = Gravity.CENTER
            setOnClickListener { onRetry?.invoke() }
            val parent = target.parent as ViewGroup
            parent.addView(this, parent.indexOfChild(target), target.layoutParams)
            messageView = this
        }
        // A null message clears the text, and drawableRes 0 removes the top image.
        view.text = message
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
        view.visibility = View.VISIBLE
        target.visibility = View.GONE
    }

    class Builder {
        private var target: View? = null
        private var onRetry: (() -> Unit)? = null
        fun target(view: View) = apply { target = view }
        fun onRetry(retry: () -> Unit) = apply { onRetry = retry }
        fun build() = EmptyLoadX(target!!, onRetry)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
