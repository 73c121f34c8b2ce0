/*
 * Shows a paged list of topics fetched ten at a time from ApiClient.getSpecialList, with
 * pull-to-refresh and load-more handled by a TwinklingRefreshLayout. initView binds the views, and
 * initData installs the refresh header and listener and fetches page 1. Each later page comes from
 * refreshListener, which changes pageNo and then calls loadSpecials. Replies fill dataList, which
 * backs the adapter. Tapping a row opens MkSpecialListActivity with that topic's code and image
 * URL as the "code" and "img" extras.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

import adapters.SpecialAdapter;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiClient;
import network.ApiCallback;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkSpecialBean;

/**
 * 专题页面
 */
public class MkSpecialActivity extends MkBaseActivity {
    private SpecialAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MkSpecialBean specialBean;
    /**
     * One-based number of the page most recently requested; load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Items from every page loaded since the last refresh; this list is handed to the adapter and
     * is read again when a row is tapped.
     */
    private List<MkSpecialBean.DataBean.ListBean> dataList;
    private RelativeLayout contentNullLayout;

    @Override
    public int getLayoutId() {
        // Makes the status bar opaque and drawn by the window in the title color, with dark icons
        // because of the light-status-bar flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_special;
    }

    @Override
    public void initData() {
        // Relies on initView having already run, since refreshLayout stays null until then.
        ProgressLayout headerView2 = new ProgressLayout(activitySelf);
        headerView2.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerView2);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        loadSpecials();
    }

    @Override
    public void initView() {
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.mRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.mk_recycler);
        contentNullLayout = (RelativeLayout) findViewById(R.id.mRlContentNull);
        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadSpecials() {
        // Captured so each callback can tell whether pageNo has moved on since this request, for
        // instance when a refresh reset it to 1 while page 3 was still loading.
        final int requestPage = pageNo;
        ApiClient.getSpecialList(pageNo, 10,
            new ApiCallback(this) {

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // The load-more footer is closed for any page after the first, even when the
                    // reply is stale.
                    if (requestPage > 1) {
                        refreshLayout.finishLoadmore();
                    }
                    if (requestPage != pageNo) {
                        return;
                    }
                    // A failed load-more undoes the increment so the next pull asks for the same
                    // page; for example, a failed page 3 sets pageNo back to 2. Only a failed
                    // first page shows the empty view.
                    if (pageNo > 1) {
                        pageNo--;
                        return;
                    }
                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object result) {
                    if (requestPage > 1) {
                        refreshLayout.finishLoadmore();
                    }
                    if (requestPage != pageNo) {
                        return;
                    }
                    specialBean = (MkSpecialBean) result;
                    // The empty view is chosen from the page size the server reports, not from the
                    // number of items returned.
                    if (specialBean.getData().getPageSize() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        contentNullLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        contentNullLayout.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list held so far; each later page is appended to it in
                    // order.
                    if (pageNo == 1) {
                        dataList = specialBean.getData().getList();
                    } else {
                        dataList.addAll(specialBean.getData().getList());
                    }

                    // The adapter and layout manager are created only on the first success; later
                    // replies just hand the list to the existing adapter.
                    if (adapter == null) {
                        adapter = new SpecialAdapter(activitySelf,R.layout.mk_item_special, dataList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activitySelf));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setList(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    // Load-more stays on until the number of items held reaches the server total
                    // or a page comes back empty.
                    // For example, a total of 25 loads pages of 10, 10 and 5, and is switched off
                    // after the third.
                    if (dataList.size() >= specialBean.getData().getTotalCount()
                        || specialBean.getData().getList().isEmpty()) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    // Registered again on every success; it reads dataList when a row is tapped,
                    // so the position indexes the current list.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            Intent intent = new Intent(activitySelf, MkSpecialListActivity.class);
                            intent.putExtra("code", dataList.get(position).getCode());
                            intent.putExtra("img", dataList.get(position).getImgApp());
                            startActivity(intent);
                        }

                    });

                }
            });
    }

    private RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onLoadMore() {
            pageNo++;
            loadSpecials();
        }

        @Override
        public void onRefresh() {
            // The refresh header is closed at once, without waiting for the reply.
            pageNo = 1;
            loadSpecials();
            refreshLayout.finishRefreshing();
        }
    };
}
