package com.dravator.basic.dao.logic.news;

/** The error tag of a failed news praise. */
public final class NewsAddPraiseLogic {
    private NewsAddPraiseLogic() {
    }
}
