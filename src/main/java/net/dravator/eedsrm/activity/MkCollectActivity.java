/*
 * Shows the signed-in user's collected items in a pull-to-refresh list that loads ten per page
 * from ApiClient with type 2. From the list the user can open an item in a video, audio or article
 * detail screen, delete one item, or clear all items. The page field is shared by refresh,
 * load-more, retry, delete and detail-return paths: each one sets or advances page and then calls
 * loadCollects. The success handler of loadCollects replaces or appends rows, creates or refreshes
 * the adapter, switches between list and empty view, and rebinds the row listeners. Detail screens
 * return through goToEdit and trigger a reload of page one.
 */
package net.dravator.eedsrm.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import util.ReadRecordUtil;
import util.SpUtils;
import util.ToastUtils2;

import java.util.List;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;

import pv.CollectAdapter;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;

import network.ApiCallback;
import network.ApiClient;

public class MkCollectActivity extends MkBaseActivity {
    public TwinklingRefreshLayout mRefreshLayout;
    public RecyclerView rvCollect;
    public RelativeLayout mRlContentNull;
    /**
     * Rows from every page loaded so far. A page-1 response replaces it and later pages append to
     * it; the same list goes to the adapter and is indexed by click positions.
     */
    public List<MkArticleBean.DataBean.ListBean> articles;
    /**
     * One-based page number sent to the server. Refresh, retry, delete, clear-all and a RESULT_OK
     * return all reset it to 1, and load-more increments it.
     */
    public int page = 1;
    public CollectAdapter adapter;
    /**
     * Latest response, kept so its total count can be compared with the merged list size.
     */
    public MkArticleBean articleBean;
    /**
     * Registered in initView; all three detail screens are started through it so their result can
     * trigger a reload.
     */
    public ActivityResultLauncher<Intent> goToEdit;


