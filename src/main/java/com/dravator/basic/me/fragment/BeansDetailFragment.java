/*
 * Lists account detail records for one month and business type, page by page, in a smart-refresh
 * layout. updateData stores the month and type and refreshes once the view exists. initData,
 * onRefresh and onLoadMore all go through getData, which fills a reused AccountDetailListParams
 * and asks BeansDetailPresenter for the list. That params object carries the user's token, lessee
 * code and account id, plus the month, mapped business code, flow and page number.
 * handleAccountDetailList replaces or appends rows according to the base class's isRefresh flag
 * and disables load-more on the last page.
 */
package com.dravator.basic.me.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.base.BaseSmartRefreshFragment;
import com.dravator.basic.dao.model.params.user.AccountDetailListParams;
import com.dravator.basic.dao.model.response.user.AccountDetailBean;
import com.dravator.basic.dao.model.response.user.AccountDetailListResponse;
import com.dravator.basic.dao.presenter.user.BeansDetailPresenter;
import com.dravator.basic.dao.wrapper.user.BeansDetailWrapper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import adapter.BeansDetailAdapter;

import recycler.BaseRecyclerAdapter;

import java.util.List;

import user.UserManager;

public class BeansDetailFragment extends BaseSmartRefreshFragment implements BeansDetailWrapper.View {


    public BaseRecyclerAdapter listAdapter;
    public BeansDetailPresenter presenter;
    /**
     * month and businessType are set only by updateData. getData sends whatever they hold, which
     * is null before the first call.
     */
    public String month;
    public String businessType;
    /**
     * Built by initParams on the first getData and reused afterwards, so the user fields are read
     * once. Month, code, flow and page are overwritten on every call.
     */
    public AccountDetailListParams params;

    private void getData() {
        if (params == null) {
            initParams();
        }
        params.setMonth(month);
        // Types 4 to 6 are mapped to a business code with a flow direction
        if (TextUtils.equals(businessType, "4")) {
            params.setBusinessCode("7");
            params.setFlow(1);
        } else if (TextUtils.equals(businessType, "5")) {
            params.setBusinessCode("7");
            params.setFlow(-1);
        } else if (TextUtils.equals(businessType, "6")) {
            params.setBusinessCode("8");
            params.setFlow(0);
        } else {
            // Any other type, including null, is passed through unchanged as the business code
            // with flow 0. For example, "5" becomes code "7" with flow -1, while "2" stays "2"
            // with flow 0.
            params.setBusinessCode(businessType);
            params.setFlow(0);
        }
        // pageNum belongs to the base class. onRefresh and onLoadMore call their super versions
        // before getData reads it.
        params.setPageNum(pageNum);
        // Created on first use unless setPresenter has already supplied one.
        if (presenter == null) {
            presenter = new BeansDetailPresenter(getContext(), this);
        }
        presenter.getAccountDetailList(params);
    }

    public static BeansDetailFragment getInstance() {
        BeansDetailFragment beansDetailFragment = new BeansDetailFragment();
        return beansDetailFragment;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return ((ItemDivider.Builder) new ItemDivider.Builder(getContext())
                .marginResId(R.dimen.dimen12)
                .colorResId(R.color.theme_small_bg_color)
                .sizeResId(R.dimen.dimen0_5)
                .showFirstDivider()
                .showLastDivider())
                .build();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        listAdapter = new BeansDetailAdapter(getContext());
        return listAdapter;
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getData();
    }

    public final void initParams() {
        params = new AccountDetailListParams();
        // Reads the current user's info three times, so a logged-in user with non-null info is
        // assumed.
        params.setUtoken(UserManager.getInstance().getUserInfo().getUtoken());
        params.setLesseeCode(UserManager.getInstance().getUserInfo().getLesseeCode());
        params.setAccountId(UserManager.getInstance().getUserInfo().getAccountId());
    }

    @Override
    public void handleAccountDetailList(AccountDetailListResponse response) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideEmptyLayout();
        List<AccountDetailBean> list = response.getList();
        // The server's last-page flag alone decides whether load-more stays enabled.
        refreshLayout.setEnableLoadMore(!response.isLastPage());
        if (list == null || list.isEmpty()) {
            // An empty page on refresh clears stale rows and shows the empty message. An empty
            // page during load-more leaves the list as it is.
            if (isRefresh) {
                listAdapter.clear();
                if (listAdapter.getItemCount() == 0) {
                    showEmptyMessage(getString(R.string.no_beans_detail));
                }
            }
        } else {
            listAdapter.updateList(isRefresh, list);
        }
    }

    @Override
    public void handleError(boolean clearData, String from, int wHat, String msg) {
        // getString needs an attached fragment, so a callback that arrives after detach is
        // ignored.
        if (getContext() != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            showEmptyMessage(getString(R.string.no_beans_detail));
        }
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    public void setPresenter(BeansDetailWrapper.Presenter presenter) {
        this.presenter = (BeansDetailPresenter) presenter;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }

    public void updateData(String month, String businessType) {
        this.month = month;
        this.businessType = businessType;
        // Before the view exists the values are only stored, and the getData call in initData
        // picks them up later.
        if (isViewCreated) {
            onRefresh();
        }
    }
}
