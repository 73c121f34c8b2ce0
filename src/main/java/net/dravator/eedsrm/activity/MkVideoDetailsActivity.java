/*
 * Shows one video whose URL, id, title and cover come from Intent extras, and lets the user like
 * it, collect it, share it, read its comments and post a comment built from preset tokens. Like,
 * collect and comment actions require a stored "userID", then fetch a server config through
 * ApiClient.getConfig and go on only when the matching flag equals 1. Likes and collects call
 * addOperation or cancelOperation, and on a "SUCCESS" reply they re-query the state with
 * queryOperation. That query is the only thing that sets isLike, isCollect and their icons. The
 * comment-list popup and the input popup share the popupWindow and popupView fields and dim the
 * window until they are dismissed.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import utils.ShareUtils;
import util.SpUtils;
import util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import adapter.CommentAdapter2;
import adapter.CommentAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkCommentBean;
import net.dravator.eedsrm.bean.MkConfigBean;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

import network.ApiCallback;
import network.ApiClient;

public class MkVideoDetailsActivity extends MkBaseActivity implements View.OnClickListener {

    public MkStandardVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    public RelativeLayout commentLayout, collectLayout, shareLayout, likeLayout, inputCommentLayout;
    public ImageView collectIcon, likeIcon;
    /**
     * Holds whichever popup was opened last, either the comment list or the comment input.
     * submitComment dismisses whatever this field holds when a send succeeds.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public RecyclerView commentRecycler;
    public RelativeLayout emptyContentLayout;
    /**
     * Replaced by a new instance on every successful loadComments, including reloads started from
     * the popup's retry view.
     */
    public CommentAdapter2 commentAdapter;

    public CommentAdapter inputAdapter;
    /**
     * Token codes "1" to "4" in the order the user picked them. The input adapter is bound to this
     * list itself, and it is cleared only after a successful submit.
     */
    public List<String> selectedInputs = new ArrayList<>();
    public LinearLayoutManager inputLayoutManager;
    /**
     * Page number sent to getComments. With 1, a load replaces comments; with any other value, the
     * new page is appended to it.
     */
    public int page = 1;
    public MkCommentBean commentBean;
    public List<MkCommentBean.DataBean.ListBean> comments = new ArrayList<>();

    /**
     * Both flags mirror the server state from the last queryOperation reply. The permission checks
     * read them to choose between adding and cancelling.
     */
    public boolean isLike = false;
    public boolean isCollect = false;

    /**
     * Uses videoPlayer, which is assigned only in initView, so initView must have run first. Both
     * state queries are asynchronous, so the icons update whenever their replies arrive, possibly
     * after playback has started.
     */
    @Override
    public void initData() {
        // type 1: like, type 2: collect
        loadLikeState(1);
        loadCollectState(2);
        videoPlayer.setUp(getIntent().getStringExtra("dataUrl"), true, "");
        videoPlayer.startPlayLogic();
        // Created after setUp so it is bound to the configured player. The fullscreen button and
        // onKeyDown both depend on it being non-null.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is resolved first, and then the player opens its fullscreen window over
                // this activity.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(activitySelf, false, true);
            }
        });
        videoPlayer.setMkShareOnClick(new MkStandardVideoPlayer.ShareClickListener() {
            @Override
            public void onShareClick() {
                // The share link is built from the dataId extra with a fixed type=3 parameter; the
                // title and cover extras are passed along unchanged.
                ShareUtils.getInstance().share(activitySelf, "https://portal.example/member/getDetails?id=" + getIntent().getStringExtra("dataId") + "&type=3", getIntent().getStringExtra("dataTitle"), getIntent().getStringExtra("coverUrl"));
            }
        });
    }

    @Override
    public void initView() {
        inputCommentLayout = findViewById(R.id.mk_input_comment);
        commentLayout = findViewById(R.id.mk_relative_comment);
        collectLayout = findViewById(R.id.mk_relative_collect);
        shareLayout = findViewById(R.id.mk_relative_share);
        likeLayout = findViewById(R.id.mk_relative_like);

        collectIcon = findViewById(R.id.mk_collect_icon);
        likeIcon = findViewById(R.id.mk_like_icon);

        videoPlayer = findViewById(R.id.mk_player);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives RESULT_OK whenever the player's back button closes this
                // screen.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // All five bottom-bar layouts go to the shared onClick dispatcher below.
        inputCommentLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mk_input_comment) {
            // Being logged in is judged only by the presence of a "userID" key. The server config
            // is checked afterwards, in checkCommentPermission.
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCommentPermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_relative_comment) {
            showCommentListPopup();
        } else if (v.getId() == R.id.mk_flower_one_btn) {
            // Appending and then scrolling to size - 1 keeps the newest token in view. For
            // example, after a third pick the row scrolls to index 2.
            selectedInputs.add("1");
            if (selectedInputs.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(selectedInputs.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_flower_two_btn) {
            selectedInputs.add("2");
            if (selectedInputs.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(selectedInputs.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_coffee_btn) {
            selectedInputs.add("3");
            if (selectedInputs.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(selectedInputs.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_help_btn) {
            selectedInputs.add("4");
            if (selectedInputs.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(selectedInputs.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.delete_btn) {
            // Works like a backspace: only the last token is removed, and an empty list is left as
            // it is.
            if (selectedInputs.size() != 0) {
                selectedInputs.remove(selectedInputs.size() - 1);
                inputAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.mk_relative_collect) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCollectPermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_relative_share) {
            // Builds the same link and arguments as the player's own share button in initData.
            ShareUtils.getInstance().share(activitySelf, "https://portal.example/member/getDetails?id=" + getIntent().getStringExtra("dataId") + "&type=3", getIntent().getStringExtra("dataTitle"), getIntent().getStringExtra("coverUrl"));
        } else if (v.getId() == R.id.mk_relative_like) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkLikePermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5F while a popup is open and 1.0F when it
     * is dismissed. FLAG_DIM_BEHIND is added again on every call.
     */
    public void backgroundAlpha(Activity activity, float param) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = param;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns the default display height in pixels. showCommentListPopup uses it to make its popup
     * half the screen tall.
     */
    public static int getScreenHeight(Context activity) {
        return ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Joins the tokens with no separator, so ["1","3","3"] gives "133". A null or empty list gives
     * an empty string.
     */
    public String getCommentData(List<String> list) {
        StringBuilder data = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (String content : list) {
                data.append(content);
            }

        }
        return data.toString();
    }

    /**
     * Fetches the config on every tap. Only comment == 1 opens the input popup; any other value
     * shows a toast. This callback overrides no error handler.
     */
    private void checkCommentPermission() {
        ApiClient.getConfig(new ApiCallback<MkConfigBean.DataBean>(activitySelf) {
            @Override
            public void onSuccess(MkConfigBean.DataBean dataBean) {
                if (dataBean.getComment() == 1) {
                    showInputPopup();
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_comment_toast));
                }
            }
        });
    }

    /**
     * Toggles the collect state. isCollect decides whether cancelCollectRequest or collectRequest
     * runs, using type 2. A hobby or collect flag other than 1 only shows a toast.
     */
    private void checkCollectPermission() {
        ApiClient.getConfig(new ApiCallback<MkConfigBean.DataBean>(activitySelf) {
            @Override
            public void onSuccess(MkConfigBean.DataBean dataBean) {
                if (dataBean.getCollect() == 1) {
                    if (isCollect) {
                        cancelCollectRequest(2);
                    } else {
                        collectRequest(2);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_collect_toast));
                }
            }
        });
    }

    /**
     * Toggles the like state in the same way, gated by the hobby flag and using type 1.
     */
    private void checkLikePermission() {
        ApiClient.getConfig(new ApiCallback<MkConfigBean.DataBean>(activitySelf) {
            @Override
            public void onSuccess(MkConfigBean.DataBean dataBean) {
                if (dataBean.getHobby() == 1) {
                    if (isLike) {
                        cancelLikeRequest(1);
                    } else {
                        likeRequest(1);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_like_toast));
                }
            }
        });
    }

    /**
     * The reply must convert to exactly "SUCCESS" before the state is re-queried. With any other
     * reply, the icon and isCollect keep their old values.
     */
    private void cancelCollectRequest(int type) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), type, new ApiCallback<Object>(activitySelf) {
            @Override
            public void onSuccess(Object dataBean) {
                if (dataBean.toString().equals("SUCCESS")) {
                    loadCollectState(2);
                }
            }
        });
    }

    private void cancelLikeRequest(int type) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), type, new ApiCallback<Object>(activitySelf) {
            @Override
            public void onSuccess(Object dataBean) {
                if (dataBean.toString().equals("SUCCESS")) {
                    loadLikeState(1);
                }
            }
        });
    }

    /**
     * Requests up to 1000 comments for the current page. Whether the list or the empty-state
     * layout is visible depends on totalCount, not on the size of the returned list.
     */
    private void loadComments() {
        ApiClient.getComments(getIntent().getStringExtra("dataId"), page, 1000, new ApiCallback<MkCommentBean>(activitySelf) {
            @Override
            public void onSuccess(MkCommentBean dataBean) {
                commentBean = dataBean;
                if (commentBean.getData().getTotalCount() == 0) {
                    commentRecycler.setVisibility(View.GONE);
                    emptyContentLayout.setVisibility(View.VISIBLE);
                } else {
                    commentRecycler.setVisibility(View.VISIBLE);
                    emptyContentLayout.setVisibility(View.GONE);
                }
                if (page == 1) {
                    // On page 1 the field takes the server's list object itself, so appends from
                    // later pages go into that same list.
                    comments = commentBean.getData().getList();
                } else {
                    comments.addAll(commentBean.getData().getList());
                }
                // A new adapter and a new horizontal layout manager are attached on every load, so
                // a retry rebuilds the view from the current comments.
                commentAdapter = new CommentAdapter2(activitySelf, R.layout.mk_item_pop_comment, comments);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                commentRecycler.setLayoutManager(linearLayoutManager);
                commentRecycler.setAdapter(commentAdapter);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // On failure the empty-state layout is shown, and its retry view (mIvContent) can
                // start loadComments again.
                commentRecycler.setVisibility(View.GONE);
                emptyContentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void collectRequest(int type) {
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), type, new ApiCallback<Object>(activitySelf) {

            @Override
            public void onSuccess(Object dataBean) {
                if (dataBean.toString().equals("SUCCESS")) {
                    loadCollectState(2);
                }
            }
        });
    }

    /**
     * Sends the joined token string as the comment text. It needs the userID and dataId in the
     * same way as the like and collect requests.
     */
    private void submitComment(String content) {
        ApiClient.addComment(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), content, new ApiCallback<Object>(activitySelf) {
            @Override
            public void onSuccess(Object dataBean) {
                if (dataBean.toString().equals("SUCCESS")) {
                    // Clearing the shared list empties the input row for the next popup.
                    // Dismissing the popup fires its listener, which restores the window alpha to
                    // 1.0F.
                    selectedInputs.clear();
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void likeRequest(int type) {
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), type, new ApiCallback<Object>(activitySelf) {
            @Override
            public void onSuccess(Object dataBean) {
                if (dataBean.toString().equals("SUCCESS")) {
                    loadLikeState(1);
                }
            }
        });
    }

    /**
     * Sets isCollect and the collect icon from the Boolean reply. It runs at startup and after
     * each successful add or cancel. With no stored userID, an empty string is sent as the user.
     */
    private void loadCollectState(int type) {
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), type, new ApiCallback<Boolean>(activitySelf) {
            @Override
            public void onSuccess(Boolean dataBean) {
                if (dataBean) {
                    collectIcon.setImageResource(R.mipmap.mk_col_s);
                    isCollect = true;
                } else {
                    collectIcon.setImageResource(R.mipmap.mk_col);
                    isCollect = false;
                }
            }
        });
    }

    /**
     * Same pattern for the like icon and isLike, using type 1.
     */
    private void loadLikeState(int type) {
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), type, new ApiCallback<Boolean>(activitySelf) {
            @Override
            public void onSuccess(Boolean dataBean) {
                if (dataBean) {
                    likeIcon.setImageResource(R.mipmap.mk_cm_like_s);
                    isLike = true;
                } else {
                    likeIcon.setImageResource(R.mipmap.mk_cm_like);
                    isLike = false;
                }
            }
        });
    }

    /**
     * Builds a new popup on every call, full width and half the screen height; a 1920 px display
     * gives 960 px. It looks up the list and empty-state views inside the popup before
     * loadComments runs, because the callbacks of that load write to those fields.
     */
    private void showCommentListPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_comment, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(activitySelf) / 2);
        commentRecycler = popupView.findViewById(R.id.mk_recycler);
        emptyContentLayout = popupView.findViewById(R.id.mRlContentNull);
        // Tapping this view inside the popup reloads comments into the same popup.
        popupView.findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        loadComments();
        // Making the popup focusable lets it receive key events and lets an outside touch dismiss
        // it. The dismiss listener set below then restores the alpha.
        popupWindow.setFocusable(true);
        backgroundAlpha(this, 0.5F);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkVideoDetailsActivity.this, 1.0F);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);
    }

    /**
     * Inflates the token input panel. The four token buttons and delete go through onClick, while
     * send is handled inline. Because the adapter wraps selectedInputs directly, tokens left from
     * an earlier unsent attempt show up again here.
     */
    private void showInputPopup() {
        popupView = LayoutInflater.from(activitySelf).inflate(R.layout.mk_popwindow_input_comment, null);
        RelativeLayout mFlowerOneBtn = popupView.findViewById(R.id.mk_flower_one_btn);
        RelativeLayout mFlowerTwoBtn = popupView.findViewById(R.id.mk_flower_two_btn);
        RelativeLayout mCoffeeBtn = popupView.findViewById(R.id.mk_coffee_btn);
        RelativeLayout mHelpBtn = popupView.findViewById(R.id.mk_help_btn);
        RelativeLayout mDeleteBtn = popupView.findViewById(R.id.delete_btn);
        RelativeLayout mSendBtn = popupView.findViewById(R.id.send_btn);
        RecyclerView mInputRecycler = popupView.findViewById(R.id.mk_input_recycler);
        mFlowerOneBtn.setOnClickListener(this);
        mFlowerTwoBtn.setOnClickListener(this);
        mCoffeeBtn.setOnClickListener(this);
        mHelpBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when at least one token has been picked; an empty selection does
                // nothing.
                if (selectedInputs != null && selectedInputs.size() > 0) {
                    submitComment(getCommentData(selectedInputs));
                }
            }
        });
        // The list is shared with onClick, whose add and remove calls followed by
        // notifyDataSetChanged keep this row current.
        inputAdapter = new CommentAdapter(R.layout.mk_item_input_comment, selectedInputs);
        inputLayoutManager = new LinearLayoutManager(activitySelf);
        inputLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mInputRecycler.setLayoutManager(inputLayoutManager);
        mInputRecycler.setAdapter(inputAdapter);
        // Height wraps the content, unlike the comment list, which uses a fixed half-screen
        // height.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景颜色变暗
        popupWindow.setFocusable(true);
        backgroundAlpha(this, 0.5F);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkVideoDetailsActivity.this, 1.0F);
            }
        });
        backgroundAlpha(this, 0.5F);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkVideoDetailsActivity.this, 1.0F);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);
    }

    /**
     * Releases every player managed by GSYVideoManager. The null check covers the case where
     * initData never created orientationUtils.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Only back presses while the player is fullscreen are consumed: orientation returns
            // to portrait and the fullscreen window closes. Any exception thrown here is ignored,
            // and the default key handling runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && null != orientationUtils && videoPlayer.isIfCurrentIsFullscreen()) {
                orientationUtils.backToProtVideo();
                com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
                return true;
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // Also sets the status bar color as a side effect, before returning the layout resource.
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_video_details;
    }
}
