package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import recycler.BaseRecyclerAdapter;

/**
 * A list page over LRecyclerView: createAdapter() gives the items' adapter, pull-down calls onRefresh(), the end of
 * the list onLoadMore() (unless isRefreshOnly()), a tapped item itemClick(); loadData() starts the page.
 */
public abstract class BaseLRecyclerViewFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public BaseRecyclerAdapter adapter;
    public LRecyclerViewAdapter wrapperAdapter;
    public int page = 1;
    public int pageNum = 1;
    public int pageSize = 10;

    public abstract BaseRecyclerAdapter createAdapter();

    public abstract void loadData();

    public abstract void onRefresh();

    public abstract void onLoadMore();

    public boolean isRefreshOnly() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_lrecyclerview;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        emptyLayout = mRootView.findViewById(R.id.emptyLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setOnRefreshListener(this::onRefresh);
        if (!isRefreshOnly()) {
            recyclerView.setOnLoadMoreListener(this::onLoadMore);
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData();
    }

    @Override
    public void itemClick(int position, Object item, View view) {
    }
}
