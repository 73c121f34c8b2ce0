/*
 * Lists leave messages page by page as the view for LeaveMessagePresenter and opens a message's
 * private-letter detail on tap. Loading starts in initData rather than in loadData, which does
 * nothing. initData creates the presenter and asks it to refresh, and onRefresh and loadNextPage
 * reuse that presenter. Results come back through handleRefreshList and handleLoadMoreList.
 * Tapping an item posts an AddCountEvent and then navigates to the detail route.
 */
package com.dravator.basic.me.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.presenter.subscribe.LeaveMessagePresenter;
import com.dravator.basic.dao.wrapper.subscribe.LeaveMessageWrapper;

import adapter.LeaveMessageAdapter;

import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;

import event.EventBusHelper;

import helper.NewsJumpHelper;

@Route(path = "/me/activity/LeaveMessageFragment")
public class LeaveMessageFragment extends BaseLRecyclerViewFragment implements LeaveMessageWrapper.View {
    public LeaveMessagePresenter presenter;


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Left empty because initData already sends the first refresh.
     */
    @Override
    public void loadData() {

    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new LeaveMessageAdapter(getActivity());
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
        // Created before the retry listener and the first refresh, both of which call it.
        presenter = new LeaveMessagePresenter(getActivity(), this);
        recyclerView.removeItemDecoration(itemDecoration);
        emptyLayout.setOnLayoutClickListener(v -> {
            emptyLayout.setErrorType(2);
            presenter.refresh();
        });
        emptyLayout.setErrorType(2);
        presenter.refresh();
    }


    @Override
    public void handleRefreshList(ArrayList<LeaveMessageBean> list) {
        adapter.updateData(true, list);
        recyclerView.refreshComplete(list.size());
        // An empty first page shows type 9; otherwise a page shorter than pageSize ends paging.
        if (list.size() == 0) {
            emptyLayout.setErrorType(9);
        } else {
            emptyLayout.setErrorType(4);
            if (list.size() < pageSize) {
                recyclerView.setNoMore(true);
            }

        }
    }

    /**
     * A failure is passed on to the base handler.
     */
    @Override
    public void handleError(boolean isRefresh, String pageTag, int errorCode, String msg) {
        // Calls the two-argument overload, so isRefresh and pageTag play no part.
        handleError(errorCode, msg);
    }

    @Override
    public void handleLoadMoreList(ArrayList<LeaveMessageBean> list) {
        adapter.updateData(false, list);
        recyclerView.refreshComplete(list.size());
        if (list.size() < pageSize) {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void setPresenter(LeaveMessageWrapper.Presenter presenter) {
        this.presenter = (LeaveMessagePresenter) presenter;
    }

    /**
     * Passes the message id and media id to the detail screen under the keys "id" and "mediaId".
     */
    @Override
    public void itemClick(int position, Object o, View itemView) {
        LeaveMessageBean bean = (LeaveMessageBean) o;
        Bundle b = new Bundle();
        b.putString("id", bean.getId());
        b.putString("mediaId", bean.getMediaId());
        // Posted with the message id before the detail screen is opened.
        EventBusHelper.getDefault().post(new AddCountEvent(bean.getId(), 42, 0));
        NewsJumpHelper.navigate("/subscribe/PrivateLettersDetailActivity", b);
    }

    /**
     * Runs the base teardown first, then destroys and clears the presenter.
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
