package fi

import android.view.View
import com.dravator.basic.core.widget.TitleBar

/** A page's own title bar inside a screen that has one already: kept hidden. */
object TitleBarUtils {
    fun setup(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }
}
