/*
 * Router-registered Alipay service: init registers an AliPayer factory, and pay runs a payment
 * through it.
 */
package net.dravator.pay.ali

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.PayAliService

import net.dravator.pay.ali.core.AliPayClient
import net.dravator.pay.ali.core.AliPayer

@Route(path = "/payali/PayAliService")
class AlipayServiceImpl : PayAliService {

    override fun init(context: Context?) {
        AliPayProvider.register { activity -> AliPayer(activity!!) }
    }

    override suspend fun pay(activity: Activity?, orderInfo: String): Any {
        if (!AliPayProvider.isAvailable()) return "未接入支付宝支付渠道"

        val payer: AliPayClient = AliPayProvider.create(activity)

        val result = payer.pay(orderInfo)
        // A null status means failure and 6001 means cancellation, both returned as strings; any
        // other status returns the result object, so callers must check its type.
        val msg = when (result.resultStatus) {
            null -> "请求支付失败"
            "6001" -> "支付已取消"
            else -> result
        }
        return msg as Any
    }
}
