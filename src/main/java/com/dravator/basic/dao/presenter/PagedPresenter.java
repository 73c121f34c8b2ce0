package com.dravator.basic.dao.presenter;

import android.content.Context;

import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.wrapper.BaseView;
import com.dravator.basic.dao.wrapper.PagedView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** A list's paging: refresh() asks for page 1, loadMore() for the page after the last one that arrived. */
public abstract class PagedPresenter<V extends BaseView & PagedView<T>, T> extends BasePresenter<V> {
    public static final int PAGE_SIZE = 10;
    private int pageNum = 1;

    protected PagedPresenter(Context context, V view) {
        super(context, view);
    }

    /** The call for one page; body holds pageNum and pageSize. */
    protected abstract Observable<PageResult<T>> page(Map<String, Object> body);

    private Observable<PageResult<T>> page(int pageNum) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", pageNum);
        body.put("pageSize", PAGE_SIZE);
        return page(body);
    }

    public void refresh() {
        request(page(1), result -> {
            pageNum = 1;
            mView.handleRefreshList(result.getList());
        });
    }

    public void loadMore() {
        request(page(pageNum + 1), result -> {
            pageNum++;
            mView.handleLoadMoreList(result.getList());
        });
    }
}