    @Override
    public void initData() {

        // The pull-down header uses the theme color, and refreshListener is wrapped so one object
        // handles both pull-down and load-more.
        ProgressLayout headerView = new ProgressLayout(activitySelf);
        headerView.setColorSchemeResources(R.color.mk_theme_color);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        // First load uses the initial page value of 1.
        loadCollects();

    }

    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
            // Starting again from page 1 makes the response replace the list instead of appending
            // to it.
            page = 1;
            loadCollects();
            // The refresh indicator is closed as soon as the request is issued, not when the
            // response arrives.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore() {
            // Page is advanced before the request; onError in loadCollects steps it back if the
            // request fails.
            page++;
            loadCollects();
            mRefreshLayout.finishLoadmore();
        }
    };

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        rvCollect = findViewById(R.id.mk_recycler_collect);
        mRlContentNull = findViewById(R.id.mRlContentNull);
        findViewById(R.id.mkLeftBack).setOnClickListener(view -> finish());
        findViewById(R.id.mk_delete).setOnClickListener(view -> {
            // Delete-all is only offered once rows are loaded; the null check covers the time
            // before the first response.
            if (articles == null || articles.size() == 0) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_not_content_toast));
            } else {
                showDeleteDialog();
            }
        });
        // Tapping the empty-state view retries from page 1.
        findViewById(R.id.mIvContent).setOnClickListener(view -> {
            page = 1;
            loadCollects();
        });
        // Reload the list when a detail page returns RESULT_OK
        goToEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        page = 1;
                        loadCollects();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this styles the status bar: it turns off translucency,
        // colors the bar, requests dark icons and lays content out behind it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_collect;
    }

    public Dialog deleteDialog;

    private void showDeleteDialog() {
        // A new dialog is built each time and replaces deleteDialog. The confirm button does not
        // close it; it stays open until a successful reload in loadCollects dismisses it.
        View mView = LayoutInflater.from(activityContext).inflate(R.layout.mk_delete_dialog, null);
        deleteDialog = new Dialog(this, R.style.common_dialog);
        deleteDialog.setContentView(mView);
        mView.findViewById(R.id.mk_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllCollects();
            }
        });
        // Outside taps are ignored, so only the buttons or the back key close the dialog.
        deleteDialog.setCanceledOnTouchOutside(false);
        // Back key closes both the dialog and the page
        deleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    deleteDialog.dismiss();
                }
                // Returning false leaves the key unconsumed, so the dialog's own handling still
                // runs.
                return false;
            }
        });
        mView.findViewById(R.id.mk_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
            }
        });

        deleteDialog.show();
        Window dialogWindow = deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, on a display 2340 px tall the dialog gets (int)(2340 * 0.4) = 936 px of
        // height, while the width keeps the dialog's own setting.
        lp.height = (int) (display.getHeight() * 0.4); //高度设置为屏幕的0.4
        dialogWindow.setAttributes(lp);
    }

    /**
     * Clears every collected item of type 2 for the stored user id, which is an empty string if
     * none is stored. Only a "SUCCESS" reply reloads page 1; any other reply leaves both the list
     * and the dialog unchanged.
     */
    public final void clearAllCollects() {
        ApiClient.clearCollects(SpUtils.get(activitySelf, "userID", "").toString(), 2, new ApiCallback(this) {
            @Override
            public void onSuccess(Object o) {
                String returnData = o.toString();
                if (returnData.equals("SUCCESS")) {
                    page = 1;
                    loadCollects();
                }

            }
        });
    }

    /**
     * Deletes one collected item on the server. On "SUCCESS" it drops the row locally so the list
     * updates at once, then reloads page 1 so the list matches the server.
     */
    public final void deleteCollect(final String id, int type, final int position) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), id, type, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                String returnData = o.toString();
                if (returnData.equals("SUCCESS")) {
                    // Rows are matched by dataId rather than by index, so every loaded row
                    // carrying that id is removed.
                    articles.removeIf(article -> id.equals(article.getDataId()));
                    adapter.notifyDataSetChanged();
                    page = 1;
                    loadCollects();
                }
            }
        });
    }

    /**
     * Fetches the current page, ten rows of type 2 for the stored user. Callers must set page
     * first, because this method only reads it.
     */
    public final void loadCollects() {

        ApiClient.getCollectList(SpUtils.get(activitySelf, "userID", "").toString(), 2, page, 10, new ApiCallback(activitySelf) {
            @Override
            public void onError(String message) {
                super.onError(message);
                // This rolls back a failed load-more. For example, if page 3 fails, page returns
                // to 2, so the next load-more asks for 3 again.
                if (page > 1)
                    page--;
                else {
                    // A failure on page 1 leaves nothing to show, so the empty view replaces the
                    // list.
                    rvCollect.setVisibility(View.GONE);
                    mRlContentNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o) {
                articleBean = (MkArticleBean) o;
                // Visibility depends on the server total, not on the size of this page.
                if (articleBean.getData().getTotalCount() == 0) {
                    rvCollect.setVisibility(View.GONE);
                    mRlContentNull.setVisibility(View.VISIBLE);
                } else {
                    rvCollect.setVisibility(View.VISIBLE);
                    mRlContentNull.setVisibility(View.GONE);
                }
                // Page 1 replaces the list, so removed items disappear; later pages append to what
                // is already loaded.
                if (page == 1) {
                    articles = articleBean.getData().getList();
                } else {
                    articles.addAll(articleBean.getData().getList());
                }
                // The adapter, layout manager and divider are set up only on the first response;
                // later responses only swap the list, so the divider is never added twice.
                if (adapter == null) {
                    adapter = new CollectAdapter(activitySelf, R.layout.mk_item_common_swipe, articles);
                    rvCollect.setLayoutManager(new LinearLayoutManager(activitySelf));
                    rvCollect.addItemDecoration(new DividerItemDecoration(activitySelf, DividerItemDecoration.VERTICAL));
                    rvCollect.setAdapter(adapter);
                } else {
                    adapter.setList(articles);
                    adapter.notifyDataSetChanged();
                }
                // For example, with 25 items in total the pages bring 10, 10 and 5; after page 3
                // the size is 25, so load-more is turned off.
                if (articles.size() == articleBean.getData().getTotalCount()) {
                    mRefreshLayout.setEnableLoadmore(false);
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Listeners are set again on every success and read articles at click time, so
                // they always see the current list.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                        // Remember read article ids as a comma-separated list
                        if (ReadRecordUtil.contains(activitySelf, "read_array_id")) {
                            String read_array_id = ReadRecordUtil.get(activitySelf, "read_array_id", "").toString();
                            // Both sides are wrapped in commas so that only whole ids match. For
                            // example, with "12,34," stored and id 3, ",12,34," does not contain
                            // ",3,".
                            if (!("," + read_array_id).contains("," + articles.get(position).getId() + ",")) {
                                read_array_id = read_array_id + articles.get(position).getId() + ",";
                                ReadRecordUtil.put(activitySelf, "read_array_id", read_array_id);
                                adapter.setList(articles);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ReadRecordUtil.put(activitySelf, "read_array_id", articles.get(position).getId() + ",");
                            adapter.setList(articles);
                            adapter.notifyDataSetChanged();
                        }
                        // The content string chooses the screen: ".mp4" is tested first, then
                        // ".mp3", and anything else opens the article page.
                        if (articles.get(position).getContent().indexOf(".mp4") != -1) { //视频详情页
                            Intent intent = new Intent(activitySelf, MkVideoDetailsActivity.class);
                            intent.putExtra("dataId", articles.get(position).getDataId());
                            intent.putExtra("dataUrl", articles.get(position).getContent());
                            intent.putExtra("dataTitle", articles.get(position).getCnTitle());
                            intent.putExtra("coverUrl", articles.get(position).getImgApp());
                            goToEdit.launch(intent);
                        } else if (articles.get(position).getContent().indexOf(".mp3") != -1) {//音频详情页
                            Intent intent = new Intent(activitySelf, MkRadioDetailsActivity.class);
                            intent.putExtra("dataId", articles.get(position).getDataId());
                            intent.putExtra("dataUrl", articles.get(position).getContent());
                            intent.putExtra("coverUrl", articles.get(position).getImgApp());
                            intent.putExtra("dataTitle", articles.get(position).getCnTitle());
                            goToEdit.launch(intent);
                        } else {
                            Intent intent = new Intent(activitySelf, MkArticleDetailsActivity.class);
                            intent.putExtra("dataId", articles.get(position).getDataId());
                            intent.putExtra("dataTitle", articles.get(position).getCnTitle());
                            intent.putExtra("dataImg", articles.get(position).getImgApp());
                            goToEdit.launch(intent);
                        }
                    }
                });
                // The delete button in each row deletes that row's item with type 2.
                adapter.addChildClickViewIds(R.id.mk_delete);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.mk_delete) {
                            deleteCollect(articles.get(position).getDataId(), 2, position);
                        }
                    }
                });
                // Closes the delete-all dialog once a reload has succeeded, which ends the
                // clearAllCollects path.
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }


        });
    }
}
