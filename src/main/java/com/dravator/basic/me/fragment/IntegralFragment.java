/*
 * Shows the user's integral detail records page by page through IntegralDetailPresenter, but only
 * when the user has a bound phone. loadData sets up the request params, the presenter and the
 * retry tap, then either requests page 1 or hides the list behind a bind-phone prompt. requestPage
 * writes the page number into the shared params object before each request. handleIntegral stores
 * the page number the server reports, and loadNextPage builds on that value. Failures end the
 * refresh and show a toast.
 */
package com.dravator.basic.me.fragment;

import android.text.TextUtils;
import android.view.View;

import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.logic.integral.IntegralDetailLogic;
import com.dravator.basic.dao.model.params.user.IntegralDetailParams;
import com.dravator.basic.dao.model.response.integral.IntegralDetailBaseResponse;
import com.dravator.basic.dao.presenter.user.IntegralDetailPresenter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.basic.dao.wrapper.user.IntegralDetailWrapper;
import com.dravator.basic.me.R;

import adapter.IntegralAdapter;

import recycler.BaseRecyclerAdapter;


import user.UserManager;

@Route(path = "/me/activity/IntegralFragment")
public class IntegralFragment extends BaseLRecyclerViewFragment implements IntegralDetailWrapper.View {
    public IntegralDetailPresenter presenter;
    /**
     * Request params reused for every page; initParams creates them once with page 1 and size 20.
     */
    public IntegralDetailParams params;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void loadData() {
        // Runs on every load; initParams and the null check keep the params and the presenter from
        // being rebuilt.
        ARouter.getInstance().inject(this);
        initParams();
        if (presenter == null) {
            presenter = new IntegralDetailPresenter(getActivity(), this);
        }
        emptyLayout.setOnLayoutClickListener(v -> retryLoad(v));
        // Without a bound phone, no request is sent and the list is hidden.
        if (UserManager.getInstance().isPhoneBound()) {
            emptyLayout.setErrorType(2);
            requestPage(1);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.showError(9, getResources().getString(R.string.bind_phone_prompt));
        }
    }

    /**
     * Goes through onRefresh, which requests page 1 without checking the phone binding again.
     */
    private void retryLoad(View v) {
        emptyLayout.setErrorType(2);
        onRefresh();
    }

    private void initParams() {
        if (params == null) {
            params = new IntegralDetailParams();
            params.setPageNum(1);
            params.setPageSize(20);
        }
    }

    @Override
    public void onRefresh() {
        requestPage(1);
    }

    @Override
    public void loadNextPage() {
        // Asks for the page after the last one received; handleIntegral sets pageNum from the
        // page number the server reports, so a failed request leaves it unchanged.
        requestPage(pageNum + 1);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new IntegralAdapter<>(getActivity());
    }

    @Override
    public void setPresenter(IntegralDetailWrapper.Presenter presenter) {
        this.presenter = (IntegralDetailPresenter) presenter;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_integral;
    }

    @Override
    public void initData() {
        super.initData();
        recyclerView.removeItemDecoration(itemDecoration);
        ItemDivider divider = new ItemDivider.Builder(context)
                .sizeResId(com.dravator.basic.core.R.dimen.lrecyclerview_divider_height)
                .marginResId(R.dimen.dimen20, R.dimen.dimen20)
                .colorResId(com.dravator.basic.core.R.color.common_line)
                .build();
        recyclerView.addItemDecoration(divider);
    }


    @Override
    public void handleIntegral(IntegralDetailBaseResponse response) {
        // Page 1 replaces the list and any later page appends to it. On page 3 of 3,
        // setNoMore(true) stops further loading, while on page 2 of 3 loading stays on.
        pageNum = response.getPageNum();
        adapter.updateData(pageNum == 1, response.getList());
        recyclerView.refreshComplete(pageSize);
        recyclerView.setNoMore(pageNum >= response.getPages());
        // Checked for every response, so an empty later page also switches the layout to type 9.
        if (response.getList().size() == 0) {
            emptyLayout.setErrorType(9);
        } else {
            emptyLayout.setErrorType(4);
        }
    }

    @Override
    public void handleError(boolean isRefresh, String pageTag, int errorCode, String msg) {
        // Ends the refresh or load-more spinner whatever failed and shows msg as a toast; only
        // failures tagged with IntegralDetailLogic's class name switch the layout to type 1.
        recyclerView.refreshComplete(pageSize);
        ToastUtils2.show(msg);
        if (TextUtils.equals(pageTag, IntegralDetailLogic.class.getName())) {
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void itemClick(int position, Object o, View itemView) {

    }

    /**
     * Sets the page number and a fixed size of 20 on the shared params before calling the
     * presenter. The pageNum argument shadows the base field, which only handleIntegral updates.
     */
    public final void requestPage(int pageNum) {
        if (params != null) {
            params.setPageNum(pageNum);
            params.setPageSize(20);
        }
        presenter.requestIntegral(params);
    }


    /**
     * Destroys and clears the presenter after the base teardown; a later loadData would create a
     * new one.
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
