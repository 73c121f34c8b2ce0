/*
 * Loads a channel list into the main news screen, and the home page's three content blocks, each
 * named by an alias string, in one request.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.BaseView;

public interface MainNewsFragmentWrapper {
    interface View extends BaseView<Presenter> {
        void handleChannelResult(ChannelListResult result);

        /** The home page's banner, channel header and below-carousel entries (the home pages take it). */
        default void handleHomeResult(MainNewsFragmentPresenter.HomeMergeData data) {
        }
    }

    interface Presenter {
        void requestChannels(ChannelListParams params);

        /**
         * The three aliases go in one call, and their results reach the view as one HomeMergeData
         * rather than as three separate calls.
         */
        void requestHomeData(String bannerAlias, String headerAlias, String belowCarouselAlias);

        void destroy();
    }
}
