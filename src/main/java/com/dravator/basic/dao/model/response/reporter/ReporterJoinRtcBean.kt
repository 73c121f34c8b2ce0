package com.dravator.basic.dao.model.response.reporter

/** What joining an RTC channel takes (the video-call message carries it). */
class ReporterJoinRtcBean {
    var timestamp: Long = 0
    var userId: String? = null
    var channelId: String? = null
    var token: String? = null
    var appId: String? = null
    var gslb: String? = null
    var nonce: String? = null
}
