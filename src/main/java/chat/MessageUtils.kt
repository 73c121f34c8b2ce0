package chat

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

/** Texts of chat messages. */
object MessageUtils {
    /** A team notification's text, or null for another message. */
    fun getNotifyText(info: IMMessageInfo?): String? =
        (info?.message?.attachment as? NotificationAttachmentWithExtension)?.text
}
