/*
 * Wraps Alipay's PayTask so its blocking payV2 call runs on the IO dispatcher, either in an
 * activity-bound scope with a callback or as a suspend call; both produce a PayResult.
 */
package net.dravator.pay.ali.core

import android.app.Activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import callback.ResultCallback

import com.alipay.sdk.app.PayTask

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliPayer(private val activity: Activity) : AliPayClient {

    // Bound to the activity's lifecycle when possible, otherwise a standalone main-thread scope
    private val scope by lazy {
        when (activity) {
            is LifecycleOwner -> activity.lifecycleScope
            else -> CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        }
    }
    private val payTask by lazy { PayTask(activity) }
    /**
     * Reading version in the initializer creates the lazy PayTask as soon as AliPayer is
     * constructed.
     */
    override val version: String = payTask.version

    override fun pay(orderInfo: String, returnKeyValue: Boolean, output: ResultCallback<in PayResult>) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                payTask.payV2(orderInfo, returnKeyValue)
            }
            // The scope uses the main dispatcher, so the callback runs on the main thread after
            // the IO work finishes.
            output.invoke(PayResult(result))
        }.invokeOnCompletion {
            // A cancelled payment still reports an empty result
            if (it is CancellationException) {
                output.invoke(PayResult(null))
            }
        }
    }

    /**
     * Unlike the callback form, cancellation here propagates to the caller instead of producing an
     * empty result.
     */
    override suspend fun pay(orderInfo: String, returnKeyValue: Boolean): PayResult {
        val result = withContext(Dispatchers.IO) {
            payTask.payV2(orderInfo, returnKeyValue)
        }
        return PayResult(result)
    }
}
