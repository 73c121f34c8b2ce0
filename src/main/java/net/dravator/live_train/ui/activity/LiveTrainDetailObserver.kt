/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each change to it. Equality and
 * hash are based on the wrapped function, so two adapters around the same function compare equal
 * and hash alike.
 */
package net.dravator.live_train.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveTrainDetailObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * [Observer.onChanged] is forwarded to the wrapped function.
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Only equal to another object that is both an Observer and a FunctionAdapter and wraps an
     * equal function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
