package com.dravator.basic.dao.wrapper;

import java.util.ArrayList;

/** A list screen that a PagedPresenter answers: the first page, then each next one. */
public interface PagedView<T> {
    void handleRefreshList(ArrayList<T> list);

    void handleLoadMoreList(ArrayList<T> list);
}
