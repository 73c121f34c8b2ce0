/*
 * Lists music albums in a 4-column grid, fetched 50 per page, with pull-to-refresh and load-more.
 * loadAlbums requests the current page. Its callback replaces the shared albums list for page 1 or
 * appends to it for later pages, builds the adapter once and afterwards only refreshes it. It
 * turns load-more off once the list holds totalCount items. Tapping an album opens MkAlbumActivity
 * with that album's details. initData attaches the refresh header and listener to refreshLayout,
 * so it needs initView to have looked up the views first.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;
import adapters.MusicAlbumAdapter;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkMusicAlbumBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiCallback;
import network.ApiClient;

public class MkAlbumListActivity extends MkBaseActivity {

    public TwinklingRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    /**
     * 1-based page index shared by the refresh listener and the callback. It is advanced before a
     * load-more request and stepped back if that request fails.
     */
    public int page =1;
    /**
     * Backing list for the adapter and the click handler; replaced on page 1 and appended to on
     * later pages.
     */
    public List<MkMusicAlbumBean.DataBean.ListBean> albums = new ArrayList<>();
    public MusicAlbumAdapter adapter;

    @Override
    public void initData() {

        ProgressLayout headerView = new ProgressLayout(activitySelf);
        headerView.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        loadAlbums();
    }

    /**
     * The pull-down handler goes back to page 1, and the load-more handler moves to the next page.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to page 1 makes the callback replace the list instead of appending to it.
            page =1;
            loadAlbums();
            refreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore() {
            // Advanced before the request so loadAlbums fetches the next page; onError steps it
            // back if that fetch fails.
            page ++;
            loadAlbums();
            refreshLayout.finishLoadmore();
        }
    };

    /**
     * Requests the current page with 50 items per page. All view updates happen in the callback.
     */
    public final void loadAlbums() {
        ApiClient.getMusicAlbums(page, 50,   new ApiCallback(activitySelf){

            @Override
            public void onError(String msg) {
                super.onError(msg);

                // A failed later page only undoes the page increment and keeps the rows already
                // shown. Only a failure on page 1 swaps the grid for the empty layout.
                if (page > 1){
                    page --;
                    return;
                }

                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(Object result) {
                MkMusicAlbumBean bean = (MkMusicAlbumBean) result;

                // Visibility follows the server's total count, not the size of the page just
                // returned.
                if (bean.getData().getTotalCount() == 0){

                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }

                // Page 1 takes the returned list as the new backing list. Later pages append to
                // it, so after pages 1 and 2 it holds up to 100 items.
                if (page == 1){
                    albums = bean.getData().getList();
                }else {
                    albums.addAll(bean.getData().getList());
                }

                // The adapter, grid and spacing decoration are built only on the first successful
                // load, so the decoration is added once. Later loads pass the updated list to the
                // existing adapter.
                if (adapter == null){

                    adapter = new MusicAlbumAdapter(activitySelf, R.layout.mk_item_music, albums);
                    GridLayoutManager layoutManager = new GridLayoutManager(activitySelf, 4, RecyclerView.VERTICAL, false);
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Each cell gets 20 px on every side, so neighbouring cells end up 40
                            // px apart.
                            outRect.top = 20;
                            outRect.bottom = 20;
                            outRect.left = 20;
                            outRect.right = 20;

                        }
                    });
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setList(albums);
                    adapter.notifyDataSetChanged();
                }

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = new Intent(activitySelf, MkAlbumActivity.class);
                        // Extras are read from albums at the tapped position, so they reflect the
                        // list as it stands at tap time. "page" and "activity" are fixed tags.
                        intent.putExtra("id", albums.get(position).getId());
                        intent.putExtra("page", "AlbumPage");
                        intent.putExtra("logo", albums.get(position).getLogo());
                        intent.putExtra("name", albums.get(position).getName());
                        intent.putExtra("des", albums.get(position).getDes());
                        intent.putExtra("activity", "MkAlbumActivity");
                        startActivity(intent);

                    }
                });

                // Load-more stays on until the list size equals totalCount. With 120 albums, loads
                // give 50, then 100, then 120, and the third load disables it.
                if (albums.size() == bean.getData().getTotalCount()){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }
            }
        });
    }

    @Override
    public void initView() {

        refreshLayout = findViewById(R.id.mRefreshLayout);
        recyclerView =  findViewById(R.id.mk_recycler);
        emptyLayout = findViewById(R.id.mRlContentNull);

        findViewById(R.id.mkLeftBack).setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        return R.layout.mk_activity_album_list;
    }
}
