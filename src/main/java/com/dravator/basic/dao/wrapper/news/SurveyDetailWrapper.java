/*
 * Fetches a survey's detail and, in a separate call, a timestamp; each result has its own View
 * handler.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface SurveyDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleSurveyDetailResult(SurveyDetailResult result);

        void handleSurveyTimeStamp(TimeStampResult result);
    }

    interface Presenter {
        void requestSurveyDetailResult(SurveyDetailParams params);

        /**
         * The timestamp request takes no argument, so it is not tied to any one survey.
         */
        void requestSurveyTimeStamp();

        void destroy();
    }
}
