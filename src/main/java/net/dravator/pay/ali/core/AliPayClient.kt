/*
 * Offers two ways to pay: one reports through a callback, the other suspends, and in the
 * suspending one returnKeyValue defaults to true.
 */
package net.dravator.pay.ali.core

import callback.ResultCallback

/** Pays an order string with Alipay. */
interface AliPayClient {
    val version: String

    fun pay(orderInfo: String, returnKeyValue: Boolean, output: ResultCallback<in PayResult>)

    suspend fun pay(orderInfo: String, returnKeyValue: Boolean = true): PayResult
}
