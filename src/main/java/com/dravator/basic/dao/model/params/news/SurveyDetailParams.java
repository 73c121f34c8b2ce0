package com.dravator.basic.dao.model.params.news;

/** Asks for one survey's detail. */
public class SurveyDetailParams {
    private String surveyId;

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }
}
