/*
 * Shows a video call message as a title with a join link. bindData fills the title, sets a click
 * listener on the join text and underlines it. A tap calls VideoCallHelper.join only when the
 * attachment supplies a join bean and ClickGuard does not flag a fast click. Messages with other
 * attachments leave the views unchanged.
 */
package com.dravator.collaborative.ui.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder
import com.dravator.collaborative.databinding.CollaborativeViewHolderCustomMessageBinding
import com.dravator.collaborative.utils.attachment.VideoCallAttachment
import bi.ClickGuard
import org.jetbrains.anko.sdk27.coroutines.onClick
import chat.VideoCallHelper

internal class ChatVideoCallMessageViewHolder(
    parent: ChatBaseMessageViewHolderBinding,
    viewType: Int
) : ChatBaseMessageViewHolder(parent, viewType) {

    /**
     * Assigned in addContainer; lateinit, so it must not be read before that call.
     */
    private lateinit var customBinding: CollaborativeViewHolderCustomMessageBinding

    override fun addContainer() {
        customBinding = CollaborativeViewHolderCustomMessageBinding.inflate(
            LayoutInflater.from(
                this.parent.context
            ), this.container, true
        )
    }

    override fun bindData(data: ChatMessageBean?, lastMessage: ChatMessageBean?) {
        super.bindData(data, lastMessage)
        data?.let {
            it.messageData?.message?.let { message ->
                val attachment = message.attachment
                if (attachment is VideoCallAttachment) {
                    // The message content is shown after a fixed label.
                    customBinding.tvTitle.text = "标题：${message.content}"
                    // Each bind sets a new listener that captures this message's attachment, so a
                    // reused view joins the call of the message it currently shows. A null join
                    // bean makes the tap do nothing, and the fast-click check runs only after a
                    // bean is found.
                    customBinding.tvJoin.onClick {
                        attachment.getJoinBean()?.let { joinBean ->
                            if (!ClickGuard.isFastClick()) {
                                VideoCallHelper.join(parent.context, joinBean, true)
                            }
                        }
                    }
                    // Setting the same bit again is harmless, so repeated binds keep a single
                    // underline.
                    customBinding.tvJoin.paint.apply {
                        // Underline is added to the existing paint flags rather than replacing
                        // them.
                        flags = flags or Paint.UNDERLINE_TEXT_FLAG
                    }
                }
            }
        }
    }

}
