package search;

import android.os.Bundle;
import android.view.View;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.base.Refreshable;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;
import com.dravator.basic.main.search.fragment.SearchMainFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.EventBusHelper;
import helper.NewsJumpHelper;
import recycler.BaseRecyclerAdapter;

/**
 * A search's news results in one channel (or, for the overview tab, in every channel), page by page; its search's date
 * filter (SearchEvent) searches again within its dates; a tapped item opens the article. Also a home channel's list,
 * which the home page's pull asks again.
 */
public class SearchNewsFragment extends BaseLRecyclerViewFragment implements SearchNewsFragmentWrapper.View, Refreshable {
    public SearchNewsFragmentWrapper.Presenter presenter;
    public String channelId;
    public String searchKey;
    public SearchEvent searchEvent;

    public static SearchNewsFragment newInstance(ChannelBean channel, String searchKey, SearchEvent event) {
        return create(channel.getId(), searchKey, event);
    }

    /** The overview tab: every channel's results. */
    public static SearchNewsFragment newOverviewInstance(String channelId, String searchKey, SearchEvent event) {
        return create(null, searchKey, event);
    }

    private static SearchNewsFragment create(String channelId, String searchKey, SearchEvent event) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("search_key", searchKey);
        args.putSerializable("search_event", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new adapter.NewsTitleAdapter(mContext);
    }

    @Override
    public void loadData() {
        if (presenter == null) presenter = new SearchNewsFragmentPresenter(mContext, this);
        channelId = getArguments().getString("channelId");
        searchKey = getArguments().getString("search_key");
        searchEvent = pickedDates();
        request();
    }

    /** A search's dates, wherever they were picked (a home channel's list: those it was made with). */
    private SearchEvent pickedDates() {
        return getParentFragment() instanceof SearchMainFragment ? ((SearchMainFragment) getParentFragment()).searchEvent
                : (SearchEvent) getArguments().getSerializable("search_event");
    }

    /**
     * Each time the view is made: onDestroy unregisters, and a page shown again keeps its items without loadData; those
     * are asked again when its search's dates were picked while it had no view.
     */
    @Override
    public void initData() {
        if (!EventBusHelper.getDefault().isRegistered(this)) EventBusHelper.getDefault().register(this);
        SearchEvent picked = pickedDates();
        if (adapter.getItemCount() > 0 && picked != searchEvent) onSearchDates(picked);
    }

    private void request() {
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        params.setChannelId(channelId);
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setKeyword(searchKey);
        if (searchEvent != null) {
            params.setStartDate(searchEvent.getStartDate());
            params.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestChannelAllContents(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchDates(SearchEvent event) {
        if (!(getParentFragment() instanceof SearchMainFragment)) return; // a home channel's list is no search's
        searchEvent = event;
        adapter.setData(true, null); // items of other dates go: a page left before its answer asks again when shown
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        onRefresh();
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        recyclerView.setNoMore(false);
        request();
    }

    @Override
    public void onLoadMore() {
        pageNum = adapter.getItemCount() / pageSize + 1; // the page after those held: an answer dropped with the page is asked again
        request();
    }

    @Override
    public void handleChannelAllContentsResult(NewsContentResult result) {
        recyclerView.refreshComplete(pageSize);
        adapter.setData(pageNum == 1, result.getList());
        recyclerView.setNoMore(pageNum >= result.getPages());
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? 9 : 4);
    }

    @Override
    public void handleError(boolean networkError, String errorType, int errorCode, String msg) {
        handleError(errorCode, msg);
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        NewsJumpHelper.openNews(mContext, (NewsItemBean) item);
    }

    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getDefault().unregister(this);
        if (presenter != null) presenter.destroy();
        super.onDestroy();
    }
}
