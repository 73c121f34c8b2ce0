/*
 * Lists the user's favorites ten at a time from ApiClient.getCollectList, using the userID stored
 * through SpUtils, and lets the user open, remove or clear them. The page field is shared by every
 * path: pull-to-refresh sets it to 1, load-more increments it, and a failed later page steps it
 * back. Removing one item, clearing all, and a RESULT_OK return from a detail screen each reset
 * page to 1 and reload. A page-1 result replaces dataList, while later pages are appended to it.
 * initView binds the views and registers the result launcher, and initData then attaches the
 * refresh header and starts the first load.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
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

import androidx.activity.result.ActivityResult;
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

import refresh.RefreshListenerAdapter;
import refresh.RefreshListener;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import pv.CollectAdapter;
import network.ApiCallback;
import network.ApiClient;

/*************************************************
 ** Class: 我的 - 收藏
 *************************************************/
public class MkLikeActivity extends MkBaseActivity {

    public RecyclerView recyclerView;
    public Dialog dialog;
    public TwinklingRefreshLayout refreshLayout;
    public MkArticleBean articleBean;
    /**
     * Replaced by the page-1 list and appended to for later pages; the click callbacks index into
     * it by adapter position.
     */
    public List<MkArticleBean.DataBean.ListBean> dataList;
    public CollectAdapter adapter;
    public RelativeLayout emptyLayout;
    /**
     * One-based page index sent to getCollectList; it is written only by refreshListener,
     * cancelLike, deleteCollect, handleActivityResult and onError.
     */
    public int page = 1;
    public ActivityResultLauncher<Intent> launcher;

    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onLoadMore() {
            // The page number advances before the request, and onError steps it back if that
            // request fails; for example, a failed page 3 returns page to 2.
            page++;
            loadData();
        }

