package com.dravator.basic.dao.logic.subscribe;

/** The error tag of a live list request. */
public final class SearchLiveTypeLogic {
    private SearchLiveTypeLogic() {
    }
}
