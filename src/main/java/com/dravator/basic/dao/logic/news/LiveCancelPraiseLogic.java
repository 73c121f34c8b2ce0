package com.dravator.basic.dao.logic.news;

/** The error tag of a failed LiveCancelPraise request. */
public final class LiveCancelPraiseLogic {
    private LiveCancelPraiseLogic() {
    }
}
