package net.dravator.pay.ali.core

/** Alipay's answer to payV2, a map of its result fields (null when there is none). */
class PayResult(val result: Map<String, String>?) {
    val resultStatus: String? get() = result?.get("resultStatus")
}
