/*
 * Shows the articles of one column in a two-column grid and plays the selected article's content
 * in the player at the top, with share, comment, collect and like actions for the current article.
 * initData sets up pull-to-refresh and calls loadArticles. loadArticles fetches pages of 10 for
 * the column id passed in the intent extra "dataId", and each successful first-page load makes the
 * first article current and starts it playing. Collect, like and comment first check for a stored
 * "userID" and then fetch the server config, going ahead only when the matching flag equals 1.
 * After each add or cancel succeeds, the state is queried again from the server, and isCollected
 * and isLiked are set only from that query. currentId, currentCover and currentTitle are shared by
 * all of these actions, and one commentPopup field is shared by both popups.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;

import util.ReadRecordUtil;
import utils.ShareUtils;
import util.SpUtils;
import util.ToastUtils2;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import adapter.ColumnAdapter;
import adapter.CommentAdapter2;
import adapter.CommentAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkCommentBean;
import net.dravator.eedsrm.bean.MkConfigBean;
import net.dravator.eedsrm.bean.MkRecordBean;
import net.dravator.eedsrm.view.video.MkAudioVideoPlayer;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import network.ApiCallback;
import network.ApiClient;

/**
 * One onClick method handles the bottom bar and the buttons inside the input popup, branching on
 * view id, so new buttons wired with setOnClickListener(this) need a branch there.
 */
public class MkRadioColumnActivity extends MkBaseActivity implements View.OnClickListener {

    /**
     * Its header and load-more are configured in initData, and load-more is switched on or off
     * after every successful page.
     */
    public TwinklingRefreshLayout refreshLayout;
    public RecyclerView articleRecycler;
    /**
     * Shown instead of the grid whenever the server reports a total count of 0.
     */
    public RelativeLayout emptyLayout;
    /**
     * This page counter is used by article paging. Page 1 replaces the held list and any higher
     * page appends to it.
     */
    public int page = 1;
    /**
     * Holds the most recent article response. Its total count drives both the empty view and
     * whether load-more stays enabled.
     */
    public MkArticleBean articleBean;
    public ColumnAdapter columnAdapter;
    /**
     * Page 1 takes the response's own list object, and later pages addAll into that same list.
     * Item clicks index it by adapter position, so it must stay in step with what the adapter
     * shows.
     */
    public List<MkArticleBean.DataBean.ListBean> articles;
    /**
     * The current article's content is passed to setUp as the play source, and its image is used
     * as the cover.
     */
    public MkAudioVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    /**
     * This is the article shown in the player. It is set from the first article on each first-page
     * load and again on item click. Share, comments, collect and like all use it.
     */
    public String currentId;
    /**
     * currentCover and currentTitle are only read by the two share actions and are set together
     * with currentId.
     */
    public String currentCover;
    public String currentTitle;
    /**
     * Shows the current article's release date in the eight-digit form produced by formatDate.
     */
    public TextView dateText;
    /**
     * Opened in initView and closed in onDestroy. Item clicks write read records through it inside
     * a transaction.
     */
    public Realm realm;

    public RelativeLayout inputCommentLayout; //底部输入评论布局
    /**
     * Both showCommentPopup and showInputCommentPopup assign this field, so it always refers to
     * the most recently opened popup. postComment dismisses whatever popup it holds at that
     * moment.
     */
    public PopupWindow commentPopup;
    public View popupView;
    /**
     * Created only in showInputCommentPopup. The tag buttons that call notifyDataSetChanged on it
     * live only in that popup, so it exists before they can be clicked.
     */
    public CommentAdapter inputCommentAdapter;
    public RecyclerView commentRecycler;
    public RelativeLayout commentEmptyLayout;
    /**
     * commentBean and comments are replaced wholesale on each successful comment load. Nothing
     * appends to them.
     */
    public MkCommentBean commentBean;
    public CommentAdapter2 commentAdapter;
    public List<MkCommentBean.DataBean.ListBean> comments = new ArrayList<>();
    public RelativeLayout commentLayout; //底部评论布局
    public RelativeLayout collectLayout; //底部收藏布局
    public RelativeLayout shareLayout; //底部分享布局
    public RelativeLayout likeLayout; //底部喜欢布局
    public ImageView collectIcon; //收藏图标
    public ImageView likeIcon; //喜欢图标
    /**
     * isLiked and isCollected change only in the query callbacks. They decide whether the next tap
     * sends an add or a cancel request.
     */
    public boolean isLiked = false; //文章喜欢状态
    public boolean isCollected = false; //文章收藏状态

