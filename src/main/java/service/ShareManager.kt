package service

import android.app.Activity
import android.content.Intent
import com.dravator.basic.dao.model.others.ShareInfo

/** Shares a page through the system's share sheet: its title and link as text. */
class ShareManager private constructor() {
    /** [showReport] and [showCollect] ask for the report and collect entries, which the system sheet has not. */
    fun share(activity: Activity, info: ShareInfo, showReport: Boolean, showCollect: Boolean) {
        val text = listOfNotNull(info.shareTitle, info.shareUrl).joinToString(" ")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, info.shareTitle).putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, info.shareTitle))
    }

    companion object {
        private val instance = ShareManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
