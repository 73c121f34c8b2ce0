package emptyload

import android.view.View
import android.widget.TextView
import com.dravator.basic.common.widget.EmptyLayout

/** The loading / empty / error states of a page, shown on its state view (an EmptyLayout); a tap on it retries. */
class EmptyLoadBuilder private constructor() {
    private lateinit var stateView: EmptyLayout
    private var retry: (() -> Unit)? = null

    fun contentView(view: View) = apply { stateView = view as EmptyLayout }

    fun onRetry(retry: () -> Unit) = apply { this.retry = retry }

    fun build() = apply { stateView.setOnLayoutClickListener { retry?.invoke() } }

    fun showLoading() = stateView.setErrorType(EmptyLayout.NETWORK_LOADING)

    fun showContent() = stateView.setErrorType(EmptyLayout.HIDE_LAYOUT)

    fun hide() = showContent()

    fun showError() = stateView.setErrorType(EmptyLayout.NETWORK_ERROR)

    /** The error state with an image and, when given, the reason in place of the default text. */
    fun showError(imageRes: Int, message: String?) {
        showError()
        showImageAndText(imageRes, message)
    }

    fun showEmpty(imageRes: Int = 0, text: String? = null) {
        stateView.setErrorType(EmptyLayout.NODATA)
        showImageAndText(imageRes, text)
    }

    private fun showImageAndText(imageRes: Int, text: String?) {
        val view = stateView.getChildAt(0) as TextView
        view.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
        if (text != null) view.text = text
    }

    companion object {
        @JvmStatic
        fun create() = EmptyLoadBuilder()
    }
}
