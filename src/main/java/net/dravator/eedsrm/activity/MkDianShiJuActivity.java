/*
 * Shows a paged two-column grid of articles from ApiClient, with pull-to-refresh and load-more
 * through a TwinklingRefreshLayout. initData sets up the refresh header and listener and asks for
 * page 1. refreshListener moves the shared page counter and then calls loadArticles, whose
 * callback either replaces or extends dataList depending on page. Each callback checks the page it
 * asked for against the current one, so a late answer for an abandoned page is dropped. Tapping a
 * cell opens MkDianShiDetailsActivity with that item's id and app image.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import util.SpUtils;

import java.util.List;

import lv.RadioImageAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiCallback;
import network.ApiClient;

public class MkDianShiJuActivity extends MkBaseActivity {

    public TwinklingRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * The list the adapter shows: page 1 replaces it with the list object from the response, and
     * later pages append to that same object.
     */
    public List<MkArticleBean.DataBean.ListBean> dataList;
    /**
     * 1-based page of the newest request; raised before a load-more and set back to 1 by a
     * refresh.
     */
    public int page = 1;
    public RadioImageAdapter adapter;
    public MkArticleBean articleBean;
    public RelativeLayout contentNullLayout;

    @Override
    public int getLayoutId() {

        // Gives a colored status bar with dark icons, and lets the layout extend under it.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(MkDianShiJuActivity.this.getColor(R.color.mk_title_color));
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        return R.layout.mk_activity_dian_shi_ju;
    }

    @Override
    public void initView() {

        refreshLayout = findViewById(R.id.mRefreshLayout);
        recyclerView = findViewById(R.id.mk_dian_shi_recycler);
        contentNullLayout = findViewById(R.id.mRlContentNull);

        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes "Tv" under the shared "page" key before closing; MkHomeActivity writes
                // the same key when its tab events arrive.
                SpUtils.put(activitySelf,"page","Tv");
                finish();
            }
        });

        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image retries the current page.
                loadArticles();
            }
        });
    }

    @Override
    public void initData() {

        ProgressLayout layout = new ProgressLayout(activitySelf);
        layout.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(layout);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));

        loadArticles();
    }

    private void loadArticles() {

        // Snapshot of page when the request starts. If a refresh resets page to 1 while page 3 is
        // still loading, the page 3 answer no longer matches and is ignored.
        final int requestPage = page;
        ApiClient.getArticles(page, 20, new ApiCallback(activitySelf) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Only requests above page 1 come from load-more, so only they close its spinner,
                // even when the answer turns out to be stale.
                if (requestPage > 1) {
                    refreshLayout.finishLoadmore();
                }
                if (requestPage != page) {
                    return;
                }
                // A failed load-more steps page back, e.g. a failed page 3 returns it to 2, so the
                // next load-more asks for 3 again and the list stays as it was.
                if (page > 1) {
                    page--;
                    return;
                }

                // A failure on page 1 leaves nothing to show, so the empty-state layout takes the
                // grid's place.
                recyclerView.setVisibility(View.GONE);
                contentNullLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object data) {
                if (requestPage > 1) {
                    refreshLayout.finishLoadmore();
                }
                if (requestPage != page) {
                    return;
                }

                articleBean = (MkArticleBean) data;

                // Visibility follows the server's total count, not the size of this one page.
                if (articleBean.getData().getTotalCount() == 0){

                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    contentNullLayout.setVisibility(View.GONE);
                }

                if (page == 1){
                    dataList = articleBean.getData().getList();
                }else {
                    dataList.addAll(articleBean.getData().getList());
                }

                // The adapter, the grid manager and the spacing decoration are created on the
                // first successful answer only, so the decoration is never added twice.
                if (adapter == null){

                    adapter = new RadioImageAdapter(activitySelf,R.layout.mk_item_radio_image,dataList);

                    GridLayoutManager layoutManager = new GridLayoutManager(activitySelf,2,RecyclerView.VERTICAL,false);

                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Spacing is in raw pixels: 30 on each side, 20 above and 30 below
                            // every cell.
                            outRect.top = 20;
                            outRect.bottom = 30;
                            outRect.left = 30;
                            outRect.right = 30;
                        }
                    });

                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }else {
                    // dataList is passed in again because a page 1 answer swaps in a new list
                    // object.
                    adapter.setList(dataList);
                    adapter.notifyDataSetChanged();
                }

                // Example: with a total of 45 and 20 per page, load-more stays on at 20 and 40
                // items. It turns off at 45, or at a page that comes back empty.
                if (dataList.size() >= articleBean.getData().getTotalCount()
                    || articleBean.getData().getList().isEmpty()){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }

                // The click listener is set again after every answer. It reads dataList when
                // tapped, so a position always maps to the current list.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                        Intent intent = new Intent(activitySelf,MkDianShiDetailsActivity.class);
                        intent.putExtra("detailsId",dataList.get(position).getId());
                        intent.putExtra("coverImg",dataList.get(position).getImgApp());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Turns refresh gestures into loadArticles calls, setting page first so the callback knows
     * whether to replace or append.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onLoadMore() {
            // The page number is advanced before the request. The spinner is closed when the
            // answer comes.
            page += 1;
            loadArticles();
        }

        @Override
        public void onRefresh() {
            // Back to page 1 so the answer replaces dataList. The refresh spinner is closed at
            // once, without waiting for the answer.
            page = 1;
            loadArticles();
            refreshLayout.finishRefreshing();
        }
    };


}
