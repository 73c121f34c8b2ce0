/*
 * A custom IM message attachment of type 1002 that carries the RTC join details held in a
 * ReporterJoinRtcBean. packData writes the bean's seven fields into a JSONObject under matching
 * keys, and parseData rebuilds a new bean from those same keys, so the two key lists must stay in
 * step. getContent supplies the fixed summary text shown for this message.
 */
package com.dravator.collaborative.utils.attachment

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment
import com.dravator.basic.dao.model.response.reporter.ReporterJoinRtcBean
import org.json.JSONObject

class VideoCallAttachment : CustomAttachment(1002) {
    private var joinBean: ReporterJoinRtcBean? = null

    fun getJoinBean(): ReporterJoinRtcBean? {
        return joinBean
    }

    fun setJoinBean(joinBean: ReporterJoinRtcBean) {
        this.joinBean = joinBean
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // With no bean set, an empty JSON object is returned.
            joinBean?.run {
                jsonObject.put("timestamp", timestamp)
                jsonObject.put("userId", userId)
                jsonObject.put("channelId", channelId)
                jsonObject.put("token", token)
                jsonObject.put("appId", appId)
                jsonObject.put("gslb", gslb)
                jsonObject.put("nonce", nonce)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

    override fun parseData(data: JSONObject?) {
        try {
            data?.run {
                // A missing key makes getLong or getString throw, which is caught below, so
                // joinBean keeps its earlier value rather than a partly filled bean; null data
                // also leaves it unchanged.
                joinBean = ReporterJoinRtcBean().apply {
                    timestamp = getLong("timestamp")
                    userId = getString("userId")
                    channelId = getString("channelId")
                    token = getString("token")
                    appId = getString("appId")
                    gslb = getString("gslb")
                    nonce = getString("nonce")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getContent(): String {
        return "[视频通话]"
    }
}
