package net.dravator.pay.wx

import android.app.Activity
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat pay over the WeChat open SDK. The answer to a sent request comes back through handleIntent (WeChat
 * starts the app's pay entry activity), which hands it to the request's callback as {"errCode": code}.
 */
class IWXPay private constructor(activity: Activity, private val appId: String) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(activity, appId)
    private var pending: ((Any) -> Unit)? = null

    companion object {
        fun isAvailable(): Boolean = try {
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory")
            true
        } catch (_: ClassNotFoundException) {
            false
        }

        /** Without an app id (no default one is configured here). */
        fun create(activity: Activity) = IWXPay(activity, "")

        fun create(activity: Activity, appId: String) = IWXPay(activity, appId)
    }

    fun registerApp() = RegisterAppOnWechatRefreshed.registerWxApi(api, appId, 0)

    fun isWechatInstalled(): Boolean = api.isWXAppInstalled

    fun getWechatSupportAPI(): Int = api.wxAppSupportAPI

    fun sendReq(req: PayReq, callback: (Any) -> Unit): Boolean {
        pending = callback
        return api.sendReq(req)
    }

    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean =
        api.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq) = handler.onReq(req)

            override fun onResp(resp: BaseResp) {
                handler.onResp(resp)
                pending?.invoke(mapOf("errCode" to resp.errCode.toString()))
                pending = null
            }
        })
}
