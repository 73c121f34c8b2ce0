package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import recycler.BaseRecyclerAdapter;

/** A paged list in a pull-to-refresh layout: a refresh loads page 1 again, load-more the next page. */
public abstract class BaseSmartRefreshFragment extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public int pageNum = 1;
    public boolean isRefresh = true;
    public boolean isViewCreated;

    public abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract BaseRecyclerAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBaseRecyclerViewBinding binding = FragmentBaseRecyclerViewBinding.inflate(inflater, container, false);
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        emptyLayout = binding.emptyLayout;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(createAdapter());
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
        isViewCreated = true;
        initData();
    }

    public void initData() {
    }

    public void onRefresh() {
        pageNum = 1;
        isRefresh = true;
    }

    public void onLoadMore() {
        pageNum++;
        isRefresh = false;
    }

    public void hideEmptyLayout() {
        emptyLayout.showContent();
    }

    public void showEmptyMessage(String message) {
        emptyLayout.showError(EmptyLayout.NODATA, message);
    }
}
