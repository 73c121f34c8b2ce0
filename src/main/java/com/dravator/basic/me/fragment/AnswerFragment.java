/*
 * Shows a paged list of answers loaded through an AnswerPresenter, which reports back through
 * handleRefreshList, handleLoadMoreList and handleError. initData builds the presenter, sets the
 * empty layout's error type to 2 and asks for the first page. Pull-to-refresh and a tap on the
 * empty layout both call refresh, and reaching the end of the list calls loadMore. A full page
 * keeps paging on and a short page turns it off. Tapping a row opens its question detail, and
 * tapping the recording view plays that answer's audio.
 */
package com.dravator.basic.me.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.widget.media.XYRecordPlayer;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.response.subscribe.AnswerBean;
import com.dravator.basic.dao.presenter.subscribe.AnswerPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AnswerWrapper;
import com.dravator.basic.me.R;

import adapter.AnswerListAdapter;

import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import qj.VideoPlayerManager;

import helper.NewsJumpHelper;

@Route(path = "/me/activity/AnswerFragment")
public class AnswerFragment extends BaseLRecyclerViewFragment implements AnswerWrapper.View {

    /**
     * Created in initData and nulled in onDestroyView. onRefresh and loadNextPage dereference it
     * without a check, so they rely on initData having run and the view not yet being destroyed.
     */
    public AnswerPresenter presenter;

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AnswerListAdapter(getActivity());
    }

    @Override
    public void loadNextPage() {
        presenter.loadMore();
    }

    /**
     * Called from initData after the base class has built adapter.
     */
    private void initClickListener() {
        // Tapping the voice answer plays its recording
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's own data list, so the cast assumes every row
            // holds an AnswerBean.
            AnswerBean item = (AnswerBean) adapter.getDataList().get(position);
            if (view.getId() == R.id.rpv_title) {
                XYRecordPlayer mediaPlayer = (XYRecordPlayer) view;
                // The clicked view is itself the player, so this cast relies on rpv_title being an
                // XYRecordPlayer. The answer's file URL is loaded into it before playback starts.
                mediaPlayer.setUp(item.getFileUrl(), false, "");
                mediaPlayer.startPlayLogic();
            }
        });
    }

    @Override
    public void handleError(boolean clearData, String from, int wHat, String msg) {
        // Only the code and the message reach the base handler; clearData and from are not used.
        super.handleError(wHat, msg);

    }

    @Override
    public void handleLoadMoreList(ArrayList<AnswerBean> items) {
        adapter.updateData(false, items);
        recyclerView.refreshComplete(items.size());
        // A page shorter than pageSize means there is nothing further to load. For example, with
        // pageSize 10 a page of 7 items calls setNoMore(true). An exactly full last page leaves
        // paging on, and the empty page that follows then stops it.
        if (items.size() < pageSize)
            recyclerView.setNoMore(true);
    }


    @Override
    public void handleRefreshList(ArrayList<AnswerBean> items) {
        // true replaces the current rows, whereas handleLoadMoreList passes false to append.
        adapter.updateData(true, items);
        recyclerView.refreshComplete(items.size());
        // An empty first page switches the empty layout to type 9. Otherwise type 4 is set and the
        // same short-page rule as load-more applies.
        if (items.size() == 0) {
            emptyLayout.setErrorType(9);
        } else {
            emptyLayout.setErrorType(4);
            if (items.size() < pageSize)
                recyclerView.setNoMore(true);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Injection runs before the presenter is built and the first request is sent.
        ARouter.getInstance().inject(this);
        presenter = new AnswerPresenter(getActivity(), this);
        emptyLayout.setOnLayoutClickListener(v -> {
            emptyLayout.setErrorType(2);
            presenter.refresh();
        });
        emptyLayout.setErrorType(2);
        presenter.refresh();
        initClickListener();
        // Drops the divider that the base class added, so rows are drawn without it.
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        // Any playing media is released before the detail screen opens.
        VideoPlayerManager.releaseAllVideos();
        AnswerBean answerBean = (AnswerBean) item;
        Bundle bundle = new Bundle();
        bundle.putString("id", answerBean.getId());
        bundle.putString("mediaId", answerBean.getMediaId());
        bundle.putInt("questionFrom", 2);
        // The count event is posted before navigating, carrying the answer id.
        EventBus.getDefault().post(new AddCountEvent(answerBean.getId(), 42, 0));
        NewsJumpHelper.navigate("/subscribe/QuestionDetailActivity", bundle);
    }

    /**
     * Left empty because the first load is started from initData.
     */
    @Override
    public void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset mean a repeated onDestroyView does not destroy the presenter
        // twice.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        VideoPlayerManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void setPresenter(AnswerWrapper.Presenter presenter) {
        this.presenter = (AnswerPresenter) presenter;
    }
}
