package net.dravator.pay.ali

import android.app.Activity
import net.dravator.pay.ali.core.AliPayClient

/** Holds the Alipay payer factory that the provider's init registers; pay makes its payer with it. */
object AliPayProvider {
    private var factory: ((Activity?) -> AliPayClient)? = null

    fun register(factory: (Activity?) -> AliPayClient) {
        this.factory = factory
    }

    fun isAvailable(): Boolean = factory != null

    fun create(activity: Activity?): AliPayClient = factory!!.invoke(activity)
}
