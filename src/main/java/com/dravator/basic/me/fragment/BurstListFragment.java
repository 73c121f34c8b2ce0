/*
 * Lists the current user's burst entries page by page and lets them start a new submission.
 * loadData and onRefresh ask BurstListPresenter for page 1, and loadNextPage asks for pageNum + 1.
 * handleBurstListResult takes the page number from the response, replaces the list on page 1 and
 * appends otherwise. It turns further loading off once that page number reaches the page count.
 * The submit button opens the submit screen with request code 1 for logged-in users, or the login
 * screen otherwise.
 */
package com.dravator.basic.me.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import util.ToastUtils2;

import user.UserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.model.response.burst.BurstBean;
import com.dravator.basic.dao.model.response.burst.MyBurstResult;
import com.dravator.basic.dao.presenter.burst.BurstListPresenter;
import com.dravator.basic.dao.wrapper.burst.BurstListWrapper;
import com.dravator.basic.me.R;

import adapter.BurstListAdapter;

import recycler.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import helper.NewsJumpHelper;

@Route(path = "/me/burstFragment")
public class BurstListFragment extends BaseLRecyclerViewFragment implements BurstListWrapper.View {

    public BurstListWrapper.Presenter presenter;

    public Button burstButton;
    /**
     * Kept from onAttach and used as the source of the submit navigation, which passes request
     * code 1.
     */
    public Activity hostActivity;


    public View view;

    private void bindViews(View rootView) {
        burstButton = rootView.findViewById(R.id.btn_burst);
        // Both fields look up btn_burst, and its click is routed to onClick.
        view = rootView.findViewById(R.id.btn_burst);
        view.setOnClickListener(v -> onBurstButtonClick(v));
    }

    private void onBurstButtonClick(View view) {
        onClick(view);
    }

    public static BurstListFragment newInstance() {
        Bundle bundle = new Bundle();
        BurstListFragment fragment = new BurstListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BurstListAdapter<>(getContext());
    }

    @Override
    public void loadNextPage() {
        // pageNum changes only when a response arrives, so this always asks for the page after the
        // last one received.
        requestList(pageNum + 1);
    }

    public void requestList(int page) {
        if (presenter == null) {
            presenter = new BurstListPresenter(getContext(), this);
        }
        MyBurstParams params = new MyBurstParams();
        params.setPageSize(pageSize);
        params.setPageNum(page);
        presenter.requestBurstList(params);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_burst_list;
    }

    @Override
    public void handleBurstListResult(MyBurstResult result) {
        // The server's page number becomes the current page and decides replace or append below.
        pageNum = result.getPageNum();
        adapter.updateData(pageNum == 1 ? true : false, result.getList());
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize, result.getPages());
        // For example, with 3 pages, page 2 keeps paging on and page 3 turns it off.
        recyclerView.setNoMore(pageNum >= result.getPages());
        // Checked after the update, so an empty first page switches the layout to type 9.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void setPresenter(BurstListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void handleError(boolean clearData, String from, int wHat, String msg) {
        emptyLayout.setErrorType(4);
        // When rows are already shown, the error only produces a toast and the rows are kept.
        recyclerView.refreshComplete(pageNum);
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        } else {
            ToastUtils2.show(msg);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Views are bound against the base class's rootView after super.initData has run.
        bindViews(rootView);
        ARouter.getInstance().inject(this);
        // The submit button is grey in grey mode, otherwise it takes the theme colour
        if (AppThemeInstance.getInstance().isGrayMode()) {
            // The cast assumes the button background is a GradientDrawable, and setColor recolours
            // that drawable in place.
            GradientDrawable drawable = (GradientDrawable) burstButton.getBackground();
            drawable.setColor(Color.parseColor("#888888"));
        } else {
            GradientDrawable drawable = (GradientDrawable) burstButton.getBackground();
            drawable.setColor(AppThemeInstance.getInstance().getThemeColor());
        }
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        // The bean is read from the adapter by position; the passed item is not used.
        BurstBean bean = (BurstBean) adapter.getDataList().get(position);
        String id = bean.getId();
        EventBus.getDefault().post(new AddCountEvent(id, 42, 0));
        Bundle bundle = new Bundle();
        bundle.putString("BURST_ID", id);
        NewsJumpHelper.navigate("/me/BurstDetailActivity", bundle);
    }

    @Override
    public void loadData() {
        emptyLayout.setErrorType(2);
        // Starts again from page 1, so the list is replaced rather than appended.
        pageNum = 1;
        requestList(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so a cancelled submission leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_burst) {
            // A user who is not logged in is sent to the login screen, and no submission is
            // opened.
            if (UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/me/BurstSubmitActivity")
                        .navigation(hostActivity, 1);
            } else {
                NewsJumpHelper.toLogin(getContext());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that a load-more after a refresh asks for page 2.
        pageNum = 1;
        requestList(1);
    }

}
