/*
 * Loads channel data for the home and search screens. requestChannels fetches one channel list,
 * while requestHomeData starts three calls together and joins them with Observable.zip into a
 * HomeMergeData. The merged answer always carries status 200, so it passes request's check even
 * when some parts failed, and a failed part arrives as null. If any of the three calls throws, zip
 * fails as a whole and the view gets one network error.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.api.MainApi;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

import io.reactivex.Observable;

/** The home and search pages' channels. */
public class MainNewsFragmentPresenter extends BasePresenter<MainNewsFragmentWrapper.View> implements MainNewsFragmentWrapper.Presenter {
    public MainNewsFragmentPresenter(Context context, MainNewsFragmentWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestChannels(ChannelListParams params) {
        request(api(MainApi.class).channelList(params), mView::handleChannelResult);
    }

    /** The home page's three parts in one answer: the banner's and the below-carousel channel's items, the header channel's channels. */
    @Override
    public void requestHomeData(String bannerAlias, String headerAlias, String belowCarouselAlias) {
        ChannelListParams header = new ChannelListParams();
        header.setPid(headerAlias);
        // zip waits for all three answers and emits once, handing them to HomeMergeData's
        // constructor in banner, header, below-carousel order.
        request(Observable.zip(contents(bannerAlias), api(MainApi.class).channelList(header), contents(belowCarouselAlias),
                HomeMergeData::new), mView::handleHomeResult);
    }

    private Observable<NewsContentResult> contents(String alias) {
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        params.setChannelId(alias);
        // Every home part asks for page 1 with 10 items and an empty keyword.
        params.setKeyword("");
        params.setPageNum(1);
        params.setPageSize(10);
        return api(MainApi.class).channelAllContents(params);
    }

    /** The three answers of requestHomeData; a part that failed is null. */
    public static class HomeMergeData extends CommonResponse {
        private final NewsContentResult bannerResult;
        private final ChannelListResult channelHeaderResult;
        private final NewsContentResult belowCarouselResult;

        HomeMergeData(NewsContentResult banner, ChannelListResult header, NewsContentResult belowCarousel) {
            // Status is set to 200 here so that request passes the merge to the view. For example,
            // with banner 200, header 500 and below-carousel 200, the view gets both content
            // results and a null header.
            status = 200;
            bannerResult = banner.status == 200 ? banner : null;
            channelHeaderResult = header.status == 200 ? header : null;
            belowCarouselResult = belowCarousel.status == 200 ? belowCarousel : null;
        }

        public NewsContentResult getBannerResult() {
            return bannerResult;
        }

        public ChannelListResult getChannelHeaderResult() {
            return channelHeaderResult;
        }

        public NewsContentResult getBelowCarouselResult() {
            return belowCarouselResult;
        }
    }
}
