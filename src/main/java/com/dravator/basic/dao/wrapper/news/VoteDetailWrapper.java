/*
 * Fetches a vote's detail and, in a separate call with no parameters, a timestamp, each to its own
 * View handler. destroy is the Presenter's third call.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface VoteDetailWrapper {
    interface View extends BaseView<Presenter> {
        void handleVoteDetailResult(VoteDetailResult result);

        void handleVoteTimeStamp(TimeStampResult result);
    }

    interface Presenter {
        void requestVoteDetailResult(VoteDetailParams params);

        void requestVoteTimeStamp();

        void destroy();
    }
}
