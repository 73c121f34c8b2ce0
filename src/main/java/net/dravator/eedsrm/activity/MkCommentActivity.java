/*
 * Shows the comments returned for the user ID stored under "userID" and lets the user delete all
 * loaded comments at once. initData calls fetchComments, which requests up to 100 items for the
 * current page and either replaces or extends comments before binding them to one adapter. The
 * delete button opens a confirmation dialog whose confirm handler sends one deleteComment call per
 * loaded item. pendingDeletes counts these down through onDeleteDone, and the list is fetched
 * again only after the last reply arrives, whether that reply succeeded or failed.
 */
package net.dravator.eedsrm.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.SpUtils;
import util.ToastUtils2;

import java.util.List;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;

import pv.CommentAdapter;

import network.ApiCallback;
import network.ApiClient;

public class MkCommentActivity extends MkBaseActivity {

    public RecyclerView recyclerView;
    public List<MkArticleBean.DataBean.ListBean> comments;
    public CommentAdapter adapter;
    public int page = 1;
    public MkArticleBean article;
    public RelativeLayout contentNullLayout;
    public Dialog dialog;
    /**
     * Number of delete requests still awaiting a reply, set just before the requests go out; with
     * 3 comments it runs 3, 2, 1, 0 and the refetch fires on the third reply.
     */
    private int pendingDeletes;
    @Override
    public void initData() {
        fetchComments();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.mk_recycler_comment);
        contentNullLayout = findViewById(R.id.mRlContentNull);

        findViewById(R.id.mkLeftBack).setOnClickListener(view -> finish());

        findViewById(R.id.mk_delete).setOnClickListener(view -> {
            // The dialog opens only when at least one comment is loaded; with zero comments the
            // confirm loop would send nothing and pendingDeletes would stay 0, so no refetch would
            // follow.
            if (comments == null || comments.size() == 0) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_not_content_toast));
            }else {
                showDeleteDialog();
            }
        });

        // Tapping the empty-state view retries the same request with the current page.
        findViewById(R.id.mIvContent).setOnClickListener(view -> fetchComments());
    }

    @Override
    public int getLayoutId() {
        // Runs before the layout id is returned so the status bar draws its own background in the
        // title color with dark icons; setStatusBarColor only takes effect with translucent status
        // cleared and system bar backgrounds enabled.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        //设置状态栏黑色字体
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_comment;
    }

    public final void fetchComments() {
        // Falls back to an empty string when no user ID is stored, and the request is sent either
        // way.
        String userID = SpUtils.get(activitySelf, "userID", "").toString();
        ApiClient.getCommentList(userID, page, 100, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                article = (MkArticleBean) o;
                // Visibility follows the server's total count, not the size of the returned list.
                if (article.getData().getTotalCount() == 0){
                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    contentNullLayout.setVisibility(View.GONE);
                }
                // Page 1 takes the response's list as is; any later page is appended to the list
                // already held.
                if (page == 1){
                    comments = article.getData().getList();
                }else {
                    comments.addAll(article.getData().getList());
                }

                // The adapter, layout manager and divider are created only on the first success,
                // so retries and refetches reuse them instead of adding a second divider.
                if (adapter == null){
                    adapter = new CommentAdapter(activitySelf, R.layout.mk_item_comment, comments);
                    LinearLayoutManager llm = new LinearLayoutManager(activitySelf);
                    llm.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(llm);
                    recyclerView.addItemDecoration(new DividerItemDecoration(activitySelf, DividerItemDecoration.HORIZONTAL));
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setList(comments);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                recyclerView.setVisibility(View.GONE);
                contentNullLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showDeleteDialog() {
        View view = LayoutInflater.from(activityContext).inflate(R.layout.mk_delete_dialog, null);
        dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.mk_confirm_btn).setOnClickListener(view12 -> {
            // Sends one delete request per loaded comment. The refresh is issued once every
            // request has completed.
            pendingDeletes = comments.size();
            for(int i = 0; i < comments.size(); i++){
                deleteComment(comments.get(i).getId());
            }
            // The dialog closes at once; the old list stays on screen until the refetch after the
            // final reply.
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while the dialog shows closes the whole screen, not just the dialog, and
                // returning false leaves the key event unconsumed.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    finish();
                    dialog.dismiss();
                }
                return false;
            }
        });
        view.findViewById(R.id.mk_cancel_btn).setOnClickListener(view1 -> dialog.cancel());

        dialog.show();
        Window window =  dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog height is 40% of the display height, e.g. 800 px on a 2000 px display; the
        // width keeps its default.
        params.height = (int) (d.getHeight() * 0.4);
        window.setAttributes(params);
    }

    /**
     * Sends one delete request; both the success and error paths call onDeleteDone, so a failed
     * delete still counts toward the refetch.
     */
    public final void deleteComment(String commentId) {
        ApiClient.deleteComment(commentId, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                onDeleteDone();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                onDeleteDone();
            }
        });
    }

    private void onDeleteDone() {
        // The > 0 check keeps the counter from going negative when a reply arrives with no batch
        // pending; the prefix decrement then triggers the refetch when the count reaches zero.
        if (pendingDeletes > 0 && --pendingDeletes == 0) {
            fetchComments();
        }
    }

}
