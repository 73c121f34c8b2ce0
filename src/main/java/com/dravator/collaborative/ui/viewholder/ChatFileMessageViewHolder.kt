/*
 * Renders a chat message that carries a file, showing its name, a readable size and an icon.
 * addContainer inflates the file layout into the base container and must run before bindData,
 * because fileBinding is only assigned there. bindData lets the base class bind first and then
 * fills the three views only for messages whose type is file. Other message types leave the views
 * as they were.
 */
package com.dravator.collaborative.ui.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeViewHolderFileMessageBinding

internal class ChatFileMessageViewHolder(
    parent: ChatBaseMessageViewHolderBinding,
    viewType: Int
) : ChatBaseMessageViewHolder(parent, viewType) {

    /**
     * Assigned in addContainer; reading it before that call throws because it is lateinit.
     */
    private lateinit var fileBinding: CollaborativeViewHolderFileMessageBinding

    /**
     * 将文件的字节长度转成易识别长度
     *
     * @param length 字节长度
     * @return [长度+单位]
     */
    private fun covertToFileString(length: Long): String {
        var len = length.toDouble()
        // A negative length gives an empty string instead of a size.
        if (len < 0) {
            return ""
        }
        val units = arrayListOf("bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        var i = 0
        // The loop divides only while the value is strictly above 1024, so 1024 stays
        // "1024.00bytes" while 1536 becomes "1.50KB" and 3145728 becomes "3.00MB". A Long tops out
        // near 8 EB, so the index never passes the list.
        while (len > 1024) {
            len /= 1024.0
            i++
        }
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        return String.format("%.2f%s", len, units[i])
    }

    /**
     * Only the exact strings "pdf" and "PDF" match, so "Pdf" or an empty extension returns false.
     */
    private fun isPdfFile(type: String): Boolean {
        if (TextUtils.isEmpty(type)) {
            return false
        }
        if (TextUtils.equals(type, "pdf")) {
            return true
        }
        if (TextUtils.equals(type, "PDF")) {
            return true
        }
        return false
    }

    override fun addContainer() {
        fileBinding = CollaborativeViewHolderFileMessageBinding.inflate(
            LayoutInflater.from(
                this.parent.context
            ), this.container, true
        )
    }

    override fun bindData(data: ChatMessageBean?, lastMessage: ChatMessageBean?) {
        super.bindData(data, lastMessage)
        data?.let {
            it.messageData?.message?.let { message ->
                if (message.msgType == MsgTypeEnum.file) {
                    val attachment = message.attachment as FileAttachment
                    fileBinding.tvFileName.text = attachment.displayName
                    fileBinding.tvFileSize.text = covertToFileString(attachment.size)
                    // Any extension that isPdfFile rejects, including an empty one, gets the
                    // generic document icon.
                    fileBinding.ivImage.setImageResource(if (isPdfFile(attachment.extension)) R.drawable.collaborative_ic_pdf_file else R.drawable.collaborative_ic_doc_file)
                }
            }
        }
    }
}
