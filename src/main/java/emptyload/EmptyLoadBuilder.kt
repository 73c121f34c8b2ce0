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

    fun showError() = stateView.setErrorType(EmptyLayout.NETWORK_ERROR)

    fun showEmpty(imageRes: Int = 0) {
        stateView.setErrorType(EmptyLayout.NODATA)
        (stateView.getChildAt(0) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
    }

    companion object {
        @JvmStatic
        fun create() = EmptyLoadBuilder()
    }
}
