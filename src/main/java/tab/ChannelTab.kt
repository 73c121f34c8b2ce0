package tab

/** A channel's tab in a pager: its icon (if any), title and channel id. */
data class ChannelTab(val icon: String?, val title: String, val channelId: String?)
