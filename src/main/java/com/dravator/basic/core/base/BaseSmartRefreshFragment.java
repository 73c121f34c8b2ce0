package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import event.EventBusHelper;

/**
 * A paged list page over SmartRefreshLayout: the layout holds "refreshLayout" around "recyclerView", and the
 * "emptyView" with its "statusView". createAdapter() gives the list's adapter; pull-down calls onRefresh() (page 1),
 * the end of the list loadMore() (the next page). Its route's fields are injected; it receives the app's events while it
 * exists.
 */
public abstract class BaseSmartRefreshFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public EmptyLayout statusView;
    public RecyclerView.Adapter<?> baseAdapter;
    public int pageNum = 1;

    public abstract RecyclerView.Adapter<?> createAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        initView();
        initData();
    }

    public void initView() {
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        emptyView = mRootView.findViewById(R.id.emptyView);
        statusView = mRootView.findViewById(R.id.statusView);
        recyclerView.setLayoutManager(getLayoutManager());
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
        refreshLayout.setNoMoreData(false);
    }

    public void loadMore() {
        pageNum++;
    }
}
