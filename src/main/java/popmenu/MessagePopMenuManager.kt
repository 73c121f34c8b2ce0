package popmenu

import com.netease.yunxin.kit.chatkit.ui.view.popmenu.IChatPopMenuClickListener

/** Holds the chat page's answer to the message menu's actions. */
class MessagePopMenuManager private constructor() {
    var clickListener: IChatPopMenuClickListener? = null
        private set

    fun setClickListener(listener: IChatPopMenuClickListener) {
        clickListener = listener
    }

    companion object {
        private val instance = MessagePopMenuManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
