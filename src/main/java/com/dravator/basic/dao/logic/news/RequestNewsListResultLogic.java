package com.dravator.basic.dao.logic.news;

/** The error tag of a failed search of a channel's contents. */
public final class RequestNewsListResultLogic {
    private RequestNewsListResultLogic() {
    }
}
