package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import recycler.BaseRecyclerAdapter;

/**
 * A list page over LRecyclerView: createAdapter() gives the items' adapter, pull-down calls onRefresh(), the end of
 * the list onLoadMore() (unless isRefreshOnly()), a tapped item itemClick(); loadData() starts the page.
 */
public abstract class BaseLRecyclerViewFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener,
        View.OnClickListener {
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public BaseRecyclerAdapter adapter;
    public LRecyclerViewAdapter wrapperAdapter;
    public RecyclerView.ItemDecoration itemDecoration;
    public int page = 1;
    public int pageNum = 1;
    public int pageSize = 10;
    /** Set by a page whose initData() did its own list set-up. */
    public boolean initialized;

    public abstract BaseRecyclerAdapter createAdapter();

    public abstract void loadData();

    public abstract void onRefresh();

    /** The end of the list was reached: ask for the next page. */
    public void onLoadMore() {
        loadNextPage();
    }

    public void loadNextPage() {
        requestData();
    }

    public boolean isRefreshOnly() {
        return false;
    }

    /** The page's layout, with the recyclerView and emptyLayout. */
    public int getContentView() {
        return R.layout.fragment_base_lrecyclerview;
    }

    @Override
    public int getLayoutId() {
        return getContentView();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        emptyLayout = mRootView.findViewById(R.id.emptyLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        if (adapter == null) adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setOnRefreshListener(this::onRefresh);
        if (!isRefreshOnly()) {
            recyclerView.setOnLoadMoreListener(this::onLoadMore);
        }
        // a page whose view is made again (a pager's tab shown again) keeps its adapter and the items it has: no load asks for them again
        boolean kept = adapter.getItemCount() > 0;
        emptyLayout.setErrorType(kept ? EmptyLayout.HIDE_LAYOUT : EmptyLayout.NETWORK_LOADING);
        initData();
        if (!kept) loadData();
    }

    /** A page's own set-up of its list, before loadData(). */
    public void initData() {
    }

    /** Asks for the current page again. */
    public void requestData() {
        loadData();
    }

    /** A failed request: the error state (tap to retry) with the message. */
    public void handleError(int errorCode, String msg) {
        recyclerView.refreshComplete(pageSize);
        if (adapter.getItemCount() == 0) {
            if (!emptyLayout.hasOnClickListeners()) emptyLayout.setOnClickListener(this);
            emptyLayout.showError(EmptyLayout.NETWORK_ERROR, msg);
        } else {
            util.ToastUtils2.show(msg);
        }
    }

    /** The error state was tapped: load again. */
    @Override
    public void onClick(View v) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        onRefresh();
    }

    @Override
    public void itemClick(int position, Object item, View view) {
    }
}
