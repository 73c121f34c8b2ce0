/*
 * Handles the answer to a follow or unfollow request for one media id. Any emitted response
 * updates the local follow table and then tells the page the new state. Errors are ignored, so on
 * failure the page gets no reply.
 */
package com.dravator.basic.core.js

import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.events.AddIntegralEvent
import com.dravator.basic.dao.model.others.jsbridge.XhJsSubscribeBean
import com.dravator.basic.dao.model.response.user.MediaFollowData
import io.reactivex.Observer
import net.dravator.jssdk.JsCallback2
import event.EventBusHelper
import io.reactivex.disposables.Disposable

class SubscribeObserver(
    private val subscribed: Boolean,
    private val callback: XhJsCallback2,
    private val mediaId: String,
    private val jsCallback: JsCallback2
) : Observer<CommonResponse> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonResponse) {
        if (subscribed) {
            AppDataBase.getInstance(XhJsCallback2.getContext(callback)).mediaFollowDao()
                .insert(MediaFollowData(mediaId))
            // Only a follow posts an AddIntegralEvent, with 0 and 100 as its extra arguments.
            EventBusHelper.getDefault().post(
                AddIntegralEvent(
                    mediaId, 0, 100
                )
            )
        } else {
            AppDataBase.getInstance(XhJsCallback2.getContext(callback)).mediaFollowDao()
                .deleteById(mediaId)
        }
        // The page sees 1 after a follow and 0 after an unfollow.
        val bean = XhJsSubscribeBean(if (subscribed) 1 else 0)
        XhJsCallback2.getFragment(callback).evaluateJavascript(
            jsCallback.getCallbackJsAction(
                bean
            )
        )
    }

    override fun onError(e: Throwable) {
    }

}
