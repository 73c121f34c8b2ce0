package com.dravator.basic.dao.logic.news;

/** The error tag of a failed RequestNewsDetail request. */
public final class RequestNewsDetailLogic {
    private RequestNewsDetailLogic() {
    }
}
