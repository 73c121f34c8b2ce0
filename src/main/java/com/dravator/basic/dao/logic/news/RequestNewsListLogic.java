package com.dravator.basic.dao.logic.news;

/** The error tag of a failed news list request. */
public final class RequestNewsListLogic {
    private RequestNewsListLogic() {
    }
}
