/*
 * Binds nullable manuscript beans to rows showing the title, the creation time and a check box.
 * The check box is visible only in check mode, and its ticked state follows each bean's checked
 * flag.
 */
package adapters

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.rmcb.R
import com.dravator.rmcb.work.network.response.ManuscriptBean

/** Manuscript rows; in check mode each shows whether it is checked. */
class ManuscriptListAdapter : BaseQuickAdapter<ManuscriptBean?, BaseViewHolder>(R.layout.rmcb_item_manuscript) {
    /**
     * setCheckMode does not refresh any rows. Rows already shown change only after the adapter is
     * notified.
     */
    private var checkMode = false

    fun isCheckMode() = checkMode

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
    }

    override fun convert(holder: BaseViewHolder, item: ManuscriptBean?) {
        holder.setText(R.id.titleTv, item?.title)
        holder.setText(R.id.timeTv, item?.createtime)
        holder.getView<android.widget.CheckBox>(R.id.checkIv).apply {
            visibility = if (checkMode) View.VISIBLE else View.GONE
            // A null item, or a checked flag that is not true, leaves the box unticked.
            isChecked = item?.checked == true
        }
    }
}
