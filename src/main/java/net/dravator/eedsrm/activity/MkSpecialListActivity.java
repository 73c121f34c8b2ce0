/*
 * Shows the articles of one topic, identified by the "code" extra, with the topic image URL taken
 * from the "img" extra; both are set by MkSpecialActivity. Articles are fetched ten per page from
 * ApiClient.getSpecialArticleList, with pull-to-refresh and load-more using the same pageNo and
 * requestPage scheme as the topic list. On the first successful reply, the adapter is created with
 * a header that shows the topic image, and later replies refresh that same adapter. Tapping an
 * article opens MkArticleDetailsActivity with its id, titles, image and release date.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

import adapters.SpecialListAdapter;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiClient;
import network.ApiCallback;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkCommonBean;

/**
 * 专题列表页面
 */
public class MkSpecialListActivity extends MkBaseActivity {

    private SpecialListAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Last reply received; its data supplies the total count that decides both the empty view and
     * whether load-more stays on.
     */
    private MkCommonBean specialBean;
    /**
     * One-based number of the page last requested; each page holds ten articles.
     */
    private int pageNo = 1;
    private List<MkCommonBean.DataBean.ListBean> dataList;
    private RelativeLayout contentNullLayout;

    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Reuses the topic list's layout, so initView finds the same view ids.
        return R.layout.mk_activity_special;
    }

    @Override
    public void initData() {
        ProgressLayout headerView2 = new ProgressLayout(activitySelf);
        headerView2.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerView2);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        // Draws a vertical divider in a fixed light grey between article rows.
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#CFCFCF")));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // refreshLayout and recyclerView must already be bound by initView before this runs.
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
                // Reports RESULT_OK before closing, for a caller that started this activity for a
                // result.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 获取专题详情列表
     */
    private void loadSpecials() {
        // Lets the callbacks spot a reply for a page that is no longer the current one.
        final int requestPage = pageNo;
        ApiClient.getSpecialArticleList(getIntent().getStringExtra("code"), pageNo, 10,
            new ApiCallback(this) {

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // A failed load-more closes the footer and, if pageNo still points at that
                    // page, steps it back so the next pull retries it; for example, a failed page
                    // 2 returns pageNo to 1. The list already shown stays, and the empty view
                    // appears only when the first page fails.
                    if (requestPage > 1) {
                        refreshLayout.finishLoadmore();
                        if (requestPage == pageNo) {
                            pageNo--;
                        }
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
                    specialBean = (MkCommonBean) result;
                    // The empty view follows the server's total count, so a topic with no articles
                    // shows it even though the request succeeded.
                    if (specialBean.getData().getTotalCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        contentNullLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        contentNullLayout.setVisibility(View.GONE);
                    }
                    // A first page replaces the list and each later page is appended, so after
                    // pages 1 and 2 the list holds up to 20 articles.
                    if (pageNo == 1) {
                        dataList = specialBean.getData().getList();
                    } else {
                        dataList.addAll(specialBean.getData().getList());
                    }

                    if (adapter == null) {
                        adapter = new SpecialListAdapter(activitySelf, R.layout.mk_item_special_list, dataList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activitySelf));
                        // The header is added only when the adapter is created, so refreshes keep
                        // the first header and do not reload its image.
                        adapter.addHeaderView(createHeaderView());
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setList(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    // Load-more stays on until the number of articles held reaches the server
                    // total or a page comes back empty. For example, a total of 25 loads 10, 10
                    // and 5, and is switched off after the third page.
                    if (dataList.size() >= specialBean.getData().getTotalCount()
                        || specialBean.getData().getList().isEmpty()) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    // Set again after every reply; it looks up the tapped row in dataList as the
                    // list stands at tap time.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            Intent intent = new Intent(activitySelf, MkArticleDetailsActivity.class);
                            intent.putExtra("dataId", dataList.get(position).getId());
                            intent.putExtra("dataTitle", dataList.get(position).getCnTitle());
                            intent.putExtra("dataImg", dataList.get(position).getImgApp());
                            intent.putExtra("dataMwTitle", dataList.get(position).getMwTitle());
                            intent.putExtra("time", dataList.get(position).getReleaseDate());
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
            // Restarts from page 1 and closes the refresh header straight away rather than when
            // the reply arrives.
            pageNo = 1;
            loadSpecials();
            refreshLayout.finishRefreshing();
        }
    };

    /**
     * 加载头部信息
     */
    private View createHeaderView() {
        View headView = View.inflate(activitySelf, R.layout.mk_special_header, null);

        ImageView imageView = headView.findViewById(R.id.mk_image);

        // Loads the "img" extra as the image URL; the preload image shows while loading, when
        // loading fails and when the extra is missing (a null model), and both the source and the
        // resized images are kept in the disk cache.
        Glide.with(this)
            .load(getIntent().getStringExtra("img"))
            .placeholder(R.mipmap.mk_image_preload)
            .error(R.mipmap.mk_image_preload)
            .fallback(R.mipmap.mk_image_preload)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);

        return headView;
    }
}
