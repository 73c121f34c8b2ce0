/*
 * Adapts an Rx login-exchange stream to one callback: each emitted response is passed through,
 * while an error is printed and reported as null, so the callback must accept null.
 */
package com.dravator.basic.core.js

import com.dravator.basic.dao.model.others.O2OLoginExchangeResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginExchangeObserver(
    private val callback: (O2OLoginExchangeResponse?) -> Unit
) :
    Observer<O2OLoginExchangeResponse> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: O2OLoginExchangeResponse) {
        callback.invoke(t)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        callback.invoke(null)
    }

}
