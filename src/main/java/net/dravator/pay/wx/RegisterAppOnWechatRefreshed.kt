/*
 * Keeps at most one WeChat API registration alive for the whole app and re-registers it when
 * WeChat broadcasts a refresh request. registerWxApi tears down any earlier registration through
 * unregisterWxApi, registers the new pair, attaches the receiver to the application context and
 * stores the pair. The receiver reads that stored pair on each broadcast.
 */
package net.dravator.pay.wx

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.openapi.IWXAPI
import util.AppVersionUtils

object RegisterAppOnWechatRefreshed {

    data class Registered(
        val wxapi: IWXAPI,
        val appId: String
    )

    private val app = AppVersionUtils.getApp() as Application

    private var registration: Registered? = null

    fun registerWxApi(wxapi: IWXAPI, appId: String, checksumLevel: Long) {
        // The same api instance with the same app id is already registered, so it returns without
        // registering again or adding a second receiver.
        if (this.registration?.wxapi == wxapi && this.registration?.appId == appId) {
            return
        }
        // Drops the previous registration and its receiver first, so the receiver is never
        // attached twice.
        unregisterWxApi()
        wxapi.registerApp(appId, checksumLevel)
        try {
            // Exported so a broadcast from WeChat, another app, can reach it; any failure here is
            // swallowed and the pair is still recorded below.
            ContextCompat.registerReceiver(
                app,
                receiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                ContextCompat.RECEIVER_EXPORTED,
            )
        } catch (_: Throwable) {
        }
        this.registration = Registered(wxapi, appId)
    }

    fun unregisterWxApi() {
        registration?.apply {
            this.wxapi.unregisterApp()
            // Cleared before the receiver is detached; when nothing is registered the whole block
            // is skipped.
            registration = null
            try {
                app.unregisterReceiver(receiver)
            } catch (_: Throwable) {
            }
        }
    }

    // Re-registers the current app with WeChat whenever WeChat asks for a refresh
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Uses the registerApp overload without a checksum level.
            registration?.let { it.wxapi.registerApp(it.appId) }
        }
    }
}
