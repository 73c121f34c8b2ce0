/*
 * Shows a two-column grid of articles loaded twenty per page, with pull-to-refresh and load-more,
 * and picks one of two ApiClient requests from the intent's "dataId" extra. initData sets up the
 * refresh header and listener and asks for page 1. The listener changes the shared page counter
 * and requestGeneration; requestData copies both into each callback so a reply knows which page it
 * answers and whether it is stale. A current success replaces or extends dataList, builds the
 * adapter once, switches between grid and empty view, and sets load-more. Tapping an item opens
 * MkStoryDetailsActivity.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;

import util.SpUtils;

import java.util.List;

import adapter.VideoImageAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import network.ApiCallback;
import network.ApiClient;

public class MkStoryActivity extends MkBaseActivity {
    public RecyclerView recyclerView;
    public TwinklingRefreshLayout refreshLayout;
    public MkArticleBean articleBean;
    /**
     * One-based page number: load-more raises it, refresh sets it back to 1, and a failed later
     * page lowers it again.
     */
    public int page = 1;
    /**
     * After page 1 this is the list taken from that response; each later page is appended to it.
     */
    public List<MkArticleBean.DataBean.ListBean> dataList;
    public VideoImageAdapter adapter;
    public RelativeLayout nullLayout;
    /**
     * Only refresh raises this; each request keeps the value it started with, and its callbacks
     * return early once it differs, so a reply sent before a refresh cannot overwrite the new
     * list.
     */
    private int requestGeneration;
    /**
     * True from the moment a request starts until a callback of the current generation handles its
     * reply; load-more is ignored while it is set.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        // Clearing the translucent flag and asking the window to draw the system bar backgrounds
        // lets setStatusBarColor take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        // Content is laid out under the status bar, and the light-status-bar flag switches its
        // icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_dian_shi_ju;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.mRefreshLayout);
        recyclerView = findViewById(R.id.mk_dian_shi_recycler);
        nullLayout = findViewById(R.id.mRlContentNull);
        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before closing, "Radio" is stored under the key "page" through SpUtils.
                SpUtils.put(activitySelf, "page", "Radio");
                finish();
            }
        });
    }

    @Override
    public void initData() {
        ProgressLayout headerView = new ProgressLayout(activitySelf);
        headerView.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerView);
        // The listener is passed through RefreshListenerAdapter rather than set on the layout
        // directly.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        // The first load runs with page 1 and generation 0.
        requestData();
    }

    public final void requestData() {
        // Both fields are shared with the refresh listener and can change before the reply
        // arrives, so the callbacks work from these copies.
        final int requestPage = page;
        final int generation = requestGeneration;
        loading = true;
        // One fixed column has its own request and opens details as "CulturePage"; all others load the story list
        if (getIntent().getStringExtra("dataId").equals("1792736257436524546")) {
            ApiClient.getArticlesById("1792736257436524546", page, 20, new ApiCallback(activitySelf) {
                @Override
                public void onSuccess(Object o) {
                    // The reply is dropped when a refresh has happened since this request started.
                    if (generation != requestGeneration) {
                        return;
                    }
                    loading = false;
                    articleBean = (MkArticleBean) o;
                    // The empty view follows the server's total count, not the size of the list
                    // just received.
                    if (articleBean.getData().getTotalCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        nullLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        nullLayout.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list, so a refresh starts over; page 2 of a total of 45
                    // appends 20 items to the first 20.
                    if (requestPage == 1) {
                        dataList = articleBean.getData().getList();
                    } else {
                        dataList.addAll(articleBean.getData().getList());
                    }
                    // Only the first successful reply builds the adapter, grid and decoration;
                    // later replies reuse them, so the item offsets are added once and do not pile
                    // up.
                    if (adapter == null) {
                        adapter = new VideoImageAdapter(
                                activitySelf,
                                R.layout.mk_item_video_image,
                                dataList
                        );
                        GridLayoutManager manager = new GridLayoutManager(activitySelf, 2, GridLayoutManager.VERTICAL, false);
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // Offsets are in pixels: 30 on each side of every cell leaves 60
                                // between the two columns and 30 at the outer edges.
                                outRect.top = 20;
                                outRect.bottom = 30;
                                outRect.left = 30;
                                outRect.right = 30;
                            }
                        });
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // The list is handed over again because page 1 brings a new list object
                        // rather than filling the old one.
                        adapter.setList(dataList);
                        adapter.notifyDataSetChanged();
                    }

                    // Load-more stays on until the loaded count reaches the server total or a page
                    // comes back empty, e.g. total 45 with pages of 20 turns it off after page 3
                    // (20 + 20 + 5).
                    if (dataList.size() >= articleBean.getData().getTotalCount()
                        || articleBean.getData().getList().isEmpty()) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    // The listener is set again on each success; it reads dataList when the tap
                    // happens, so it indexes the current list.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            Intent intent = new Intent(activitySelf, MkStoryDetailsActivity.class);
                            intent.putExtra("detailsId", dataList.get(position).getId());
                            intent.putExtra("coverImg", dataList.get(position).getImgApp());
                            // This tag marks details opened from the fixed column; the story list
                            // sends "StoryPage" instead.
                            intent.putExtra("page", "CulturePage");
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    // The base class handles the error first; the stale check follows, so that
                    // handling happens even for a dropped reply.
                    super.onError(s);
                    if (generation != requestGeneration) {
                        return;
                    }
                    loading = false;
                    // A failed later page keeps the list and is asked for again on the next
                    // load-more; a failed first page hides the grid.
                    if (requestPage > 1) {
                        page--;
                        return;
                    }
                    recyclerView.setVisibility(View.GONE);
                    nullLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Story list request with the same page size of 20; the handling below matches the
            // branch above except for the "page" extra.
            ApiClient.getStoryArticles(page, 20, new ApiCallback(activitySelf) {

                @Override
                public void onSuccess(Object o) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    loading = false;
                    articleBean = (MkArticleBean) o;
                    if (articleBean.getData().getTotalCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        nullLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        nullLayout.setVisibility(View.GONE);
                    }
                    if (requestPage == 1) {
                        dataList = articleBean.getData().getList();
                    } else {
                        dataList.addAll(articleBean.getData().getList());
                    }
                    if (adapter == null) {
                        adapter = new VideoImageAdapter(
                                activitySelf,
                                R.layout.mk_item_video_image,
                                dataList
                        );
                        GridLayoutManager manager = new GridLayoutManager(activitySelf, 2, GridLayoutManager.VERTICAL, false);
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.top = 20;
                                outRect.bottom = 30;
                                outRect.left = 30;
                                outRect.right = 30;
                            }
                        });
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setList(dataList);
                        adapter.notifyDataSetChanged();
                    }

                    if (dataList.size() >= articleBean.getData().getTotalCount()
                        || articleBean.getData().getList().isEmpty()) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            Intent intent = new Intent(activitySelf, MkStoryDetailsActivity.class);
                            intent.putExtra("detailsId", dataList.get(position).getId());
                            intent.putExtra("coverImg", dataList.get(position).getImgApp());
                            intent.putExtra("page", "StoryPage");
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    super.onError(s);
                    if (generation != requestGeneration) {
                        return;
                    }
                    loading = false;
                    if (requestPage > 1) {
                        // If page 3 fails, page goes back to 2, and the next load-more asks for 3
                        // again instead of skipping it.
                        page--;
                        return;
                    }
                    recyclerView.setVisibility(View.GONE);
                    nullLayout.setVisibility(View.VISIBLE);
                }
            });
        }

    }


    /**
     * Created with the activity and wrapped in RefreshListenerAdapter in initData; it drives all
     * paging through page, requestGeneration and loading.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onLoadMore() {
            // While a request is pending, the footer is closed without touching page, so no page
            // number is skipped or asked for twice.
            if (loading) {
                refreshLayout.finishLoadmore();
                return;
            }
            page++;
            requestData();
            // The footer closes as soon as the request is issued, not when its reply arrives.
            refreshLayout.finishLoadmore();
        }

        @Override
        public void onRefresh() {
            // Refresh does not check loading: it resets page and raises the generation first, so
            // any pending reply is ignored and the new page 1 replaces the list.
            page = 1;
            requestGeneration++;
            requestData();
            // As with load-more, the header closes right after the request is sent.
            refreshLayout.finishRefreshing();
        }
    };
}
