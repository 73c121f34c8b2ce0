/*
 * Gives every instance a TextView header and a text-only footer, whether it is built from code or
 * from XML. Both are set in init, right after SmartRefreshLayout's constructor has run.
 * @JvmOverloads supplies the two-argument constructor that layout inflation calls.
 */
package refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

/** The app's pull-to-refresh / load-more layout, with a plain text header and footer. */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    init {
        setRefreshHeader(RefreshHeaderWrapper(TextView(context).apply { text = "刷新中" }))
        setRefreshFooter(TextFooter(TextView(context).apply { text = "加载中" }))
    }

    private class TextFooter(private val textView: TextView) : SimpleComponent(textView), RefreshFooter {
        /**
         * Returning true tells the layout that this footer handles the no-more state. Clearing the
         * flag puts the loading text back.
         */
        override fun setNoMoreData(noMoreData: Boolean): Boolean {
            textView.text = if (noMoreData) "没有更多了" else "加载中"
            return true
        }
    }
}
