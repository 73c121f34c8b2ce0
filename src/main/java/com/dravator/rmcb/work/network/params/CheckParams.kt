package com.dravator.rmcb.work.network.params

/** A review decision on a manuscript in a channel (status 4: back to the first draft, 5: back one step). */
class CheckParams(val id: String, val channelId: String = "", val status: Int = 0, val opinion: String = "")
