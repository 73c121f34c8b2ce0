/*
 * Lists the user's collected items page by page and lets them be deleted, acting as the view for
 * CollectionPresenter. initData wires the adapter's delete callback and creates the presenter.
 * loadData, onRefresh and the empty-layout retry ask the presenter to refresh, and loadNextPage
 * asks it for more. The presenter answers through handleRefreshList, handleLoadMoreList,
 * handleDeleteSuccess and handleError, and after a refresh or a delete the host MyCollectActivity
 * is told whether any items remain. The presenter is destroyed and cleared in onDestroyView.
 */
package com.dravator.basic.me.fragment;

import android.text.TextUtils;
import android.view.View;

import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.CollectionBean;
import com.dravator.basic.dao.presenter.user.CollectionPresenter;
import com.dravator.basic.dao.wrapper.user.CollectionWrapper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.activity.MyCollectActivity;

import adapter.CollectionAdapter;

import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;

import helper.NewsJumpHelper;

@Route(path = "/me/activity/CollectionFragment")
public class CollectionFragment extends BaseLRecyclerViewFragment implements CollectionWrapper.View {
    public CollectionPresenter presenter;

    /**
     * True only when the adapter exists and holds at least one item, the same test this class
     * passes to MyCollectActivity.changeState.
     */
    public boolean hasData() {
        return adapter != null && adapter.getDataList().size() > 0;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Relies on a presenter made in initData or given through setPresenter; if the field is null,
     * this throws NullPointerException.
     */
    @Override
    public void loadData() {
        presenter.refresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CollectionAdapter(getActivity());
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
        // Drops the base class's default divider, so collection rows are drawn without it.
        recyclerView.removeItemDecoration(itemDecoration);
        ((CollectionAdapter) adapter).setOnDeleteListener(new CollectionAdapter.OnDeleteListener() {
            @Override
            public void onDelete(CollectionBean bean, int position) {
                // Skips the request once onDestroyView has cleared the presenter; the row itself
                // stays until handleDeleteSuccess removes it.
                if (presenter != null) {
                    presenter.deleteCollection(bean.getId(), bean.getContentType());
                }
                if (adapter.getItemCount() == 0) {
                    emptyLayout.showError(9, getString(R.string.m_string_no_collection));
                }
            }
        });
        // Created after the listener is attached, which works because the listener reads the field
        // only when a delete happens.
        presenter = new CollectionPresenter(getActivity(), this);

        x_setRetryListener();

    }

    /**
     * Tapping the empty layout resets it to type 2, the type initData starts with, and reloads
     * from the first page.
     */
    private void x_setRetryListener() {
        emptyLayout.setOnLayoutClickListener(v -> {
            emptyLayout.setErrorType(2);
            presenter.refresh();
        });
    }

    public void handleEditState(boolean isEdit) {
        if (adapter != null) {
            ((CollectionAdapter) adapter).setEditMode(isEdit);
        }
    }


    /**
     * Replaces the whole list. Paging stops when a page comes back short: with a pageSize of 20
     * and 7 items returned, setNoMore(true) keeps loadNextPage from firing again. The host must be
     * MyCollectActivity, or the cast throws ClassCastException.
     */
    @Override
    public void handleRefreshList(ArrayList<CollectionBean> list) {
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
     * Removes rows whose id equals the content ids sent in the cancel request, compared with
     * TextUtils.equals so a null id matches only null. Once the list is empty, the activity is
     * told there is no data and the no-collection message is shown.
     */
    @Override
    public void handleDeleteSuccess(NewsCollectBean bean, CancelCollectParams params) {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (TextUtils.equals(((CollectionBean) adapter.getDataList().get(i)).getId(), params.getContentIds())) {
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
     * Every failure goes to the base handler, and a failure tagged with CancelCollectLogic's class
     * name also shows msg as a toast.
     */
    @Override
    public void handleError(boolean isRefresh, String pageTag, int errorCode, String msg) {
        super.handleError(errorCode, msg);
        if (TextUtils.equals(pageTag, CancelCollectLogic.class.getName())) {
            ToastUtils2.show(msg);
        }
    }

    /**
     * Appends to the list; a page shorter than pageSize marks the end of paging.
     */
    @Override
    public void handleLoadMoreList(ArrayList<CollectionBean> list) {
        adapter.updateData(false, list);
        recyclerView.refreshComplete(list.size());
        if (list.size() < pageSize) {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Only a CollectionPresenter fits the cast; any other implementation throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(CollectionWrapper.Presenter presenter) {
        this.presenter = (CollectionPresenter) presenter;
    }

    /**
     * Rebuilds a NewsItemBean from the collected item's id, content type, title and list pattern,
     * then opens it. The pattern is held as a string, so a null or non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void itemClick(int position, Object o, View itemView) {
        CollectionBean bean = (CollectionBean) o;
        NewsItemBean newsItemBean = new NewsItemBean(bean.getId(), bean.getContentType());
        newsItemBean.setTitle(bean.getTitle());
        newsItemBean.setListpattern(Integer.parseInt(bean.getmListpattern()));
        NewsJumpHelper.openNews(context, newsItemBean);
    }

    /**
     * Releases the presenter before the base view teardown; setting it to null is what the delete
     * listener's null check relies on.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }
}
