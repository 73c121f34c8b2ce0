/*
 * Builds a drop-down of text rows under a long-pressed message, choosing the rows from the
 * message's type and sender, and sends each tap to the click listener held by
 * MessagePopMenuManager. Pin state lives only in this instance's set of message ids, so it starts
 * empty with each new menu object.
 */
package popmenu

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dravator.collaborative.R
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.corekit.im.IMKitClient

/**
 * The long-press menu of a message: copy (text only), reply, forward, pin or unpin, collect, delete, and recall
 * for one's own messages; each action goes to the page's listener and closes the menu.
 */
class MessagePopupMenu {
    private var window: PopupWindow? = null
    private val pinned = mutableSetOf<String>()

    val isShowing: Boolean get() = window?.isShowing == true

    fun show(anchor: View, bean: ChatMessageBean, listTop: Int) {
        // Without a registered listener the menu is not shown at all.
        val listener = MessagePopMenuManager.getInstance().clickListener ?: return
        val message = bean.messageData.message
        val items = LinearLayout(anchor.context)
        fun add(label: Int, action: () -> Boolean) {
            items.addView(TextView(anchor.context).apply {
                setText(label)
                setPadding(24, 16, 24, 16)
                // On every row the action runs first and the window closes after it.
                setOnClickListener { action(); dismiss() }
            })
        }
        if (message.msgType == MsgTypeEnum.text) add(R.string.chat_message_action_copy) { listener.onCopy(bean) }
        add(R.string.chat_message_action_reply) { listener.onReply(bean) }
        add(R.string.chat_message_action_forward) { listener.onForward(bean) }
        // Read once when the menu opens. The row label and the flag sent to onSignal both use this
        // value, so onSignal gets true when the message was pinned and is being unpinned.
        val pin = message.uuid in pinned
        add(if (pin) R.string.chat_message_action_unpin else R.string.chat_message_action_pin) {
            if (pin) pinned.remove(message.uuid) else pinned.add(message.uuid)
            listener.onSignal(bean, pin)
        }
        add(R.string.chat_message_action_collection) { listener.onCollection(bean) }
        add(R.string.chat_message_action_delete) { listener.onDelete(bean) }
        // Recall is offered only when the sender account equals the signed-in account.
        if (message.fromAccount == IMKitClient.account()) add(R.string.chat_message_action_recall) { listener.onRecall(bean) }
        window = PopupWindow(items, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            .apply { showAsDropDown(anchor) }
    }

    fun dismiss() {
        window?.dismiss()
    }
}
