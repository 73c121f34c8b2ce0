/*
 * Shows the daily integral task list as one unpaged list, acting as the view for
 * IntegralDaysTaskWrapper. loadData and onRefresh both go through requestTasks, which creates the
 * presenter on first use and asks it for the tasks. The answer arrives in
 * handleIntegralDaysTaskResponse and replaces the whole list.
 */
package com.dravator.basic.me.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.R;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.model.response.integral.IntegralDaysTaskResponse;
import com.dravator.basic.dao.presenter.user.IntegralDaysTaskPresenter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.basic.dao.wrapper.user.IntegralDaysTaskWrapper;

import adapter.IntegralAdapter;

import recycler.BaseRecyclerAdapter;


@Route(path = "/me/IntegralDaysTaskFragment")
public class IntegralDaysTaskFragment extends BaseLRecyclerViewFragment implements IntegralDaysTaskWrapper.View {
    public IntegralDaysTaskWrapper.Presenter presenter;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void loadData() {
        requestTasks();
    }

    @Override
    public void onRefresh() {
        requestTasks();
    }

    @Override
    public void loadNextPage() {

    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new IntegralAdapter<>(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // Turns off loading more, which is why loadNextPage is left empty.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.removeItemDecoration(itemDecoration);
        // The divider takes its size and colour from the core module's resources and its side
        // margins from this module's dimen20.
        ItemDivider divider = new ItemDivider.Builder(context)
                .sizeResId(R.dimen.lrecyclerview_divider_height)
                .marginResId(com.dravator.basic.me.R.dimen.dimen20, com.dravator.basic.me.R.dimen.dimen20)
                .colorResId(R.color.common_line)
                .build();
        recyclerView.addItemDecoration(divider);
    }


    /**
     * Creates the presenter lazily, so one exists before the first request whether or not
     * setPresenter was called.
     */
    private void requestTasks() {
        if (presenter == null) {
            presenter = new IntegralDaysTaskPresenter(getContext(), this);
        }
        presenter.requestIntegralDaysTask();
    }

    @Override
    public void handleIntegralDaysTaskResponse(IntegralDaysTaskResponse response) {
        // The response gives no count to pass on, so pageSize is used only to end the refresh. The
        // layout is set to type 4 before the data goes in, then to 9 if the list came back empty.
        recyclerView.refreshComplete(pageSize);
        emptyLayout.setErrorType(4);
        adapter.updateData(true, response.getList());
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void setPresenter(IntegralDaysTaskWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleError(boolean isRefresh, String pageTag, int errorCode, String msg) {
        super.handleError(errorCode, msg);
    }

    @Override
    public void itemClick(int position, Object o, View itemView) {

    }
}
