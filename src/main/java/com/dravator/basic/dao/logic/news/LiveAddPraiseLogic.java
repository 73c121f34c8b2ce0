package com.dravator.basic.dao.logic.news;

/** The error tag of a failed LiveAddPraise request. */
public final class LiveAddPraiseLogic {
    private LiveAddPraiseLogic() {
    }
}
