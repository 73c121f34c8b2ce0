/*
 * Fetches every content item of one channel, as selected by GetChannelAllContentsParams, and
 * passes the NewsContentResult to a single View handler. destroy is the Presenter's other call.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.BaseView;

public interface SearchNewsFragmentWrapper {
    interface View extends BaseView<Presenter> {
        void handleChannelAllContentsResult(NewsContentResult result);
    }

    interface Presenter {
        void requestChannelAllContents(GetChannelAllContentsParams params);

        void destroy();
    }
}
