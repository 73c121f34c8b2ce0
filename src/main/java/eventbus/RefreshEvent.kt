package eventbus

/** Posted on BroadcastEventBus when a check-in task is finished: the completed list loads again. */
class RefreshEvent
