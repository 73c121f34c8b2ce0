package com.dravator.basic.dao.logic.news;

/** The error tag of a failed GetLiveImUserSign request. */
public final class GetLiveImUserSignLogic {
    private GetLiveImUserSignLogic() {
    }
}