        @Override
        public void onRefresh() {
            page = 1;
            loadData();
        }
    };

    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_collect;
    }

    @Override
    public void initData() {
        // Attaching the header and starting the first load here relies on refreshLayout already
        // being bound by initView.
        ProgressLayout headerLayout = new ProgressLayout(activitySelf);
        headerLayout.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));

        loadData();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.mRefreshLayout);
        recyclerView = findViewById(R.id.mk_recycler_collect);
        emptyLayout = findViewById(R.id.mRlContentNull);

        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.mk_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list that was never loaded (null) or came back empty gets a toast instead of
                // the confirmation dialog.
                if (dataList == null || dataList.size() == 0)
                    ToastUtils2.show(activitySelf, getString(R.string.mk_not_content_toast));
                else
                    // 显示提示框操作
                    showDeleteDialog();
            }
        });

        // Retrying from the empty view reloads whatever page currently holds; after a failed first
        // page that is still 1.
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });


        // AndroidX requires the launcher to be registered before the activity is started, so
        // registration happens during setup, and the item click handler launches it later.
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));

    }

    /**
     * 显示提示框操作
     */
    private void showDeleteDialog() {
        // A new dialog is built each time the prompt opens and is kept in the dialog field, which
        // loadData's success handler dismisses.
        View viewDialog = LayoutInflater.from(activityContext).inflate(R.layout.mk_delete_dialog, null);
        dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(viewDialog);

        viewDialog.findViewById(R.id.mk_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not close the dialog itself. With a stored userID it starts the
                // clear request, and the dialog stays up until the reload after a successful clear
                // dismisses it. Without a stored userID, nothing happens.
                if (SpUtils.contains(activitySelf, "userID"))
                    cancelLike(SpUtils.get(activitySelf, "userID", "").toString());
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while the prompt is open closes the whole screen as well as the dialog;
                // returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    MkLikeActivity.this.dialog.dismiss();
                }
                return false;
            }
        });

        viewDialog.findViewById(R.id.mk_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window attributes are changed after show(); the height becomes 40 percent of the
        // display height, e.g. 800 pixels on a 2000-pixel-tall display.
        p.height = (int) (d.getHeight() * 0.4);
        dialogWindow.setAttributes(p);
    }

    /**
     * 取消喜欢
     *
     * @param userId
     */
    public final void cancelLike(String userId) {
        // Sends the clear request with type 1. Only a result whose text is exactly SUCCESS reloads
        // from page 1; any other result leaves the list and the dialog as they are.
        ApiClient.clearCollects(userId, 1, new ApiCallback(this) {
            @Override
            public void onSuccess(Object result) {
                if (result.toString().equals("SUCCESS")) {
                    page = 1;
                    loadData();
                }
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param aId
     * @param type
     * @param pos
     */
    public final void deleteCollect(String aId, int type, int pos) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), aId, type, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                // The item is matched by aId and removed locally only after the server confirms,
                // then the list reloads from page 1.
                if (result.toString().equals("SUCCESS")) {
                    // Only the first entry whose dataId equals aId is removed, and breaking right
                    // after the removal avoids reading the shifted indices.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (aId.equals(dataList.get(i).getDataId())) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    // The adapter is notified at once so the row disappears before the page-1
                    // reload replaces dataList.
                    adapter.notifyDataSetChanged();
                    page = 1;
                    loadData();
                }
            }
        });
    }

    /**
     * 加载文章列表
     */
    public final void loadData() {
        // Requests type 1 entries for the current page, with a page size of 10.
        ApiClient.getCollectList(SpUtils.get(activitySelf, "userID", "").toString(), 1, page, 10, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                articleBean = (MkArticleBean) result;
                // Visibility follows the server's total count, not the size of this page, so an
                // empty later page still keeps the list shown.
                if (articleBean.getData().getTotalCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                // Page 1 swaps in the returned list, so a reload drops the earlier pages. Later
                // pages append to it, which depends on dataList having been set by an earlier
                // page-1 result.
                if (page == 1)
                    dataList = articleBean.getData().getList();
                else
                    dataList.addAll(articleBean.getData().getList());
                // The adapter, layout manager and divider are created only on the first success;
                // doing this on every load would stack another divider decoration each time.
                if (adapter == null) {
                    adapter = new CollectAdapter(activitySelf, R.layout.mk_item_common_swipe, dataList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activitySelf));
                    recyclerView.addItemDecoration(new DividerItemDecoration(activitySelf, DividerItemDecoration.VERTICAL));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setList(dataList);
                    adapter.notifyDataSetChanged();
                }

                // Load-more stays enabled until the collected rows reach the total; for example, a
                // total of 23 is reached after page 3 (10 + 10 + 3).
                if (dataList.size() == articleBean.getData().getTotalCount())
                    refreshLayout.setEnableLoadmore(false);
                else
                    refreshLayout.setEnableLoadmore(true);

                // The click listeners are set again after every successful load, replacing the
                // previous ones.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Read ids are kept as one comma-terminated string such as "12,5,".
                        // Prefixing a comma makes the check match whole ids only: ",12,5,"
                        // contains ",5," but not ",2,". A newly read id is appended and the list
                        // is redrawn; an id that is already present changes nothing.
                        if (ReadRecordUtil.contains(activitySelf, "read_array_id")) {
                            String readId = ReadRecordUtil.get(activitySelf, "read_array_id", "").toString();
                            if (!("," + readId).contains("," + dataList.get(position).getId() + ",")) {
                                ReadRecordUtil.put(activitySelf, "read_array_id", readId + dataList.get(position).getId() + ",");
                                MkLikeActivity.this.adapter.setList(dataList);
                                MkLikeActivity.this.adapter.notifyDataSetChanged();
                            }
                        } else {
                            ReadRecordUtil.put(activitySelf, "read_array_id", dataList.get(position).getId() + ",");
                            MkLikeActivity.this.adapter.setList(dataList);
                            MkLikeActivity.this.adapter.notifyDataSetChanged();
                        }

                        // The target screen follows the content: a .mp4 anywhere in it opens the
                        // video screen, otherwise a .mp3 opens the audio screen, otherwise the
                        // article screen opens. Only the first two pass the content as dataUrl,
                        // and all three go through launcher so that a RESULT_OK return reloads the
                        // list.
                        if (dataList.get(position).getContent().indexOf(".mp4") != -1) {
                            Intent intent = new Intent(activitySelf, MkVideoDetailsActivity.class);
                            intent.putExtra("dataId", dataList.get(position).getDataId());
                            intent.putExtra("dataUrl", dataList.get(position).getContent());
                            intent.putExtra("dataTitle", dataList.get(position).getCnTitle());
                            intent.putExtra("coverUrl", dataList.get(position).getImgApp());
                            launcher.launch(intent);
                        } else if (dataList.get(position).getContent().indexOf(".mp3") != -1) {
                            Intent intent = new Intent(activitySelf, MkRadioDetailsActivity.class);
                            intent.putExtra("dataId", dataList.get(position).getDataId());
                            intent.putExtra("dataUrl", dataList.get(position).getContent());
                            intent.putExtra("dataTitle", dataList.get(position).getCnTitle());
                            intent.putExtra("coverUrl", dataList.get(position).getImgApp());
                            launcher.launch(intent);
                        } else {
                            Intent intent = new Intent(activitySelf, MkArticleDetailsActivity.class);
                            intent.putExtra("dataId", dataList.get(position).getDataId());
                            intent.putExtra("dataTitle", dataList.get(position).getCnTitle());
                            intent.putExtra("dataImg", dataList.get(position).getImgApp());
                            launcher.launch(intent);
                        }
                    }
                });

                // Registers the row's delete control so that taps on it reach the child click
                // listener.
                adapter.addChildClickViewIds(R.id.mk_delete);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Single-item removal also uses type 1, the same type used to load the
                        // list.
                        if (view.getId() == R.id.mk_delete)
                            deleteCollect(dataList.get(position).getDataId(), 1, position);
                    }
                });


                // The dialog only exists once the delete-all prompt has been shown
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);

                // A failed first page hides the list and shows the empty view; a failed later page
                // keeps the pages already shown.
                if (page > 1)
                    page--;
                else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Any detail screen started through launcher that ends with RESULT_OK triggers a reload from
     * page 1; other result codes leave the list as it is.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }
}
