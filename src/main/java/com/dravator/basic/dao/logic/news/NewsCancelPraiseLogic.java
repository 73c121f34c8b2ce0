package com.dravator.basic.dao.logic.news;

/** The error tag of a failed cancel of a news praise. */
public final class NewsCancelPraiseLogic {
    private NewsCancelPraiseLogic() {
    }
}
