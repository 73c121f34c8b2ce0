package com.dravator.basic.dao.model.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** App-wide events: every collector of [events] gets each posted event. */
object BroadcastEventBus {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = flow

    fun postEvent(event: Any) {
        flow.tryEmit(event)
    }
}
