package net.dravator.topics.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.strait.PostData
import net.dravator.topics.R

/** The posts of a plate: who wrote it and what. */
class PostListAdapter : BaseQuickAdapter<PostData, BaseViewHolder>(R.layout.topic_item_text) {
    override fun convert(holder: BaseViewHolder, item: PostData) {
        holder.setText(R.id.tv_title, "${item.userName}：${item.content}")
    }
}
