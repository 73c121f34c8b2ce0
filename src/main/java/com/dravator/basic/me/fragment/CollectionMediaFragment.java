/*
 * Lists the user's collected media items page by page, with deletion, as the view for
 * CollectionMediaPresenter. Control follows the same path as in CollectionFragment. initData wires
 * the delete callback and the presenter, and refresh and loadMore feed handleRefreshList and
 * handleLoadMoreList. Deletes come back through handleDeleteSuccess with the removed id, and after
 * a refresh or a delete MyCollectActivity learns whether items remain. Unlike that fragment, this
 * one releases the presenter in onDestroy, after the base class's teardown.
 */
package com.dravator.basic.me.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.model.response.user.CollectionMediaBean;
import com.dravator.basic.dao.presenter.user.CollectionMediaPresenter;
import com.dravator.basic.dao.wrapper.user.CollectionMediaWrapper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.activity.MyCollectActivity;

import adapter.CollectionMediaAdapter;

import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;

import helper.NewsJumpHelper;

@Route(path = "/me/activity/CollectionMediaFragment")
public class CollectionMediaFragment extends BaseLRecyclerViewFragment implements CollectionMediaWrapper.View {
    public CollectionMediaPresenter presenter;

    /**
     * A plain factory with no arguments; it sets nothing beyond what the constructor does.
     */
    public static CollectionMediaFragment newInstance() {
        return new CollectionMediaFragment();
    }

    /**
     * True only when the adapter exists and holds at least one row.
     */
    public boolean hasData() {
        return adapter != null && adapter.getDataList().size() > 0;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Relies on a presenter from initData or setPresenter; if there is none, this throws
     * NullPointerException.
     */
    @Override
    public void loadData() {
        presenter.refresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CollectionMediaAdapter(getActivity());
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void loadNextPage() {
        presenter.loadMore();
    }

    @Override
    public void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        emptyLayout.setErrorType(2);
        // Removes the base class's default divider for this list.
        recyclerView.removeItemDecoration(itemDecoration);
        ((CollectionMediaAdapter) adapter).setOnDeleteListener(new CollectionMediaAdapter.OnDeleteListener() {
            @Override
            public void onDelete(CollectionMediaBean bean, int position) {
                if (presenter != null) {
                    // Sends both the collection id and the media id taken from getData().
                    // As in itemClick, the media id passed on is null when the bean carries no data.
                    presenter.deleteCollection(bean.getId(), bean.getData() != null ? bean.getData().getMediaId() : null);
                }
                // An empty list here gets type 14, the type used for an empty refresh, while a
                // list emptied in handleDeleteSuccess shows the no-collection message instead.
                if(adapter.getItemCount()==0){
                    emptyLayout.setErrorType(14);
                }
            }
        });
        presenter = new CollectionMediaPresenter(getActivity(), this);
        // Tapping the empty layout resets it to type 2 and reloads from the first page.
        emptyLayout.setOnLayoutClickListener(v -> {
            emptyLayout.setErrorType(2);
            presenter.refresh();
        });

    }

    public void handleEditState(boolean isEdit) {
        if (adapter != null) {
            ((CollectionMediaAdapter) adapter).setEditMode(isEdit);
        }
    }


    /**
     * Replaces all rows. A first page with fewer than pageSize items, say 5 of 20, turns off
     * loading more. The host activity must be MyCollectActivity for the cast to succeed.
     */
    @Override
    public void handleRefreshList(ArrayList<CollectionMediaBean> list) {
        adapter.updateData(true, list);
        recyclerView.refreshComplete(list.size());
        ((MyCollectActivity) getActivity()).changeState(adapter.getDataList().size() > 0, this);
        if (list.size() == 0) {
            emptyLayout.setErrorType(14);
        } else {
            emptyLayout.setErrorType(4);
            if (list.size() < pageSize) {
                recyclerView.setNoMore(true);
            }
        }
    }

    /**
     * Removes rows whose id equals the id the presenter reports, compared with TextUtils.equals;
     * the response body itself is not read. When the list ends up empty, the activity is told
     * there is no data and the no-collection message is shown.
     */
    @Override
    public void handleDeleteSuccess(CommonResponse response, String id) {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (TextUtils.equals(((CollectionMediaBean) adapter.getDataList().get(i)).getId(), id)) {
                adapter.getDataList().remove(i);
                adapter.notifyDataSetChanged();
            }
        }
        ((MyCollectActivity) getActivity()).changeState(adapter.getDataList().size() > 0, this);
        if (adapter.getDataList().size() == 0) {
            emptyLayout.showError(9, getString(R.string.m_string_no_collection));
        }
    }

    /**
     * Every failure, deletes included, goes only to the base handler; unlike CollectionFragment,
     * no toast is shown here.
     */
    @Override
    public void handleError(boolean isRefresh, String pageTag, int errorCode, String msg) {
        super.handleError(errorCode, msg);
    }

    /**
     * Appends a page; a short page ends paging.
     */
    @Override
    public void handleLoadMoreList(ArrayList<CollectionMediaBean> list) {
        adapter.updateData(false, list);
        recyclerView.refreshComplete(list.size());
        if (list.size() < pageSize) {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Only a CollectionMediaPresenter fits the cast; anything else throws ClassCastException.
     */
    @Override
    public void setPresenter(CollectionMediaWrapper.Presenter presenter) {
        this.presenter = (CollectionMediaPresenter) presenter;
    }

    /**
     * Opens the media content by id, content type and list pattern, all passed on unchanged; the
     * title comes from getData() and is null when the item carries no data.
     */
    @Override
    public void itemClick(int position, Object o, View itemView) {
        CollectionMediaBean bean = (CollectionMediaBean) o;
        NewsJumpHelper.openMediaContent(
                context, bean.getId()
                , bean.getContentType(), bean.getmListpattern()
                , bean.getData() != null ? bean.getData().getTitle() : null
        );
    }

    /**
     * Runs the base teardown first, then destroys and clears the presenter, so the delete
     * listener's null check skips any later requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

    }
}
