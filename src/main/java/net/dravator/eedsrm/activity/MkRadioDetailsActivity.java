/*
 * Plays one audio or video item whose data URL, cover URL, id and title arrive as intent extras,
 * and lets the user like, collect, share and comment on it. Liking, collecting and commenting
 * first need a "userID" entry in shared preferences, then fetch the server config and go ahead
 * only when the matching flag equals 1. The liked and collected fields are set only by the query
 * callbacks in updateLikeIcon and updateCollectIcon, so after every successful add or cancel the
 * state is queried again rather than flipped locally. A comment is built in a popup as an ordered
 * list of emoji codes, joined into one string and posted, and a second popup lists existing
 * comments. The activity's onClick serves both its own buttons and the input popup's emoji
 * buttons, so the emoji branches rely on inputAdapter and layoutManager set by
 * showInputCommentWindow.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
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
import net.dravator.eedsrm.view.video.MkAudioVideoPlayer;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

import network.ApiCallback;
import network.ApiClient;

public class MkRadioDetailsActivity extends MkBaseActivity implements View.OnClickListener {

    /**
     * Emoji codes "1" to "4" in the order they were picked. The same list object is handed to
     * inputAdapter, so adding to it and calling notifyDataSetChanged redraws the input row. Only a
     * successful submit clears it, so picks survive closing the popup without sending.
     */
    public List<String> selectedEmojis = new ArrayList<>();
    /**
     * Created in initData. onDestroy and onKeyDown null-check it before use.
     */
    public OrientationUtils orientationUtils;
    /**
     * Page number sent by loadComments: page 1 replaces the comment list, any other page appends
     * to it.
     */
    public int page = 1;
    public List<MkCommentBean.DataBean.ListBean> comments = new ArrayList<>();
    /**
     * Set each time the input popup opens; the emoji branches of onClick use it and layoutManager.
     */
    public CommentAdapter inputAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Both popups store their view and window here, so these fields hold whichever popup opened
     * last; submitComment dismisses through popupWindow.
     */
    public View popupView;
    public PopupWindow popupWindow;
    public RecyclerView commentRecycler;
    public CommentAdapter2 commentAdapter;
    public MkCommentBean commentBean;
    public RelativeLayout emptyLayout;
    /**
     * Cached server state that decides whether a tap cancels or adds. Until the first query
     * returns, both flags are false, so an early tap issues an add.
     */
    public boolean liked = false;
    public boolean collected = false;
    public RelativeLayout inputCommentLayout;
    public RelativeLayout commentLayout;
    public RelativeLayout collectLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout likeLayout;
    public ImageView collectIcon;
    public ImageView likeIcon;
    public MkAudioVideoPlayer player;
    @Override
    public int getLayoutId() {
        // Besides returning the layout, this also turns the status bar black.
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_radio_details;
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
        player = findViewById(R.id.mk_player);
        // The player's back button reports RESULT_OK to the caller before finishing.
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        player.getBackButton().setVisibility(View.VISIBLE);
        inputCommentLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Likes use operation type 1 and collects type 2 in every call below. These queries load
        // the initial icon state and flags.
        updateLikeIcon(1);
        updateCollectIcon(2);
        player.setUp(getIntent().getStringExtra("dataUrl"), true, "");
        player.loadCoverImage(getIntent().getStringExtra("coverUrl"), R.mipmap.mk_banner_preload);
        player.startPlayLogic();
        orientationUtils = new OrientationUtils(this, player);
        // Fullscreen first lets OrientationUtils rotate, then moves the player into a fullscreen
        // window; onKeyDown undoes both on back.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(activitySelf, false, true);
            }
        });
        // The player's own share button builds the same share link as the bottom share button: the
        // item id from the intent plus a fixed type 2, with the title and cover.
        player.setMkShareOnClick(new MkStandardVideoPlayer.ShareClickListener() {
            @Override
            public void onShareClick() {
                ShareUtils.getInstance().share(activitySelf, "https://app.example/member/getDetails?id=" + getIntent().getStringExtra("dataId") + "&type=2", getIntent().getStringExtra("dataTitle"), getIntent().getStringExtra("coverUrl"));
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.mk_input_comment) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCommentPermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_relative_comment) {
            showCommentListWindow();
        } else if (v.getId() == R.id.mk_flower_one_btn) {
            selectedEmojis.add("1");
            if (selectedEmojis.size() != 0) {
                // Scrolls the horizontal row so the newest emoji is at the left edge; after the
                // third pick this is position 2.
                layoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_flower_two_btn) {
            selectedEmojis.add("2");
            if (selectedEmojis.size() != 0) {
                layoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_coffee_btn) {
            selectedEmojis.add("3");
            if (selectedEmojis.size() != 0) {
                layoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_help_btn) {
            selectedEmojis.add("4");
            if (selectedEmojis.size() != 0) {
                layoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            inputAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.delete_btn) {
            // Delete removes only the last emoji and does nothing on an empty list.
            if (selectedEmojis.size() != 0) {
                selectedEmojis.remove(selectedEmojis.size() - 1);
                inputAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.mk_relative_collect) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCollectPermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_relative_share) {
            ShareUtils.getInstance().share(activitySelf, "https://app.example/member/getDetails?id="+ getIntent().getStringExtra("dataId") + "&type=2", getIntent().getStringExtra("dataTitle"), getIntent().getStringExtra("coverUrl"));
        }else if (v.getId() == R.id.mk_relative_like) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkLikePermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        }
    }

    /**
     * Fetches the config on every tap. Only a comment flag of 1 opens the input popup; any other
     * value shows a toast.
     */
    private void checkCommentPermission() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (((MkConfigBean.DataBean) data).getComment() == 1) {
                    showInputCommentWindow();
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_comment_toast));
                }
            }
        });
    }

    /**
     * Uses the config's hobby flag to gate likes, then the cached liked flag to choose cancel or
     * add.
     */
    private void checkLikePermission() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (((MkConfigBean.DataBean) data).getHobby() == 1) {
                    if (liked) {
                        requestCancelLike(1);
                    } else {
                        requestAddLike(1);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_like_toast));
                }
            }
        });
    }

    /**
     * Same pattern for collects: the collect flag gates it, and the collected flag picks cancel or
     * add.
     */
    private void checkCollectPermission() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (((MkConfigBean.DataBean) data).getCollect() == 1) {
                    if (collected) {
                        requestCancelCollect(2);
                    } else {
                        requestAddCollect(2);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_collect_toast));
                }
            }
        });
    }

    private void requestAddLike(int dataType) {
        // Sends the stored user id, or an empty string if it is absent, with the intent's item id.
        // On a "SUCCESS" reply the state is queried again; any other reply leaves the icon and
        // flag unchanged.
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (data.toString().equals("SUCCESS")) {
                    updateLikeIcon(1);
                }
            }
        });
    }

    private void requestCancelLike(int dataType) {
        // Mirror of requestAddLike using cancelOperation. The follow-up query, not this callback,
        // sets liked back to false.
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (data.toString().equals("SUCCESS")) {
                    updateLikeIcon(1);
                }
            }
        });
    }

    private void requestAddCollect(int dataType) {
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (data.toString().equals("SUCCESS")) {
                    updateCollectIcon(2);
                }
            }
        });
    }

    private void requestCancelCollect(int dataType) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (data.toString().equals("SUCCESS")) {
                    updateCollectIcon(2);
                }
            }
        });
    }

    /**
     * The query reply is cast to Boolean: true shows the selected icon and sets liked, and false
     * shows the plain icon and clears it.
     */
    private void updateLikeIcon(int dataType) {
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                boolean isLike = (Boolean) data;
                if (isLike) {
                    likeIcon.setImageResource(R.mipmap.mk_cm_like_s);
                    liked = true;
                } else {
                    likeIcon.setImageResource(R.mipmap.mk_cm_like);
                    liked = false;
                }
            }
        });
    }

    private void updateCollectIcon(int dataType) {
        // Same as updateLikeIcon but for type 2, driving collectIcon and the collected flag.
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                boolean isLike = (Boolean) data;
                if (isLike) {
                    collectIcon.setImageResource(R.mipmap.mk_col_s);
                    collected = true;
                } else {
                    collectIcon.setImageResource(R.mipmap.mk_col);
                    collected = false;
                }
            }
        });
    }

    /**
     * Inflates a fresh popup on each open, but binds its adapter to the existing selectedEmojis
     * list, so unsent earlier picks reappear.
     */
    private void showInputCommentWindow() {
        popupView = LayoutInflater.from(activitySelf).inflate(R.layout.mk_popwindow_input_comment, null);
        RelativeLayout flowerOneBtn = popupView.findViewById(R.id.mk_flower_one_btn);
        RelativeLayout flowerTwoBtn = popupView.findViewById(R.id.mk_flower_two_btn);
        RelativeLayout coffeeBtn = popupView.findViewById(R.id.mk_coffee_btn);
        RelativeLayout helpBtn = popupView.findViewById(R.id.mk_help_btn);
        RelativeLayout deleteBtn = popupView.findViewById(R.id.delete_btn);//删除按钮
        RelativeLayout sendBtn = popupView.findViewById(R.id.send_btn);//发送按钮
        RecyclerView inputRecycler = popupView.findViewById(R.id.mk_input_recycler);
        flowerOneBtn.setOnClickListener(this);
        flowerTwoBtn.setOnClickListener(this);
        coffeeBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs at least one emoji, so an empty comment is never posted.
                if (selectedEmojis != null && selectedEmojis.size() > 0) {
                    submitComment(getCommentData(selectedEmojis));
                }
            }
        });
        inputAdapter = new CommentAdapter(R.layout.mk_item_input_comment, selectedEmojis);
        layoutManager = new LinearLayoutManager(activitySelf);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputRecycler.setLayoutManager(layoutManager);
        inputRecycler.setAdapter(inputAdapter);

        // Full width, height fitting the content. Being focusable and outside-touchable lets a tap
        // outside close it, and the dismiss listener restores full window alpha after the 0.5 dim.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        backgroundAlpha(this, 0.5f);//0.0-1.0
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkRadioDetailsActivity.this, 1f);
            }
        });
        backgroundAlpha(this, 0.5f);//0.0-1.0
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkRadioDetailsActivity.this, 1f);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);
    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. Callers pass 0.5 while a popup is
     * open and 1 when it closes.
     */
    public void backgroundAlpha(Activity context, float bgAlpha)//0.0-1.0
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Joins the codes in order with no separator, for example ["1","3","3"] gives "133". A null or
     * empty list gives "".
     */
    public String getCommentData(List<String> selectedEmojis) {
        String comment = "";
        if (selectedEmojis != null && selectedEmojis.size() > 0) {
            for (String emojiCode : selectedEmojis) {
                comment += emojiCode;
            }
        }
        return comment;
    }

    /**
     * Posts the joined codes as the comment text. On "SUCCESS" the selection is cleared and the
     * popup closed; otherwise both stay as they were.
     */
    private void submitComment(String content) {
        ApiClient.addComment(SpUtils.get(activitySelf, "userID", "").toString(), getIntent().getStringExtra("dataId"), content, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object data) {
                if (data.toString().equals("SUCCESS")) {
                    selectedEmojis.clear();
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void showCommentListWindow() {
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_comment, null);
        // Height is half the display height, for example 1000 px on a 2000 px screen.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, getScreenHeight(activitySelf) / 2);
        commentRecycler = popupView.findViewById(R.id.mk_recycler);
        emptyLayout = popupView.findViewById(R.id.mRlContentNull);
        // The image in the empty state doubles as a retry button that reloads the comments.
        View retry = popupView.findViewById(R.id.mIvContent);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        // The load starts before the window is shown; its callback fills the views already found
        // in popupView.
        loadComments();
        popupWindow.setFocusable(true);
        backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkRadioDetailsActivity.this, 1f);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);
    }

    /**
     * Returns the default display's height in pixels through the WindowManager service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    private void loadComments() {
        // Requests the current page with a page size of 1000.
        ApiClient.getComments(getIntent().getStringExtra("dataId"), page, 1000, new ApiCallback(activitySelf) {
            @Override
            public void onError(String error) {
                // On error the list is hidden and the empty-state layout with its retry image is
                // shown.
                super.onError(error);
                commentRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object data) {
                commentBean = (MkCommentBean) data;
                // A total count of 0 shows the empty state; any other count shows the list.
                if (commentBean.getData().getTotalCount() == 0) {
                    commentRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    commentRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                if (page == 1) {
                    // Page 1 takes the reply's list object itself, so later appends add to that
                    // same list.
                    comments = commentBean.getData().getList();
                } else {
                    comments.addAll(commentBean.getData().getList());
                }
                // Each load builds a new adapter and layout manager rather than notifying the old
                // adapter.
                commentAdapter = new CommentAdapter2(activitySelf, R.layout.mk_item_pop_comment, comments);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activitySelf);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                commentRecycler.setLayoutManager(layoutManager);
                commentRecycler.setAdapter(commentAdapter);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player GSYVideoManager holds and detaches the orientation listener so
        // neither outlives this activity.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (orientationUtils != null && player.isIfCurrentIsFullscreen()) {
                    orientationUtils.backToProtVideo();
                    GSYVideoManager.backFromWindowFull(activitySelf);
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return super.onKeyDown(keyCode, event);
    }
}
