/*
 * Shows a paged two-column grid of short video items matching a search key within one channel.
 * loadData reads the arguments and starts getData, which sends the channel, page number, page
 * size, keyword, theme color, title-search flag and any date range to the presenter; its answer
 * arrives in handleChannelAllContentsResult, which fills the adapter and sets the end-of-list
 * state. Pull to refresh restarts at page 1, and loading more derives the next page from the item
 * count. A cell scrolled off screen releases a video still playing in it, unless fullscreen
 * playback is active.
 */
package com.dravator.basic.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bi.SpHelper;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;
import com.dravator.basic.main.R;

import recycler.BaseRecyclerAdapter;
import adapter.NewsShortVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import ok.AppAgentUtils;
import ok.AppModeChecker;

import qj.VideoPlayerManager;

import helper.NewsJumpHelper;

/**
 * 视频Fragment
 */
public class SearchNewsShortVideoFragment extends BaseLRecyclerViewFragment implements SearchNewsFragmentWrapper.View {

    /**
     * Built by getData when null, replaced by setPresenter, and destroyed and cleared in
     * onDestroy.
     */
    public SearchNewsFragmentWrapper.Presenter searchPresenter;

    /**
     * Holds only the latest nonempty page: each such result clears it before adding, while the
     * adapter is given the page separately.
     */
    public final List<NewsItemBean> newsList = new ArrayList<>();
    public String channelId;
    public String channelAlias;
    public String searchKey;
    public SearchEvent searchEvent;

    public static SearchNewsShortVideoFragment newInstance(String channelId, String channelAlias, String searchKey, SearchEvent event) {
        SearchNewsShortVideoFragment fragment = new SearchNewsShortVideoFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("channel_alias", channelAlias);
        args.putString("search_key", searchKey);
        args.putSerializable("search_event", event);
        fragment.setArguments(args);
        return fragment;
    }


    public static SearchNewsShortVideoFragment newInstance(String channelId, String jsonPath, int channelType, SearchEvent event) {
        SearchNewsShortVideoFragment fragment = new SearchNewsShortVideoFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("json_path", jsonPath);
        args.putInt("channel_type", channelType);
        args.putSerializable("search_event", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Returns the existing adapter when there is one, so repeated calls yield a single
        // instance.
        if (adapter == null) {
            adapter = new NewsShortVideoAdapter(mContext);
        }
        return adapter;
    }

    @Override
    public void requestData() {
        getData();
    }

    @Override
    public void handleChannelAllContentsResult(NewsContentResult newsContenResult) {
        // Every answer sets the empty layout to type 4 and stops the refresh spinner before its
        // data is examined.
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize);

        final int pager = newsContenResult.getTotal() / pageSize;
        final int total = newsContenResult.getTotal();
        final List<NewsItemBean> data = newsContenResult.getList();
        // A nonempty page goes to the adapter with a flag that is true only for page 1, and no
        // more pages are offered once pageNum equals the result's page count.
        if (data != null && newsContenResult.getList().size() > 0) {
            newsList.clear();
            newsList.addAll(newsContenResult.getList());
            adapter.setData(pageNum == 1, newsContenResult.getList());
            recyclerView.setNoMore(!(pageNum != newsContenResult.getPages()));
        } else {
            // An empty answer shows error type 17 only when the grid has no items and no headers;
            // with items present, an empty page 1 just marks the end of the list.
            if (adapter.getItemCount() == 0 && wrapperAdapter.getHeaderViewsCount() <= 0) {
                emptyLayout.setErrorType(17);
            } else {
                if (pageNum == 1) {
                    recyclerView.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void handleError(boolean isFromCache, String tag, int errorCode, String errorMsg) {
        // Errors are passed on only when their tag matches the news list logic class name,
        // ignoring case; other tags are dropped.
        if (RequestNewsListResultLogic.class.getName().equalsIgnoreCase(tag)) {
            super.handleError(errorCode, errorMsg);
        }
    }

    @Override
    public void initData() {
        // Two items per row; the light-background mode also gives the list a fixed background
        // color.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (AppModeChecker.isLightBackground()) {
            recyclerView.setBackgroundResource(R.color.color_f6f5f5);
        }
        if (adapter == null) {
            adapter = createAdapter();
        }
        adapter.setOnItemClickListener(this);
        // The header count checked in handleChannelAllContentsResult comes from this wrapper.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(AppAgentUtils.getItemDecoration());

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(com.dravator.basic.core.R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(com.dravator.basic.core.R.string.list_footer_loading), getString(com.dravator.basic.core.R.string.list_footer_end), getString(com.dravator.basic.core.R.string.list_footer_network_error));
        recyclerView.setOnLoadMoreListener(this::loadMore);
        recyclerView.setOnRefreshListener(this::refreshData);
        emptyLayout.setOnLayoutClickListener(this);

        // initialized is set only after the layout manager, adapters and listeners are in place.
        initialized = true;

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A leaving cell's player is released only if it is not itself fullscreen, no
                // fullscreen playback runs in the activity, and it is still playing.
                XYVideoPlayer videoView = view.findViewById(com.dravator.basic.core.R.id.video_view);
                if (videoView != null && !videoView.isIfCurrentIsFullscreen()) {
                    if (VideoPlayerManager.isFullScreenPlaying(activity)) {
                        return;
                    }
                    if (videoView.isInPlayingState()) {
                        VideoPlayerManager.release();
                    }
                }
            }
        });

    }

