/*
 * Shows a paged, pull-to-refresh list of news. loadData builds SubscribeNewsParams from the
 * arguments and from the base class's pageNum and pageSize, and hands them to the presenter.
 * Results come back through handleSubscribeNewsList, which updates the adapter and sets the
 * no-more and empty states. The presenter is created on the first load and destroyed with the
 * fragment.
 */
package com.dravator.basic.subscribe.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.model.params.subscribe.SubscribeNewsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.subscribe.SubscribeNewsPresenter;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeNewsWrapper;

import helper.NewsJumpHelper;
import recycler.BaseRecyclerAdapter;

/**
 * The subscribed media's news, page by page: type 1 the media the user follows, type 2 all media (the search tab
 * passes its searchKey); a tapped item opens the article.
 */
@Route(path = "/subscribe/fragment/SubscribeNewsFragment")
public class SubscribeNewsFragment extends BaseLRecyclerViewFragment implements SubscribeNewsWrapper.View {
    public SubscribeNewsWrapper.Presenter presenter;

    /**
     * Extras are copied first, so the four named keys overwrite any entries of the same name in
     * extras.
     */
    public static SubscribeNewsFragment getNewInstance(int subscribeType, String searchKey, int type, boolean refreshable, Bundle extras) {
        Bundle args = new Bundle();
        if (extras != null) args.putAll(extras);
        args.putInt("subscribeType", subscribeType);
        args.putString("searchKey", searchKey);
        args.putInt("type", type);
        args.putBoolean("refreshable", refreshable);
        SubscribeNewsFragment fragment = new SubscribeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new adapter.NewsTitleAdapter(mContext);
    }

    @Override
    public void initData() {
        // Pull-to-refresh stays on unless the arguments set refreshable to false.
        recyclerView.setPullRefreshEnabled(getArguments().getBoolean("refreshable", true));
    }

    @Override
    public void loadData() {
        // Created on the first load only if setPresenter has not already supplied one.
        if (presenter == null) presenter = new SubscribeNewsPresenter(mContext, this);
        SubscribeNewsParams params = new SubscribeNewsParams();
        params.type = getArguments().getInt("type", 2);
        params.keyword = getArguments().getString("searchKey");
        params.pageNum = pageNum;
        params.pageSize = pageSize;
        presenter.requestSubscribeNewsList(params);
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and clears the no-more flag, so load-more works again after the list
        // had reached its end.
        pageNum = 1;
        recyclerView.setNoMore(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // With pageSize 10 and 20 items held, this gives 20 / 10 + 1 = 3. If page 3 failed, no
        // items were added, so the next call computes 3 again.
        pageNum = adapter.getItemCount() / pageSize + 1; // the page after those held: one that did not arrive is asked again
        loadData();
    }

    @Override
    public void handleSubscribeNewsList(NewsContentResult result) {
        recyclerView.refreshComplete(pageSize);
        adapter.setData(pageNum == 1, result.getList());
        // With 3 pages in all, loading page 3 turns load-more off.
        recyclerView.setNoMore(pageNum >= result.getPages());
        // The empty view shows only when the adapter holds no items after the update.
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void handleError(boolean networkError, String errorType, int errorCode, String msg) {
        // Only the code and the message reach the base class's handleError; the network flag and
        // the error type are dropped.
        handleError(errorCode, msg);
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        NewsJumpHelper.openNews(mContext, (NewsItemBean) item);
    }

    @Override
    public void setPresenter(SubscribeNewsWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Destroys the presenter, if one was made, before the base class tears down.
        if (presenter != null) presenter.destroy();
        super.onDestroy();
    }
}
