/*
 * Binds conversation entries to list rows and keeps the backing list ordered as conversations
 * change. Each row goes through convertCommon for the subtitle, time, stick-top styling and unread
 * badge, then through convertPersonal or convertTeam, chosen by viewType, for the avatar and name.
 * The update and stick-top methods remove a bean and reinsert it at the slot searchComparatorIndex
 * finds, so setComparator must be called before any non-stick-top bean is placed. Most list edits
 * notify the RecyclerView only while showTag is true, and setting showTag back to true redraws
 * every row.
 */
package com.dravator.collaborative.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.common.ui.utils.AvatarColor
import com.netease.yunxin.kit.common.ui.utils.TimeFormatUtils
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.conversationkit.ui.common.DataUtils
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean
import com.netease.yunxin.kit.corekit.im.model.AttachmentContent
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.dravator.collaborative.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CollaborativeGroupAdapter :
    BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.collaborative_recycler_item_collaborative_group) {

    /**
     * While false, list edits still change data but send no item notifications. Setting it to true
     * redraws all rows; setting it to false redraws nothing.
     */
    var showTag: Boolean = true
        set(value) {
            field = value
            if (value) notifyDataSetChanged()
        }

    /**
     * Orders non-stick-top conversations in searchComparatorIndex. It is lateinit, so reaching
     * that comparison before setComparator has run throws UninitializedPropertyAccessException.
     */
    private lateinit var dataComparator: Comparator<ConversationInfo?>

    init {
        // Registers the stick-top and remove buttons so taps on them go to the child-click
        // listener instead of the row click.
        addChildClickViewIds(R.id.tv_stick_top)
        addChildClickViewIds(R.id.tv_remove)
    }

    fun setComparator(comparator: Comparator<ConversationInfo?>) {
        dataComparator = comparator
    }

    override fun convert(holder: BaseViewHolder, item: ConversationBean) {
        convertCommon(holder, item)
        // A viewType of 1 is drawn from infoData's own avatar and name. Any other value is drawn
        // from teamInfo.
        if (item.viewType == 1) {
            convertPersonal(holder, item)
        } else {
            convertTeam(holder, item)
        }
    }

    fun convertCommon(holder: BaseViewHolder, bean: ConversationBean) {
        (holder.itemView as ViewGroup).getChildAt(0).onClick {
            // The position is looked up from the bean at tap time, so rows moved by update or the
            // stick-top methods still report where they are now.
            getOnItemClickListener()?.onItemClick(
                this@CollaborativeGroupAdapter, holder.itemView, getItemPosition(bean))
        }
        val data = bean.infoData
        val message = buildSubtitle(context, data)
        holder.setText(R.id.tv_message, message)
        holder.setText(R.id.tv_time, TimeFormatUtils.formatMillisecond(context, data.time))

        val container = holder.getView<ConstraintLayout>(R.id.cl_container)
        val stickTop = holder.getView<TextView>(R.id.tv_stick_top)
        // Both branches set the background and the button text because holders are recycled.
        // Stick-top rows get the highlight and a cancel label; the other rows get the transparent
        // background and a stick label.
        if (data.isStickTop) {
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_big_bg_color))
            stickTop.text = context.getString(R.string.collaborative_cancel_stick_top)
        } else {
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.trans))
            stickTop.text = context.getString(R.string.collaborative_stick_top)
        }

        val unread = holder.getView<TextView>(R.id.tv_unread)
        // A muted conversation hides the badge whatever its unread count is.
        if (data.mute) {
            unread.visibility = View.GONE
        } else {
            val count = data.unreadCount
            // For example, 150 gives 99+ and 7 gives 7. Zero or a negative count gives an empty
            // string, and the check below then hides the badge.
            val text = when {
                count >= 100 -> "99+"
                count > 0 -> count.toString()
                else -> ""
            }
            if (TextUtils.isEmpty(text)) {
                unread.visibility = View.GONE
            } else {
                unread.visibility = View.VISIBLE
                unread.text = text
            }
        }
    }

    fun buildSubtitle(context: Context, info: ConversationInfo): String {
        // The sender nickname is always prefixed. For example, a nickname of Host with text
        // content hi gives Host: hi.
        return "${info.fromNick}: ${getMessagePreview(context, info)}"
    }

    fun convertPersonal(holder: BaseViewHolder, bean: ConversationBean) {
        val data = bean.infoData
        data?.let {
            val avatar = holder.getView<ContactAvatarView>(R.id.iv_image)
            // The avatar color is derived from contactId, so the same contact always gets the same
            // color.
            avatar.setData(it.avatar, it.name, AvatarColor.avatarColor(it.contactId))
            holder.setText(R.id.tv_name, it.name)
        }
    }

    fun convertTeam(holder: BaseViewHolder, bean: ConversationBean) {
        val data = bean.infoData
        // The color is keyed on the team id. When teamInfo is null, this method sets neither the
        // avatar nor the name.
        data.teamInfo?.let {
            val avatar = holder.getView<ContactAvatarView>(R.id.iv_image)
            avatar.setData(it.icon, it.name, AvatarColor.avatarColor(it.id))
            holder.setText(R.id.tv_name, it.name)
        }
    }

    fun getMessagePreview(context: Context, info: ConversationInfo): String {
        // Audio, video, image, file, tip and notification messages map to fixed bracketed labels,
        // and text shows its content. Custom messages prefer the attachment's content. Any other
        // type falls back to a string resource.
        when (info.msgType) {
            MsgTypeEnum.audio -> {
                return "[\u8bed\u97f3]"
            }
            MsgTypeEnum.video -> {
                return "[\u89c6\u9891]"
            }
            MsgTypeEnum.image -> {
                return "[\u56fe\u7247]"
            }
            MsgTypeEnum.file -> {
                return "[\u6587\u4ef6]"
            }
            MsgTypeEnum.text -> {
                return info.content
            }
            MsgTypeEnum.tip -> {
                return "[\u63d0\u9192]"
            }
            MsgTypeEnum.notification -> {
                return "[\u901a\u77e5]"
            }
            MsgTypeEnum.custom -> {
                var content = info.content
                val attachment = info.attachment
                if (attachment is AttachmentContent) {
                    content = attachment.content
                }
                return content
            }
            else -> {
                return context.getString(R.string.msg_type_no_tips)
            }
        }
    }

    /**
     * Moves an existing bean, or inserts a new one, at its comparator slot. The match uses equals,
     * so whether an updated bean finds its old row depends on how ConversationBean defines
     * equality.
     */
    fun update(bean: ConversationBean?) {
        bean ?: return
        var index = -1
        for (i in 0 until data.size) {
            if (bean == data[i]) {
                index = i
                break
            }
        }
        if (index > -1) {
            // The bean is removed before the search so that it is not compared with its own old
            // entry, and so the index refers to the list it goes back into.
            data.removeAt(index)
            val insertIndex = searchComparatorIndex(bean)
            data.add(insertIndex, bean)
            if (showTag) {
                // The move animates the row to its new slot, and the change then rebinds it with
                // the new content.
                notifyItemMoved(index, insertIndex)
                notifyItemChanged(insertIndex)
            }
        } else {
            val insertIndex = searchComparatorIndex(bean)
            data.add(insertIndex, bean)
            if (showTag) {
                notifyItemInserted(insertIndex)
            }
        }
    }

    fun update(list: List<ConversationBean>?) {
        // Beans are placed one at a time, so each later bean is sorted against a list that already
        // holds the earlier ones.
        list?.forEach {
            update(it)
        }
    }

    fun updateUserInfo(list: List<UserInfo>?) {
        // A null map returns early. Only rows whose existing userInfo account appears in the map
        // are replaced; rows without userInfo are skipped.
        val infoMap = DataUtils.getUserInfoMap(list) ?: return
        data.forEachIndexed { index, bean ->
            bean.infoData.userInfo?.let {
                if (infoMap.containsKey(it.account)) {
                    bean.infoData.userInfo = infoMap[it.account]
                    if (showTag) {
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun updateTeamInfo(list: List<Team>?) {
        val teamMap = DataUtils.getTeamInfoMap(list) ?: return
        data.forEachIndexed { index, bean ->
            val info = bean.infoData
            info.teamInfo?.let {
                if (teamMap.containsKey(it.id)) {
                    val team = teamMap[it.id]
                    info.teamInfo = team
                    // A null team compares unequal to Mute, so mute becomes false. It is true only
                    // for TeamMessageNotifyTypeEnum.Mute.
                    info.mute = team?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
                }

                // This runs for every row that has teamInfo, whether or not its team was in the
                // list.
                if (showTag) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun updateFriendInfo(list: List<FriendInfo>?) {
        val friendMap = DataUtils.getFriendInfoMap(list) ?: return
        data.forEachIndexed { index, bean ->
            bean.infoData.userInfo?.let {
                // Rows are matched on userInfo's account, so rows without userInfo never receive
                // friendInfo.
                if (friendMap.containsKey(it.account)) {
                    bean.infoData.friendInfo = friendMap[it.account]
                    if (showTag) {
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun updateMuteInfo(notify: MuteListChangedNotify?) {
        notify ?: return
        data.forEachIndexed { index, bean ->
            if (TextUtils.equals(bean.infoData.contactId, notify.account)) {
                bean.infoData.mute = notify.isMute
                if (showTag) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Moves the first row with this contactId to position 0 and flags it stick-top. It notifies
     * whether or not showTag is set, and it does nothing when no row matches.
     */
    fun addStickTop(contactId: String) {
        var index = -1
        for (i in 0 until data.size) {
            if (TextUtils.equals(data[i].infoData.contactId, contactId)) {
                index = i
                break
            }
        }
        if (index > -1) {
            val bean = data[index]
            bean.infoData.isStickTop = true
            data.removeAt(index)
            data.add(0, bean)
            notifyItemMoved(index, 0)
            notifyItemChanged(0)
        }
    }

    fun removeStickTop(contactId: String) {
        var index = -1
        for (i in 0 until data.size) {
            if (TextUtils.equals(data[i].infoData.contactId, contactId)) {
                index = i
                break
            }
        }
        if (index > -1) {
            val bean = data.removeAt(index)
            // The flag is cleared before the search because searchComparatorIndex returns 0 for
            // any stick-top bean.
            bean.infoData.isStickTop = false
            val insertIndex = searchComparatorIndex(bean)
            data.add(insertIndex, bean)
            if (showTag) {
                notifyItemMoved(index, insertIndex)
                notifyItemChanged(insertIndex)
            }
        }
    }

    fun removeData(list: List<ConversationBean>?) {
        list ?: return
        if (list.isEmpty()) {
            return
        }
        // Each bean is found by equality, and only its first occurrence is removed; beans that are
        // not in the list are ignored.
        for (bean in list) {
            var index = -1
            for (i in 0 until data.size) {
                if (bean == data[i]) {
                    index = i
                    break
                }
            }
            if (index > -1) {
                removeData(index)
            }
        }
    }

    private fun removeData(index: Int) {
        // Out-of-range indexes are ignored.
        if (index in 0 until data.size) {
            data.removeAt(index)
            if (showTag) {
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Stick-top beans always go to 0. Any other bean goes before the first row for which the
     * comparison is below 1, or at the end if there is none. For example, with results 1, 1 and 0
     * for rows 0 to 2, the bean lands at 2; if all three results are 1, it lands at 3.
     */
    fun searchComparatorIndex(bean: ConversationBean): Int {
        var insertIndex = data.size
        if (bean.infoData.isStickTop) {
            return 0
        }
        for (index in 0 until data.size) {
            val compare = dataComparator.compare(bean.infoData, data[index].infoData)
            if (compare < 1) {
                insertIndex = index
                break
            }
        }
        return insertIndex
    }
}
