/*
 * Shows each manuscript type's name, and sets the name view's selected state from the bean's
 * checked flag so the checked type stands out.
 */
package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.rmcb.R
import com.dravator.rmcb.dao.model.ManuscriptTypeBean

/** The type filter; the checked entry is shown selected. */
class ManuscriptTypeAdapter(private val list: MutableList<ManuscriptTypeBean>) :
    BaseQuickAdapter<ManuscriptTypeBean, BaseViewHolder>(R.layout.rmcb_item_manuscript_type, list) {

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    fun typeList() = list

    override fun convert(holder: BaseViewHolder, item: ManuscriptTypeBean) {
        holder.setText(R.id.nameTv, item.name)
        holder.getView<android.widget.TextView>(R.id.nameTv).isSelected = item.checked
    }
}