    /**
     * Holds the one-character codes appended by the input popup's tag buttons. The list is cleared
     * only after a successful post, so unsent tags survive a dismissal and show again when the
     * popup is reopened.
     */
    public List<String> commentTags = new ArrayList();
    /**
     * Kept as a field so the tag-button branches in onClick can scroll the input list to its
     * newest entry.
     */
    public LinearLayoutManager inputLayoutManager;


    @Override
    public int getLayoutId() {
        // The status bar colour is set here, as a side effect of returning the layout id.
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_radio_column;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.mRefreshLayout);
        articleRecycler = findViewById(R.id.mk_recycler);
        emptyLayout = findViewById(R.id.mRlContentNull);
        videoPlayer = findViewById(R.id.mk_player);
        dateText = findViewById(R.id.mk_date);
        // This instance must be released in onDestroy, which is where realm.close is called.
        realm = Realm.getDefaultInstance();
        inputCommentLayout = findViewById(R.id.mk_input_comment);
        commentLayout = findViewById(R.id.mk_relative_comment);
        collectLayout = findViewById(R.id.mk_relative_collect);
        shareLayout = findViewById(R.id.mk_relative_share);
        likeLayout = findViewById(R.id.mk_relative_like);
        collectIcon = findViewById(R.id.mk_collect_icon);
        likeIcon = findViewById(R.id.mk_like_icon);
        // Tapping the empty placeholder retries loadArticles with whatever page number is current.
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadArticles();
            }
        });
        inputCommentLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.mk_input_comment) {
            // Logged-in status is judged only by whether the "userID" key exists. Its value is not
            // inspected here.
            if(SpUtils.contains(activitySelf, "userID")) {
                checkCommentPermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if(v.getId() == R.id.mk_relative_comment) {
            showCommentPopup();
        } else if(v.getId() == R.id.mk_flower_one_btn) {
            // Each tag button appends its own code and then scrolls to the last index, so the
            // newest tag is visible. For example, after taps giving ["1","3","4"], the list
            // scrolls to index 2.
            commentTags.add("1");
            if(commentTags.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentTags.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if(v.getId() == R.id.mk_flower_two_btn) {
            commentTags.add("2");
            if(commentTags.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentTags.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if(v.getId() == R.id.mk_coffee_btn) {
            commentTags.add("3");
            if(commentTags.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentTags.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if(v.getId() == R.id.mk_help_btn) {
            commentTags.add("4");
            if(commentTags.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentTags.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if(v.getId() == R.id.delete_btn) {
            // Delete removes only the last tag. On an empty list it does nothing, so repeated taps
            // cannot underflow.
            if(commentTags.size() != 0) {
                commentTags.remove(commentTags.size() - 1);
                inputCommentAdapter.notifyDataSetChanged();
            }
        } else if(v.getId() == R.id.mk_relative_collect) {
            if(SpUtils.contains(activitySelf, "userID")) {
                checkCollectPermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if(v.getId() == R.id.mk_relative_share) {
            // The share link is built from currentId, so it points at whichever article was last
            // made current by a first-page load or an item click.
            String url = "https://news.example/member/getDetails?id=" + currentId + "&type=2";
            ShareUtils.getInstance().share(activitySelf, url
                    , currentTitle, currentCover);
        } else if(v.getId() == R.id.mk_relative_like) {
            if(SpUtils.contains(activitySelf, "userID")) {
                checkLikePermission();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        }
    }

    private void checkCollectPermission() {
        // The config is fetched on every tap rather than cached, so a server-side change to the
        // collect flag applies on the next tap.
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object t) {
                MkConfigBean.DataBean configBean = (MkConfigBean.DataBean) t;
                // The collect flag must equal exactly 1. Any other value only shows a toast, and
                // no request is sent.
                if(configBean.getCollect() == 1) {
                    if(isCollected) {
                        sendRemoveCollect(2, currentId);
                    } else {
                        sendCollect(2, currentId);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_collect_toast));
                }
            }
        });
    }

    private void checkLikePermission() {
        // This mirrors checkCollectPermission but reads the hobby flag and uses type 1 instead of
        // type 2.
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object t) {
                MkConfigBean.DataBean configBean = (MkConfigBean.DataBean) t;
                if(configBean.getHobby() == 1) {
                    if(isLiked) {
                        sendRemoveLike(1, currentId);
                    } else {
                        sendLike(1, currentId);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_like_toast));
                }
            }
        });
    }

    //发送收藏
    public final void sendCollect(final int type, final String id) {
        // The user id falls back to an empty string when none is stored, although every caller
        // checks for the key first.
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                id, type, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if(data.toString().equals("SUCCESS")) {
                            // Rather than flipping isCollected locally, the state is re-queried
                            // from the server, so the icon matches the server even if a request
                            // raced. Any reply other than "SUCCESS" leaves both the icon and the
                            // flag unchanged.
                            updateCollectState(2, id);
                        }
                    }
                });
    }

    //更新收藏状态
    public final void updateCollectState(int type, String aid) {
        // The callback casts the result to Boolean. True shows the filled icon and sets
        // isCollected, and false shows the outline icon and clears it.
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                aid, type, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if((Boolean) data) {
                            collectIcon.setImageResource(R.mipmap.mk_col_s);
                            isCollected = true;
                        } else {
                            collectIcon.setImageResource(R.mipmap.mk_col);
                            isCollected = false;
                        }
                    }
                });
    }

    //发送取消收藏
    public final void sendRemoveCollect(final int type, final String id) {
        // A cancel follows the same path as an add: on "SUCCESS" the state is re-queried, not
        // assumed.
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                id, type, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if(data.toString().equals("SUCCESS")) {
                            updateCollectState(2, id);
                        }
                    }
                });
    }

    //发送喜欢
    public final void sendLike(final int type, final String id) {
        // This is the like counterpart of sendCollect, and on success it refreshes through
        // updateLikeState with type 1.
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                id, type, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if(data.toString().equals("SUCCESS")) {
                            updateLikeState(1, id);
                        }
                    }
                });
    }

    //发送取消喜欢
    public final void sendRemoveLike(final int type, final String id) {
        // On "SUCCESS" the like state is re-queried, so isLiked becomes false only if the server
        // reports it.
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                id, type, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if(data.toString().equals("SUCCESS")) {
                            updateLikeState(1, id);
                        }
                    }
                });
    }

    //更新喜欢状态
    public final void updateLikeState(int type, String aid) {
        // Sets likeIcon and isLiked together from the server's Boolean, so the flag and the icon
        // never disagree after a query.
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                aid, type, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if((Boolean) data) {
                            likeIcon.setImageResource(R.mipmap.mk_cm_like_s);
                            isLiked = true;
                        } else {
                            likeIcon.setImageResource(R.mipmap.mk_cm_like);
                            isLiked = false;
                        }
                    }
                });
    }

    /**
     * Returns the default display height in pixels. showCommentPopup uses half of it as its popup
     * height, so a 1920-pixel-high display gives a 960-pixel popup.
     */
    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    //设置窗口背景透明度
    public void backgroundAlpha(Activity activity, float alpha) {
        // Window alpha and the dim-behind flag are applied together. Each popup passes 0.5 when it
        // opens and 1 from its dismiss listener to restore the window.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }

    private void showCommentPopup() {
        // A fresh view and a fresh popup are created on every open, so the comment list and its
        // adapter are rebuilt each time.
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_comment, null);
        // 创建弹窗
        commentPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(activitySelf) / 2);
        commentRecycler = popupView.findViewById(R.id.mk_recycler);
        commentEmptyLayout = popupView.findViewById(R.id.mRlContentNull);
        // The placeholder tap reloads comments only when there is a current article. With an empty
        // id, the tap does nothing.
        popupView.findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(currentId)) {
                    loadCommentList(currentId);
                }

            }
        });
        // If no article has been made current yet, no request is sent, and the list and
        // placeholder keep the visibility the layout gives them.
        if(!TextUtils.isEmpty(currentId)) {
            loadCommentList(currentId);
        }
        // A focusable popup takes touches and the back key, and together with setOutsideTouchable
        // it lets a tap outside dismiss it.
        commentPopup.setFocusable(true);
        backgroundAlpha(MkRadioColumnActivity.this, 0.5f); //透明度
        // Dismissal is the only place the dim is undone, so every path that closes the popup
        // restores full opacity.
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkRadioColumnActivity.this, 1f);
            }
        });
        commentPopup.setOutsideTouchable(true);
        commentPopup.setTouchable(true);
        commentPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        commentPopup.showAsDropDown(popupView);
    }

    //加载评论
    public final void loadCommentList(String aid) {
        // Requests up to 1000 comments from the first page. On each success a new
        // adapter and a horizontal layout manager are built.
        ApiClient.getComments(aid
                , 1, 1000
                , new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object t) {
                        commentBean = (MkCommentBean) t;
                        // A total of 0 shows the placeholder, but the adapter below is still built
                        // and attached with the returned list.
                        if(commentBean.getData().getTotalCount() == 0) {
                            commentRecycler.setVisibility(View.GONE);
                            commentEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            commentRecycler.setVisibility(View.VISIBLE);
                            commentEmptyLayout.setVisibility(View.GONE);
                        }

                        // The field takes the response's list directly, and the new adapter is
                        // built on that same list.
                        comments = commentBean.getData().getList();
                        commentAdapter = new CommentAdapter2(activitySelf
                                , R.layout.mk_item_pop_comment, comments);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                        commentRecycler.setLayoutManager(linearLayoutManager);
                        commentRecycler.setAdapter(commentAdapter);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // On failure the placeholder replaces the list. Any adapter attached by an
                        // earlier success stays set but hidden.
                        commentRecycler.setVisibility(View.GONE);
                        commentEmptyLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    //输入评论弹窗
    private void showInputCommentPopup() {
        // The view is inflated anew on each open, but the adapter is built over the shared
        // commentTags list, so earlier unsent tags reappear.
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_input_comment, null);
        RelativeLayout flowerOneButton = popupView.findViewById(R.id.mk_flower_one_btn);
        RelativeLayout flowerTwoButton = popupView.findViewById(R.id.mk_flower_two_btn);
        RelativeLayout coffeeButton = popupView.findViewById(R.id.mk_coffee_btn);
        RelativeLayout helpButton = popupView.findViewById(R.id.mk_help_btn);
        RelativeLayout deleteButton = popupView.findViewById(R.id.delete_btn);
        RelativeLayout sendButton = popupView.findViewById(R.id.send_btn);
        RecyclerView recyclerView = popupView.findViewById(R.id.mk_input_recycler);
        flowerOneButton.setOnClickListener(this);
        flowerTwoButton.setOnClickListener(this);
        coffeeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Sending needs a stored "userID" and at least one tag. The tags are joined by
        // getCommentData and posted against currentId.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SpUtils.contains(activitySelf, "userID")) {
                    if(commentTags != null && commentTags.size() > 0) {
                        postComment(getCommentData(commentTags), currentId);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
                }
            }
        });
        // The adapter reads commentTags directly, so each add or remove in onClick appears once
        // notifyDataSetChanged runs.
        inputCommentAdapter = new CommentAdapter(R.layout.mk_item_input_comment, commentTags);
        inputLayoutManager = new LinearLayoutManager(activitySelf);
        inputLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(inputLayoutManager);
        recyclerView.setAdapter(inputCommentAdapter);
        // Unlike the comment list popup, this one wraps its content height instead of taking half
        // the screen.
        commentPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setFocusable(true);
        backgroundAlpha(MkRadioColumnActivity.this, 0.5f); //透明度
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkRadioColumnActivity.this, 1f);
            }
        });
        backgroundAlpha(MkRadioColumnActivity.this, 0.5f); //透明度
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkRadioColumnActivity.this, 1f);
            }
        });
        // Taps outside the popup dismiss it, which fires the dismiss listener and restores the
        // window alpha.
        commentPopup.setOutsideTouchable(true);
        commentPopup.setTouchable(true);
        commentPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        commentPopup.showAsDropDown(popupView);
    }

    private void checkCommentPermission() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object t) {
                MkConfigBean.DataBean configBean = (MkConfigBean.DataBean) t;
                // Only a comment flag of exactly 1 opens the input popup. Any other value shows a
                // toast instead.
                if(configBean.getComment() == 1) {
                    showInputCommentPopup();
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_comment_toast));
                }
            }
        });
    }

    /**
     * Joins the tags with no separator, so ["1","3","3"] becomes "133". A null or empty list
     * returns an empty string.
     */
    public String getCommentData(List<String> tags) {
        String cData = "";
        if(tags != null && tags.size() > 0) {
            for(String tag : tags) {
                cData += tag;
            }
        }
        return cData;
    }

    //发表评论
    public final void postComment(String content, String aid) {
        // On "SUCCESS" the tags are cleared and the popup is dismissed. Any other reply keeps
        // both, so the user can tap send again with the same tags.
        ApiClient.addComment(SpUtils.get(activitySelf, "userID", "").toString()
                , aid, content, new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object data) {
                        if(data.toString().equals("SUCCESS")) {
                            commentTags.clear();
                            commentPopup.dismiss();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The refresh header is built and attached before the first load, so the first pull
        // already uses the theme-coloured progress header.
        ProgressLayout header = new ProgressLayout(activitySelf);
        header.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        // This first load runs with page 1, so on success it also makes the first article current
        // and starts playback.
        loadArticles();
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value "Radio" is stored under "page" before finishing, so it is written each
                // time this back button is used.
                SpUtils.put(activitySelf, "page", "Radio");
                finish();
            }
        });
        // The helper is bound to the player and is released in onDestroy. onKeyDown uses it to
        // leave fullscreen.
        orientationUtils = new OrientationUtils(this, videoPlayer); // 外部辅助的旋转，帮助全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation is resolved first, and then the player switches to window
                // fullscreen.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(activitySelf, false, true);
            }
        });

        videoPlayer.setMkShareOnClick(new MkStandardVideoPlayer.ShareClickListener() {
            @Override
            public void onShareClick() {
                // Builds the same link as the bottom-bar share, so both entry points share the
                // same current article.
                String url = "https://news.example/member/getDetails?id=" + currentId + "&type=2";
                ShareUtils.getInstance().share(activitySelf, url
                        , currentTitle, currentCover);
            }
        });
    }

    /**
     * Load-more increments the page before loading, and refresh resets it to 1 so the list is
     * replaced. Each indicator is closed as soon as its request is started, and the grid updates
     * later in the callback.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onLoadMore() {
            page++;
            loadArticles();
            refreshLayout.finishLoadmore();
        }

        @Override
        public void onRefresh() {
            page = 1;
            loadArticles();
            refreshLayout.finishRefreshing();
        }
    };

    public final void loadArticles() {
        // The page size is fixed at 10, and the column id comes from the intent extra "dataId" on
        // every call, including retries.
        ApiClient.getColumnArticleList(getIntent().getStringExtra("dataId")
                , page, 10
                , new ApiCallback(activitySelf) {
                    @Override
                    public void onError(String msg) {
                        // A failed later page steps the counter back, so the next load-more asks
                        // for the same page again. For example, if page 3 fails the counter
                        // returns to 2, and the next pull requests 3 again. Page 1 is never
                        // decremented.
                        super.onError(msg);
                        if(page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        articleBean = (MkArticleBean) t;
                        if(articleBean.getData().getTotalCount() == 0) {
                            articleRecycler.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            articleRecycler.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }

                        // Page 1 replaces the list and any later page appends to it, so the order
                        // of pages in the grid follows the order in which they arrived.
                        if(page == 1) {
                            articles = articleBean.getData().getList();
                        } else {
                            articles.addAll(articleBean.getData().getList());
                        }

                        // The adapter, grid manager and item decoration are created once. Later
                        // loads only hand the list to the existing adapter, so the decoration is
                        // never added twice and offsets do not stack.
                        if(columnAdapter == null) {
                            columnAdapter = new ColumnAdapter(activitySelf
                                    , R.layout.mk_item_column, articles);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf
                                    , 2, GridLayoutManager.VERTICAL, false);
                            articleRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                    super.getItemOffsets(outRect, view, parent, state);
                                    // These are raw pixel offsets applied to every item: 20 above
                                    // and below, and 30 on each side.
                                    outRect.top = 20;
                                    outRect.bottom = 20;
                                    outRect.left = 30;
                                    outRect.right = 30;
                                }
                            });
                            articleRecycler.setLayoutManager(gridLayoutManager);
                            articleRecycler.setAdapter(columnAdapter);
                        } else {
                            columnAdapter.setList(articles);
                            columnAdapter.notifyDataSetChanged();
                        }
                        // Load-more turns off once the held count equals the server total. With a
                        // total of 23, pages of 10, 10 and 3 give 23 and disable it. Until then it
                        // stays enabled.
                        if(articles.size() == articleBean.getData().getTotalCount()) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }

                        // The listener reads the articles field when clicked, so positions index
                        // the list as it stands at click time, including appended pages.
                        columnAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Each click writes a new record with data type 2 and the click
                                // time, copying the title fields, content and image from the
                                // clicked article.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        MkRecordBean recordBean = new MkRecordBean();
                                        recordBean.setId(articles.get(position).getId());
                                        recordBean.setDataType(2);
                                        recordBean.setCreationDate(new Date());
                                        recordBean.setMwTitle(articles.get(position).getMwTitle());
                                        recordBean.setCnTitle(articles.get(position).getCnTitle());
                                        recordBean.setContent(articles.get(position).getContent());
                                        recordBean.setImgApp(articles.get(position).getImgApp());
                                        realm.copyToRealm(recordBean);
                                    }
                                });
                                // Read ids are kept as one comma-terminated string such as
                                // "12,34,", and this check matches the whole comma-delimited id in
                                // that string. The id is appended only when it is not already found, so
                                // the same article is never added twice.
                                if(ReadRecordUtil.contains(activitySelf, "read_array_id")) {
                                    String filterID = ReadRecordUtil.get(activitySelf, "read_array_id", "").toString();
                                    // The comma added in front lets the first id match as well.
                                    // Stored "12,34," becomes ",12,34,", so a search for ",4,"
                                    // fails even though "4," alone would match inside "34,".
                                    if(!("," + filterID).contains("," + articles.get(position).getId() + ",")) {
                                        ReadRecordUtil.put(activitySelf, "read_array_id", filterID + articles.get(position).getId() + ",");
                                        // The grid is refreshed only when the read list actually
                                        // changes. A repeat click on an already read article skips
                                        // this refresh.
                                        columnAdapter.setList(articles);
                                        columnAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // When no read list exists yet, it starts as this single id
                                    // followed by a comma, which keeps the comma-terminated form
                                    // the check above relies on.
                                    ReadRecordUtil.put(activitySelf, "read_array_id", articles.get(position).getId() + ",");
                                    columnAdapter.setList(articles);
                                    columnAdapter.notifyDataSetChanged();
                                }
                                // The click makes the article current: the share fields and the
                                // date are switched, the player is set up with its content and
                                // cover and starts playing, and then both icons are re-queried for
                                // the new id.
                                currentId = articles.get(position).getId();
                                currentCover = articles.get(position).getImgApp();
                                currentTitle = articles.get(position).getCnTitle();
                                dateText.setText(formatDate(articles.get(position).getReleaseDate()));
                                videoPlayer.setUp(articles.get(position).getContent(), true, "");
                                videoPlayer.loadCoverImage(articles.get(position).getImgApp(), R.mipmap.mk_banner_preload);
                                videoPlayer.startPlayLogic();
                                updateCollectState(2, articles.get(position).getId());
                                updateLikeState(1, articles.get(position).getId());
                            }
                        });

                        // This runs after a successful first-page load only. The
                        // first article in the list becomes current again and starts playing, and
                        // its collect and like icons are re-queried.
                        if(page == 1 && articles.size() != 0) {
                            // The first article is made current again even after a
                            // pull-to-refresh, so refreshing interrupts whatever was playing and
                            // restarts from the first item.
                            currentId = articles.get(0).getId();
                            currentCover = articles.get(0).getImgApp();
                            currentTitle = articles.get(0).getCnTitle();
                            dateText.setText(formatDate(articles.get(0).getReleaseDate()));
                            videoPlayer.setUp(articles.get(0).getContent(), true, "");
                            videoPlayer.loadCoverImage(articles.get(0).getImgApp(), R.mipmap.mk_banner_preload);
                            videoPlayer.startPlayLogic();
                            updateCollectState(2, articles.get(0).getId());
                            updateLikeState(1, articles.get(0).getId());
                        }
                    }
                });
    }

    //格式化时间
    public final String formatDate(Long releaseDate) {
        // Formats the millisecond time as eight digits, year then month then day, in the default
        // time zone. A new formatter is created on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(releaseDate);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground. onResume does not restart
        // it.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players are released before the Realm instance from initView is closed and the
        // orientation listener is removed.
        GSYVideoManager.releaseAllVideos();
        realm.close();
        if(orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while the player is fullscreen returns to portrait, leaves window
        // fullscreen and consumes the key. Any exception is swallowed, and the key then falls
        // through to the default handling.
        try {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                if(orientationUtils != null && videoPlayer.isIfCurrentIsFullscreen()) {
                    orientationUtils.backToProtVideo();
                    GSYVideoManager.backFromWindowFull(activitySelf);
                    return true;
                }
            }
        } catch(Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }
}
