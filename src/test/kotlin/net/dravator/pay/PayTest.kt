/*
 * Robolectric tests of the Alipay and WeChat payment services that ARouter hands out, each fetched
 * by interface. One Alipay test pays without registering a payer, and the other pays through fake
 * payers registered with AliPayProvider. The WeChat test pays, checks the refresh receiver
 * registered by then, and hands the service an intent of its own.
 */
package net.dravator.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.service.PayAliService
import com.dravator.basic.common.service.PayWXService
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import callback.ResultCallback
import kotlinx.coroutines.runBlocking
import net.dravator.pay.ali.AliPayProvider
import net.dravator.pay.ali.core.AliPayClient
import net.dravator.pay.ali.core.PayResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * setup() takes the activity through create, start and resume, so the services work with a
     * running Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun alipayPaysThroughTheRegisteredPayer() {
        val service = ARouter.getInstance().navigation(PayAliService::class.java)
        // assertSame requires the interface lookup and the route path to yield one shared
        // instance, not two providers.
        assertSame(service, ARouter.getInstance().build("/payali/PayAliService").navigation())
        // The SDK takes a request in the first seconds of the host's clock (which starts near 0) for a repeated one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val result = runBlocking { service.pay(activity, "app_id=2021000000000000&method=alipay.trade.app.pay&sign=x") }
        // No Alipay app and no Alipay server here: the served SDK answers that the payment failed.
        assertEquals("4000", (result as PayResult).resultStatus)
    }

    @Test
    fun alipayAnswersWithoutStatusOrCancelledBecomeMessages() {
        val service = ARouter.getInstance().navigation(PayAliService::class.java)
        // Each register call changes the payer the service uses, so the second pay sees "6001". A
        // null status gives a PayResult with no map at all. The expected strings are Chinese
        // messages for a failed request and a cancelled payment.
        AliPayProvider.register { AnsweringPayer(null) }
        assertEquals("请求支付失败", runBlocking { service.pay(activity, "order") })
        AliPayProvider.register { AnsweringPayer("6001") }
        assertEquals("支付已取消", runBlocking { service.pay(activity, "order") })
    }

    @Test
    fun wechatPayRegistersTheAppForWechatsRefreshAndFindsNoWechat() {
        val service = ARouter.getInstance().navigation(PayWXService::class.java)
        assertSame(service, ARouter.getInstance().build("/paywx/PayWXService").navigation())
        // The order is a query string, and package's value is percent-encoded so that its own '='
        // does not split the pair.
        val order = "appId=wx0a1b2c3d4e5f6a7b&partnerId=1900000109&prepayId=wx2014102720093955&package=Sign%3DWXPay" +
            "&nonceStr=5K8264ILTKCH16CQ&timeStamp=1412000000&sign=C380BEC2BFD727A4"
        assertEquals(mapOf("errCode" to "-11"), runBlocking { service.o(activity, "wx0a1b2c3d4e5f6a7b", order) })

        val refresh = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .single { it.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") }
        // Masking out all flags but the two export bits, the receiver must be exported and only
        // that, so that WeChat's app can reach it.
        assertEquals(Context.RECEIVER_EXPORTED, refresh.flags and (Context.RECEIVER_EXPORTED or Context.RECEIVER_NOT_EXPORTED))
        // An intent that WeChat did not send carries no answer.
        assertFalse(service.handleIntent(Intent(), object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq) {}
            override fun onResp(resp: BaseResp) {}
        }))
    }

    /**
     * A fake AliPayClient whose callback and suspend forms both answer at once with the same
     * result.
     */
    private class AnsweringPayer(private val status: String?) : AliPayClient {
        override val version = "test"

        override fun pay(orderInfo: String, returnKeyValue: Boolean, output: ResultCallback<in PayResult>) =
            output.invoke(answer())

        override suspend fun pay(orderInfo: String, returnKeyValue: Boolean) = answer()

        private fun answer() = PayResult(status?.let { mapOf("resultStatus" to it) })
    }
}
