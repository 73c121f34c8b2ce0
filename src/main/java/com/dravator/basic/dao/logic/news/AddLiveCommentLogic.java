package com.dravator.basic.dao.logic.news;

/** The error tag of a failed AddLiveComment request. */
public final class AddLiveCommentLogic {
    private AddLiveCommentLogic() {
    }
}
