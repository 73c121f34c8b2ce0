/*
 * A FrameLayout input bar. The text field sends through the IMessageProxy given to setup, together
 * with the reply held in replyMessage, and the more button shows or hides a horizontal list of
 * actions that setup builds. setReplyMessage, setReEditMessage and setMute let the chat screen
 * change the bar from outside. Until setup runs the proxy is null, so the send action keeps the
 * text and the action list has no adapter.
 */
package com.dravator.collaborative.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeLayoutMsgBottomBinding
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageProxy

/**
 * The chat input bar (layout collaborative_layout_msg_bottom) under the message list: the text is sent with the
 * keyboard's send action (as a reply while one is shown), "more" opens the actions: album and video call, and in a
 * topic's group the file and material uploads.
 */
class MsgBottomLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * binding is initialized before the init block because Kotlin runs property initializers and
     * init blocks in the order they are written; moving the block above this line would use
     * binding before it exists.
     */
    private val binding = CollaborativeLayoutMsgBottomBinding.inflate(LayoutInflater.from(context), this, true)
    private var proxy: IMessageProxy? = null
    /**
     * The message a sent text replies to; null means a plain message.
     */
    private var replyMessage: ChatMessageBean? = null

    init {
        binding.chatMessageInputEt.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.chatMessageInputEt.setOnEditorActionListener { _, actionId, _ ->
            val text = binding.chatMessageInputEt.text.toString()
            // Returning false for other actions or for blank text, such as spaces only, leaves the
            // event to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEND || text.isBlank()) return@setOnEditorActionListener false
            // The field and the reply are cleared only when the proxy reports success; with no
            // proxy or a failed send, the text stays for another try.
            if (proxy?.sendTextMessage(text, replyMessage) == true) {
                binding.chatMessageInputEt.setText("")
                setReplyMessage(null)
            }
            // The send action is consumed even when sending failed.
            true
        }
        binding.ivReplyClose.setOnClickListener { setReplyMessage(null) }
        binding.chatMessageActionContainer.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The actions start hidden, and each tap on more switches them between shown and gone.
        binding.chatMessageActionContainer.visibility = View.GONE
        binding.chatMessageMore.setOnClickListener {
            binding.chatMessageActionContainer.visibility =
                if (binding.chatMessageActionContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Starts with the reply strip hidden and no reply message.
        setReplyMessage(null)
    }

    fun setup(proxy: IMessageProxy, customGroup: Boolean) {
        this.proxy = proxy
        // Example: customGroup false gives two entries, album and video call; true appends file
        // and material, giving four in that order.
        val actions = mutableListOf(
            "ACTION_TYPE_ALBUM" to R.string.collaborative_action_album,
            "ACTION_TYPE_VIDEO_CALL" to R.string.collaborative_action_video_call
        )
        if (customGroup) {
            actions += "ACTION_TYPE_FILE" to R.string.collaborative_action_file
            actions += "ACTION_TYPE_MORE" to R.string.collaborative_action_material
        }
        // Each call replaces the adapter, so the list always matches the latest setup.
        binding.chatMessageActionContainer.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each entry is a plain TextView padded 24 pixels on every side.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (action, label) = actions[position]
                (holder.itemView as TextView).setText(label)
                // proxy here is the non-null parameter, not the field, and it receives the tapped
                // view and the action key.
                holder.itemView.setOnClickListener { proxy.onCustomAction(it, action) }
            }

            override fun getItemCount() = actions.size
        }
    }

    /** A muted team takes no input. */
    fun setMute(mute: Boolean) {
        // Only the text field is disabled here; the more button and its actions are not touched.
        binding.chatMessageInputEt.isEnabled = !mute
    }

    fun setReEditMessage(text: String?) {
        binding.chatMessageInputEt.setText(text)
        // Moves the cursor to the end, so typing continues after the restored text.
        binding.chatMessageInputEt.setSelection(binding.chatMessageInputEt.text.length)
    }

    /** Shows the message being replied to above the input; null hides it. */
    fun setReplyMessage(message: ChatMessageBean?) {
        replyMessage = message
        binding.llyReply.visibility = if (message == null) View.GONE else View.VISIBLE
        // A message without content leaves the strip's text empty.
        binding.tvReplyContent.text = message?.messageData?.message?.content
    }
}
