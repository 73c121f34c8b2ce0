package com.dravator.basic.dao.logic.news;

/** The error tag of a failed GetLiveImAddr request. */
public final class GetLiveImAddrLogic {
    private GetLiveImAddrLogic() {
    }
}
