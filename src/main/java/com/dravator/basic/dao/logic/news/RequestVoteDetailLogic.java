package com.dravator.basic.dao.logic.news;

/** The error tag of a failed vote detail request. */
public final class RequestVoteDetailLogic {
    private RequestVoteDetailLogic() {
    }
}
