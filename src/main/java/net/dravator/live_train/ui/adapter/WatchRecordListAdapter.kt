package net.dravator.live_train.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.live.UserWatchListResult
import net.dravator.live_train.R

/** The lives the user has watched: the live, when, and for how long. */
class WatchRecordListAdapter : BaseQuickAdapter<UserWatchListResult.Item, BaseViewHolder>(R.layout.layout_item_watch_record) {
    override fun convert(holder: BaseViewHolder, item: UserWatchListResult.Item) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.watchTime)
            .setText(R.id.tv_video_time, item.duration)
    }
}
