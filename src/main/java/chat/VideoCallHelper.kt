/*
 * Joins an Ali RTC channel using the credentials in a reporter join bean, under the name from
 * AccountManager, and shows a short toast when the join call returns nonzero.
 */
package chat

import android.content.Context
import account.AccountManager
import com.alivc.rtc.AliRtcEngine
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.dao.model.response.reporter.ReporterJoinRtcBean

/** Joins the RTC channel of a video-call message, with the camera on when [video] is true. */
object VideoCallHelper {
    fun join(context: Context, bean: ReporterJoinRtcBean, video: Boolean) {
        val engine = AliRtcEngine.getInstance(context)
        val auth = AliRtcEngine.AliRtcAuthInfo().apply {
            appId = bean.appId
            channelId = bean.channelId
            userId = bean.userId
            nonce = bean.nonce
            timestamp = bean.timestamp
            token = bean.token
            // A null gslb becomes a one-element array holding an empty string, so the array itself
            // is never null.
            gslb = arrayOf(bean.gslb.orEmpty())
        }
        // Runs before the join, so the channel is entered with the camera already muted when video
        // is false.
        engine.muteLocalCamera(!video)
        if (engine.joinChannel(auth, AccountManager.name()) != 0) ToastUtils.showShort("加入视频通话失败")
    }
}
