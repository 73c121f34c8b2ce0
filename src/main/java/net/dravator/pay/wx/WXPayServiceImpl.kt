/*
 * Implements the routed WeChat payment service. o parses the order query string, checks WeChat
 * availability, installation and API level (returning an errCode map on each failure), then
 * suspends until the pay callback resumes it with the result. The IWXPay created there is kept in
 * wxPay, so registerApp and handleIntent act on the latest instance; before the first o call they
 * do nothing or return false.
 */
package net.dravator.pay.wx

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.dravator.basic.common.service.PayWXService
import java.net.URLDecoder
import java.nio.charset.Charset
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Route(path = "/paywx/PayWXService")
class WXPayServiceImpl : PayWXService {

    /**
     * Last instance created by o, replaced on every call.
     */
    private var wxPay: IWXPay? = null

    override fun init(context: Context?) {

    }

    /**
     * Returned errCodes: -13 unavailable, -11 not installed, -14 API level too low, -12 request
     * not sent; otherwise whatever the callback delivers.
     */
    override suspend fun o(activity: Activity, appId: String, orderInfo: String): Any {
        val map = parseQuery(orderInfo)
        if (!IWXPay.isAvailable()) {
            return mapOf("errCode" to "-13")
        }
        // An empty appId selects the create overload without an app id.
        val pay = if (appId.isEmpty()) IWXPay.create(activity) else IWXPay.create(activity, appId)
        wxPay = pay
        pay.registerApp()
        if (!pay.isWechatInstalled()) {
            return mapOf("errCode" to "-11")
        }
        // Rejects any reported support level below this constant.
        if (pay.getWechatSupportAPI() < 0x22000001) {
            return mapOf("errCode" to "-14")
        }
        val req = PayReq()
        req.appId = map["appId"]
        req.partnerId = map["partnerId"]
        req.prepayId = map["prepayId"]
        req.packageValue = map["package"]
        req.nonceStr = map["nonceStr"]
        req.timeStamp = map["timeStamp"]
        // Falls back to paySign when sign is absent or empty; any other missing key leaves its
        // field null.
        req.sign = map["sign"].takeIf { !it.isNullOrEmpty() } ?: map["paySign"]
        // Resumes exactly once on each path here: with the callback result, or with -12 when
        // sendReq returns false.
        return suspendCoroutine { cont ->
            if (!pay.sendReq(req) { result -> cont.resume(result) }) {
                cont.resume(mapOf("errCode" to "-12"))
            }
        }
    }

    override fun registerApp() {
        wxPay?.registerApp()
    }

    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean {
        return wxPay?.handleIntent(intent, handler) ?: false
    }

    /**
     * Example: "appId=wx1&package=Sign%3DWXPay&x" gives appId=wx1 and package=Sign=WXPay; "x" has
     * no '=' and is dropped, limit 2 keeps later '=' in values, and a repeated key keeps its last
     * value.
     */
    private fun parseQuery(string: String): Map<String, String> {
        val map = ArrayMap<String, String>()
        string.split('&').forEach { part ->
            val split = part.split('=', limit = 2)
            if (split.size >= 2) {
                map[split[0].urlDecode()] = split[1].urlDecode()
            }
        }
        return map
    }

    /** URL 解码 */
    private fun String.urlDecode(charset: Charset = Charsets.UTF_8): String {
        // On a decoding error the string is returned undecoded.
        try {
            return URLDecoder.decode(this, charset.name())
        } catch (_: Throwable) {
        }
        return this
    }

}
