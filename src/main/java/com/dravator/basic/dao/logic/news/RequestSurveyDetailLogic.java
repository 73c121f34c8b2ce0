package com.dravator.basic.dao.logic.news;

/** The error tag of a failed survey detail request. */
public final class RequestSurveyDetailLogic {
    private RequestSurveyDetailLogic() {
    }
}
