package com.dravator.basic.dao.logic.subscribe;

/** The error tag of a live's push-URL request. */
public final class RequestPushUrlLogic {
    private RequestPushUrlLogic() {
    }
}
