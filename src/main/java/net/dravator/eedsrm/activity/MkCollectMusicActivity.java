/*
 * Shows the user's collected songs in a horizontal list and fetches further pages as the user
 * scrolls to its end. The loading and allLoaded flags, shared by the scroll listener and
 * loadCollects, stop overlapping requests and stop requests once the server total is reached. The
 * delete button in each row removes that song on the server, then resets paging and reloads from
 * page 1.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import util.SpUtils;
import util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import adapter.CollectAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkMusicSongBean;
import net.dravator.eedsrm.bean.MkUnifyBean;

import network.ApiCallback;
import network.ApiClient;

public class MkCollectMusicActivity extends MkBaseActivity {
    public RecyclerView rvCollect;
    public RelativeLayout mRlContentNull;
    public int page = 1;
    public CollectAdapter adapter;
    /**
     * Set when a request starts and cleared on success; while set, the scroll listener asks for no
     * further pages.
     */
    public boolean loading = false;
    /**
     * Set once the loaded count equals the server total. While it is set, loadCollects returns at
     * once, so any reload must clear it first.
     */
    public boolean allLoaded = false;
    /**
     * Starts empty and is replaced by the page-1 response.
     */
    public List<MkMusicSongBean.DataBean.ListBean> collects = new ArrayList<>();

    private boolean isLoading() {
        return loading;
    }

    private void setLoading(boolean value) {
        loading = value;
    }

    private boolean checkAllLoaded() {
        return allLoaded;
    }

    private void setAllLoaded(boolean value) {
        allLoaded = value;
    }

    @Override
    public void initData() {
        // Both flags are reset so the first load is not skipped or blocked.
        loading = false;
        allLoaded = false;
        loadCollects();
    }

    @Override
    public void initView() {
        rvCollect = findViewById(R.id.mk_recycler_collect);
        mRlContentNull = findViewById(R.id.mRlContentNull);
        findViewById(R.id.mkLeftBack).setOnClickListener(view -> finish());
        // Retrying from the empty view asks for the current page again; page is not reset.
        findViewById(R.id.mIvContent).setOnClickListener(view -> {
            loadCollects();
        });
        // Load the next page once the last item becomes visible
        rvCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, with 10 items, the first visible at index 6 and 4 on screen, 4 + 6
                // >= 10 holds, so the next page is requested.
                int visibleItemCount = llm.getChildCount();
                int totalItemCount = llm.getItemCount();
                int firstVisibleItem = llm.findFirstVisibleItemPosition();
                if (!isLoading() && !checkAllLoaded()) {
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and no
                        // page is requested then.
                        if (firstVisibleItem >= 0) {
                            page++;
                            loadCollects();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_collect_music;
    }

    private void loadCollects() {
        // Returns without a request and leaves the loading flag unchanged.
        if (checkAllLoaded()) {
            return;
        }
        setLoading(true);
        ApiClient.getCollectSongs(SpUtils.get(activitySelf, "userID", "").toString(), page, new ApiCallback(this) {

            @Override
            public void onError(String message) {
                super.onError(message);
                // Any failure, on any page, hides the list and shows the empty view.
                rvCollect.setVisibility(View.GONE);
                mRlContentNull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o) {
                MkMusicSongBean data = (MkMusicSongBean) o;
                rvCollect.setVisibility(View.VISIBLE);
                mRlContentNull.setVisibility(View.GONE);
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    collects = data.getData().getList();
                } else {
                    collects.addAll(data.getData().getList());
                }
                if (adapter == null) {
                    adapter = new CollectAdapter(MkCollectMusicActivity.this, R.layout.mk_item_collect, collects);
                    LinearLayoutManager llm = new LinearLayoutManager(activitySelf);
                    // The list scrolls sideways, so onScrolled reacts to horizontal movement.
                    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvCollect.setLayoutManager(llm);
                    rvCollect.setAdapter(adapter);
                } else {
                    adapter.setList(collects);
                    adapter.notifyDataSetChanged();
                }
                loading = false;
                // For example, with 23 songs in total, allLoaded is set once the collected list
                // holds all 23.
                if (collects.size() == data.getData().getTotalCount()) {
                    allLoaded = true;
                }
                adapter.addChildClickViewIds(R.id.mk_rLayout_delete);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.mk_rLayout_delete) {
                            // Sends the stored user id, or an empty string, and the tapped song's
                            // id.
                            deleteCollect(SpUtils.get(activitySelf, "userID", "").toString(), collects.get(position).getId(), position);
                        }
                    }
                });

            }
        });
    }

    /**
     * Removes one song from the collection on the server. On "SUCCESS" it drops the row at the
     * clicked position and reloads from page 1.
     */
    private void deleteCollect(String userName, String id, int position) {
        ApiClient.updateCollect(userName, id, 1, new ApiCallback(this) {
            @Override
            public void onSuccess(Object o) {
                MkUnifyBean unifyBean = (MkUnifyBean) o;
                String returnData = unifyBean.getData();
                if (returnData.equals("SUCCESS")) {
                    ToastUtils2.show(MkCollectMusicActivity.this, "");
                    collects.remove(position);
                    adapter.notifyDataSetChanged();
                    page = 1;
                    // This flag must be cleared before the reload, because loadCollects returns
                    // early while it is set.
                    allLoaded = false;
                    loadCollects();
                }
            }
        });
    }
}
