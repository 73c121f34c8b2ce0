/*
 * Builds a paged RecyclerView page inside BaseFragment's root view. initWidget runs initView, sets
 * isViewCreated and then calls initData. initView looks its four views up by id in mRootView, so a
 * layout from an overridden getLayoutId must keep those ids. The refresh layout's listeners lead
 * to onRefresh and, through loadMore, to onLoadMore. Both only change pageNum and isRefresh, so
 * subclasses fetch in their overrides and use statusView to switch between the content and the
 * no-data message.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A paged list page over SmartRefreshLayout: the layout holds "refreshLayout" around "recyclerView", and the
 * "emptyView" with its "statusView" (fragment_base_smart_refresh unless getLayoutId() gives another). createAdapter()
 * gives the list's adapter; pull-down calls onRefresh() (page 1), the end of the list loadMore() and so onLoadMore()
 * (the next page). Its route's fields are injected.
 */
public abstract class BaseSmartRefreshFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public EmptyLayout statusView;
    public RecyclerView.Adapter<?> baseAdapter;
    /**
     * onRefresh sets this back to 1 and each onLoadMore adds one, so a refresh followed by one
     * load-more gives 2.
     */
    public int pageNum = 1;
    public boolean isRefresh = true;
    /**
     * This turns true only after initView returns, so code that checks it knows the views and the
     * adapter exist.
     */
    public boolean isViewCreated;

    public abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_smart_refresh;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return createItemDecoration();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        initView();
        isViewCreated = true;
        initData();
    }

    public void initView() {
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        emptyView = mRootView.findViewById(R.id.emptyView);
        statusView = mRootView.findViewById(R.id.statusView);
        recyclerView.setLayoutManager(getLayoutManager());
        // getItemDecoration is called twice, once for the null check and once for the decoration
        // that is added, so it should give the same answer both times.
        if (getItemDecoration() != null) recyclerView.addItemDecoration(getItemDecoration());
        baseAdapter = createAdapter();
        recyclerView.setAdapter(baseAdapter);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
    }

    public void initData() {
    }

    public void onRefresh() {
        pageNum = 1;
        isRefresh = true;
        // Clearing the no-more-data flag lets load-more work again after the last page was
        // reached.
        refreshLayout.setNoMoreData(false);
    }

    /**
     * The refresh layout's load-more goes through here to onLoadMore, which is the method
     * subclasses override.
     */
    public void loadMore() {
        onLoadMore();
    }

    public void onLoadMore() {
        pageNum++;
        isRefresh = false;
    }

    public void hideEmptyLayout() {
        statusView.showContent();
    }

    /**
     * Shows the NODATA state with the given text in place of the list; hideEmptyLayout goes back
     * to the content.
     */
    public void showEmptyMessage(String message) {
        statusView.showError(EmptyLayout.NODATA, message);
    }
}
