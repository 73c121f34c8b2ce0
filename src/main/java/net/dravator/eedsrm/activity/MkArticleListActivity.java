/*
 * Lists articles for the category id passed as "dataId" in a 5-column grid, 20 per page, with
 * pull-to-refresh, load-more and a retry click. Page 1 replaces the shared articles list and later
 * pages append to it. Load-more turns off once the list reaches totalCount. Tapping an article
 * saves a reading record to Realm, adds its id to a comma-separated read list, redraws the grid
 * and opens MkArticleDetailsActivity. The Realm instance is opened in initView and closed in
 * onDestroy, and initData uses the views that initView looks up.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import util.ReadRecordUtil;
import util.SpUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;
import adapters.ArticleAdapter;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkRecordBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiCallback;
import network.ApiClient;

public class MkArticleListActivity extends MkBaseActivity {

    public TwinklingRefreshLayout refreshLayout;
    /**
     * 1-based page index shared by the refresh listener and the load callback.
     */
    public int page = 1;

    public List<MkArticleBean.DataBean.ListBean> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    /**
     * Most recent successful response, read in the callback for its list and totalCount.
     */
    public MkArticleBean response;
    /**
     * Opened in initView, used by item taps to write reading records, and closed in onDestroy.
     */
    public Realm realm;

    @Override
    public void initData() {

        ProgressLayout headerView = new ProgressLayout(activitySelf);
        headerView.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));

        // Writes "NewsPaper" under the "page" preference key before finishing.
        findViewById(R.id.mkLeftBack).setOnClickListener(v -> {
            SpUtils.put(activitySelf, "page", "NewsPaper");
            finish();
        });

        // Reloads the current page without changing page, so a failed load can be retried.
        findViewById(R.id.mIvContent).setOnClickListener(v -> {
            loadArticles();
        });

        loadArticles();
    }


    /**
     * The pull-down handler goes back to page 1, and the load-more handler moves to the next page.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to page 1 makes the callback replace the list rather than append.
            page = 1;

            loadArticles();

            refreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore() {
            // Advanced before the request; onError steps it back if the fetch fails.
            page ++;

            loadArticles();

            refreshLayout.finishLoadmore();

        }
    };

    public final void loadArticles() {
        // Asks for page number page, 20 articles per page, of the category given by the "dataId"
        // extra.
        ApiClient.getArticles(getIntent().getStringExtra("dataId"), page, 20,   new ApiCallback(activitySelf){

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failure past page 1 reverts the page and keeps the rows already loaded. Only a
                // failure on page 1 shows the empty layout.
                if (page > 1){
                    page --;
                    return;
                }
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object result) {

                response = (MkArticleBean) result;
                if (response.getData().getTotalCount() == 0){
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }

                // Page 1 replaces the backing list; later pages append, so after three pages it
                // holds up to 60 articles.
                if (page == 1){
                    articles = response.getData().getList();
                }else {
                    articles.addAll(response.getData().getList());
                }

                // The adapter, 5-column grid and grey divider are set up once on the first
                // success. Later loads only hand the updated list to the adapter.
                if (adapter == null){

                    adapter = new ArticleAdapter(activitySelf, R.layout.mk_item_article_list, articles);
                    GridLayoutManager layoutManager = new GridLayoutManager(activitySelf, 5, RecyclerView.VERTICAL, false);
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(activitySelf, DividerItemDecoration.VERTICAL);
                    itemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#CFCFCF")));
                    recyclerView.addItemDecoration(itemDecoration);

                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setList(articles);
                    adapter.notifyDataSetChanged();
                }

                // Load-more is disabled when the list size equals totalCount. For 45 articles,
                // loads give 20, then 40, then 45, and the third load turns it off.
                if (articles.size() == response.getData().getTotalCount()){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                        // Every tap writes a new MkRecordBean with dataType 1 and the current
                        // time, plus the article's titles, content, image and release date.
                        // executeTransaction runs synchronously on this thread.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MkRecordBean obj = new MkRecordBean();
                                obj.setId(articles.get(position).getId());
                                obj.setDataType(1);
                                obj.setCreationDate(new Date());
                                obj.setMwTitle(articles.get(position).getMwTitle());
                                obj.setContent(articles.get(position).getContent());
                                obj.setImgApp(articles.get(position).getImgApp());
                                obj.setCnTitle(articles.get(position).getCnTitle());
                                obj.setReleaseDate(articles.get(position).getReleaseDate());
                                realm.copyToRealm(obj);
                            }
                        });


                        // Read article ids are kept as a comma-separated list
                        if (ReadRecordUtil.contains(activitySelf, "read_array_id")){
                            String readId = ReadRecordUtil.get(activitySelf, "read_array_id", "").toString();
                            // Prefixing a comma lets each id match only as a whole entry. Stored
                            // "3,7," becomes ",3,7,", which contains ",7," but not ",37,", so
                            // tapping id 37 still appends it.
                            if (!("," + readId).contains("," + articles.get(position).getId() + ",")){
                                ReadRecordUtil.put(activitySelf, "read_array_id", readId+articles.get(position).getId()+",");
                                // The grid is redrawn only when a new id was added to the read
                                // list.
                                MkArticleListActivity.this.adapter.setList(articles);
                                MkArticleListActivity.this.adapter.notifyDataSetChanged();
                            }
                        }else {
                            // The first stored id gets a trailing comma, e.g. "12,", so later
                            // appends and the ",id," check keep working.
                            ReadRecordUtil.put(activitySelf, "read_array_id", articles.get(position).getId()+",");
                            MkArticleListActivity.this.adapter.setList(articles);
                            MkArticleListActivity.this.adapter.notifyDataSetChanged();
                        }

                        // Passes the tapped article's id, titles, image and release date to the
                        // details screen.
                        Intent intent = new Intent(activitySelf, MkArticleDetailsActivity.class);
                        intent.putExtra("dataId", articles.get(position).getId());
                        intent.putExtra("dataTitle", articles.get(position).getCnTitle());
                        intent.putExtra("dataImg", articles.get(position).getImgApp());
                        intent.putExtra("dataMwTitle", articles.get(position).getMwTitle());
                        intent.putExtra("time", articles.get(position).getReleaseDate());
                        startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    public void initView() {

        // Realm is opened here, before any item can be tapped, and released in onDestroy.
        realm = Realm.getDefaultInstance();

        refreshLayout = findViewById(R.id.mRefreshLayout);
        recyclerView =  findViewById(R.id.mk_recycler);
        emptyLayout = findViewById(R.id.mRlContentNull);

    }

    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return R.layout.mk_activity_article_list;
    }

    @Override
    public void onDestroy() {
        // The null check covers the activity being destroyed before initView assigned realm.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

}
