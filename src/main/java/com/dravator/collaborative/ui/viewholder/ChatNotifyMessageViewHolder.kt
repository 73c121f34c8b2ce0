/*
 * Shows a notification message as a small line of text and hides the row when there is nothing to
 * show. Both the full bind and a "userInfo" payload rebind go through loadData. The isFull flag
 * decides whether the timestamp is also set. The text view comes from addContainer, so that call
 * must happen before any bind.
 */
package com.dravator.collaborative.ui.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageTextViewHolderBinding
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder
import com.dravator.collaborative.R
import chat.MessageUtils

internal class ChatNotifyMessageViewHolder(
    parent: ChatBaseMessageViewHolderBinding,
    viewType: Int,
) : ChatBaseMessageViewHolder(parent, viewType) {
    /**
     * Assigned in addContainer; lateinit, so using it earlier throws.
     */
    private lateinit var textBinding: ChatMessageTextViewHolderBinding

    override fun addContainer() {
        textBinding = ChatMessageTextViewHolderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), container, true
        )
    }

    /**
     * The text comes from MessageUtils.getNotifyText, and an empty result hides the row. Any
     * attachment other than NotificationAttachmentWithExtension hides the root.
     */
    private fun loadData(data: ChatMessageBean?, lastMessage: ChatMessageBean?, isFull: Boolean) {
        val attachment = data?.messageData?.message?.attachment
        if (attachment is NotificationAttachmentWithExtension) {
            textBinding.messageText.apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_999999
                    )
                )
                textSize = 12f
                val content = MessageUtils.getNotifyText(data.messageData)
                text = content
                // Visibility is set in both branches so that a row hidden by an earlier bind is
                // shown again when new text arrives.
                if (TextUtils.isEmpty(content)) {
                    baseViewBinding.baseRoot.visibility = View.GONE
                    baseViewBinding.messageBody.visibility = View.GONE
                } else {
                    baseViewBinding.baseRoot.visibility = View.VISIBLE
                    baseViewBinding.messageBody.visibility = View.VISIBLE
                }
            }

            // The time is set only on a full bind with no previous message. Payload rebinds pass
            // isFull false and never touch it.
            if (lastMessage == null && isFull) {
                setTime(data, null)
            }
        } else {
            // Only baseRoot is hidden here; messageBody keeps whatever visibility it had.
            baseViewBinding.baseRoot.visibility = View.GONE
        }
    }

    override fun bindData(data: ChatMessageBean?, lastMessage: ChatMessageBean?) {
        super.bindData(data, lastMessage)
        loadData(data, lastMessage, true)
    }

    override fun bindData(data: ChatMessageBean?, position: Int, payload: List<*>) {
        super.bindData(data, position, payload)
        if (payload.isNotEmpty()) {
            // Each "userInfo" entry reloads the text, so duplicates reload more than once. Other
            // payload values are ignored.
            for (i in payload.indices) {
                when (payload[i].toString()) {
                    "userInfo" -> {
                        loadData(data, null, false)
                    }
                }
            }
        }
    }
}