    @Override
    public void itemClick(int position, Object item, View viewItem) {
        // Hands the whole item list and the tapped position to the short video player, with this
        // fragment's channel id and alias.
        NewsJumpHelper.openShortVideo((ArrayList<NewsItemBean>) adapter.getItems(), position, channelId, channelAlias);
    }

    private void refreshData() {
        onRefresh();
    }

    private void loadMore() {
        // With a page size of 10, 25 held items give 25 / 10 + 1 = page 3.
        pageNum = adapter.getItemCount() / pageSize + 1; // the page after those held: an answer dropped with the page is asked again
        requestData();
    }

    @Override
    public void loadData() {
        // The arguments are read here, not in initData; a missing key reads as null, and a null
        // searchEvent means no date range.
        channelId = getArguments().getString("channelId");
        channelAlias = getArguments().getString("channel_alias");
        searchKey = getArguments().getString("search_key");
        searchEvent = (SearchEvent) getArguments().getSerializable("search_event");

        emptyLayout.setErrorType(2);
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the video player consumed the press.
        if (VideoPlayerManager.onBackPressed(mContext)) {
            return true;
        }
        return false;
    }

    private void getData() {
        // Created lazily, unless setPresenter already supplied one: onDestroy drops it, and a page shown again keeps
        // its items without a loadData.
        if (searchPresenter == null) {
            searchPresenter = new SearchNewsFragmentPresenter(mContext, this);
        }
        GetChannelAllContentsParams getChannelAllContentsParams = new GetChannelAllContentsParams();
        getChannelAllContentsParams.setChannelId(channelId);
        // pageNum is whatever onRefresh, loadMore or the base class set before this call.
        getChannelAllContentsParams.setPageNum(pageNum);
        getChannelAllContentsParams.setPageSize(pageSize);
        getChannelAllContentsParams.setKeyword(searchKey);
        getChannelAllContentsParams.setColor(AppThemeInstance.getInstance().getThemeColorValue());
        // Search type 1 when the stored title-search preference is on, 0 otherwise.
        getChannelAllContentsParams.setSearchType(SpHelper.getBoolean(mContext, "KEY_IS_TITLE_SEARCH") ? 1 : 0);
        /*设置日期*/
        if (searchEvent != null) {
            getChannelAllContentsParams.setStartDate(searchEvent.getStartDate());
            getChannelAllContentsParams.setEndDate(searchEvent.getEndDate());
        }
        searchPresenter.requestChannelAllContents(getChannelAllContentsParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment destroyed before getData ever ran or after setPresenter
        // passed null.
        if (searchPresenter != null) {
            searchPresenter.destroy();
            searchPresenter = null;
        }
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and re-enables loading more before fetching, so the answer reaches the
        // adapter with the page-1 flag set.
        pageNum = 1;
        recyclerView.setNoMore(false);
        getData();
    }

    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter presenter) {
        // getData uses this presenter and builds its own only while the field is null.
        searchPresenter = presenter;
    }
}
