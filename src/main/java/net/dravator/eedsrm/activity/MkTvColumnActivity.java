/*
 * Plays the videos of one column: it loads that column's articles page by page into a two-column
 * grid and plays the first article after each first-page load, or any article the user taps. The
 * fields articleId, cnTitle and imgApp describe the article now playing, and sharing, liking,
 * collecting and commenting all act on it. The flags liked and collected copy the last state the
 * server reported and decide whether a tap adds or cancels that action. Like, collect and comment
 * taps first fetch the config and go on only when the matching flag equals 1. initView must run
 * before initData because initData uses the views and helpers that initView assigns.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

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

import refresh.RefreshListener;
import refresh.RefreshListenerAdapter;

import network.ApiCallback;
import network.ApiClient;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkCommentBean;
import net.dravator.eedsrm.bean.MkConfigBean;
import net.dravator.eedsrm.bean.MkRecordBean;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

/**
 * Both the five bottom-bar layouts and the input popup's four symbol buttons and delete button use
 * this activity as their click listener, so one onClick tells them apart by view id.
 */
public class MkTvColumnActivity extends MkBaseActivity implements View.OnClickListener {
    public TwinklingRefreshLayout refreshLayout;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;
    public MkStandardVideoPlayer videoPlayer;
    public TextView dateView;
    /**
     * The bottom-bar controls; initView registers each of them with onClick.
     */
    public RelativeLayout inputCommentLayout, commentLayout, collectLayout, shareLayout, likeLayout;
    public ImageView collectIcon, likeIcon;
    /**
     * Both popups write to popupWindow and popupView, so these fields hold whichever popup was
     * built last; sendComment dismisses the one held here.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public RecyclerView commentRecycler;
    public RelativeLayout contentNullLayout;
    /**
     * inputCommentAdapter and inputLayoutManager are created only in showInputCommentPopup, and
     * the symbol-button branches of onClick need both.
     */
    public CommentAdapter inputCommentAdapter;
    public LinearLayoutManager inputLayoutManager;
    /**
     * Opened in initView, used for the history writes in the grid's item-click transaction, and
     * closed in onDestroy.
     */
    public Realm realm;
    /**
     * The title and image of the current article, passed to ShareUtils together with articleId.
     */
    public String cnTitle, imgApp;

    /**
     * Used by loadArticles. Page 1 replaces the held list and any higher page appends to it.
     */
    public int page = 1;
    /**
     * Holds the most recent page response; loadArticles reads its total count to choose the empty
     * state and to decide whether load-more stays enabled.
     */
    public MkArticleBean articleBean; //查询某个栏目下文章
    public MkCommentBean commentBean;  //文章评论
    /**
     * Backs the grid. It is null until the first successful load; page 1 swaps in the response's
     * list and later pages append to it.
     */
    public List<MkArticleBean.DataBean.ListBean> articleList;
    public OrientationUtils orientationUtils;
    public ColumnAdapter columnAdapter;
    /**
     * liked and collected are set only from query results in applyLikeState and applyCollectState,
     * never flipped locally after a tap.
     */
    public boolean liked = false;
    public boolean collected = false;
    public CommentAdapter2 commentAdapter;
    /**
     * Starts null and is set when the first article is chosen or a grid item is tapped; the
     * comment popup loads nothing while it is empty.
     */
    public String articleId;
    /**
     * Symbol codes "1" to "4" in the order they were picked. Only a successful send clears it, so
     * a dismissed, unsent draft shows again when the input popup reopens.
     */
    public List<String> commentSymbols = new ArrayList<>();
    /**
     * loadComments replaces this with each response's list.
     */
    public List<MkCommentBean.DataBean.ListBean> commentList = new ArrayList<>();

    /**
     * Besides returning the layout, this sets the status bar to the black theme colour each time
     * it is called.
     */
    @Override
    public int getLayoutId() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_tv_column;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.mRefreshLayout);
        emptyLayout = findViewById(R.id.mRlContentNull);
        recyclerView = findViewById(R.id.mk_recycler);
        videoPlayer = findViewById(R.id.mk_player);
        dateView = findViewById(R.id.mk_date);
        inputCommentLayout = findViewById(R.id.mk_input_comment);
        commentLayout = findViewById(R.id.mk_relative_comment);
        collectLayout = findViewById(R.id.mk_relative_collect);
        shareLayout = findViewById(R.id.mk_relative_share);
        likeLayout = findViewById(R.id.mk_relative_like);
        collectIcon = findViewById(R.id.mk_collect_icon);
        likeIcon = findViewById(R.id.mk_like_icon);
        // Tapping the empty-state image requests the current page again.
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadArticles();
            }
        });
        inputCommentLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        // The default instance stays open for the activity's whole life.
        realm = Realm.getDefaultInstance();
        // Ties rotation handling to the player; the full-screen button and the back-key path both
        // use it.
        orientationUtils = new OrientationUtils(this, videoPlayer);
    }

    @Override
    public void initData() {
        // A progress header in the theme colour serves as the pull-to-refresh header;
        // refreshListener supplies the refresh and load-more actions.
        ProgressLayout headerView = new ProgressLayout(activitySelf);
        headerView.setColorSchemeResources(R.color.mk_theme_color);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(refreshListener));
        // page is still 1 here, so this is a first-page load, which also starts playback on
        // success.
        loadArticles();
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's back button stores "Tv" under the "page" key before finishing; the
                // hardware back key in onKeyDown does not write this entry.
                SpUtils.put(activitySelf, "page", "Tv");
                finish();
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The orientation is rotated first and then the player enters window full-screen;
                // onKeyDown undoes both when back is pressed.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(activitySelf, false, true);
            }
        });

        // The player's own share button shares the same article as the bottom-bar share layout.
        videoPlayer.setMkShareOnClick(new MkStandardVideoPlayer.ShareClickListener() {
            @Override
            public void onShareClick() {
                ShareUtils.getInstance().share(activitySelf, "https://news.example/member/getDetails?id=" + articleId + "&type=3",
                        cnTitle, imgApp);
            }
        });

        // loadArticles runs asynchronously, so articleId may still be null here. The first-page
        // success path runs both state queries itself.
        if (!TextUtils.isEmpty(articleId)) {
            applyLikeState(1, articleId);
            applyCollectState(2, articleId);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mk_input_comment) {
            // A user counts as logged in when the "userID" key exists in SpUtils; the like and
            // collect branches use the same check.
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCommentAndShow();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (view.getId() == R.id.mk_relative_comment) {
            showCommentPopup();
        } else if (view.getId() == R.id.mk_flower_one_btn) {
            // Each symbol button appends its code and scrolls to the last index so the newest
            // symbol is in view. For example, after three taps the size is 3 and the list scrolls
            // to position 2.
            commentSymbols.add("1");
            if (commentSymbols.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentSymbols.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.mk_flower_two_btn) {
            commentSymbols.add("2");
            if (commentSymbols.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentSymbols.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.mk_coffee_btn) {
            commentSymbols.add("3");
            if (commentSymbols.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentSymbols.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.mk_help_btn) {
            commentSymbols.add("4");
            if (commentSymbols.size() != 0) {
                inputLayoutManager.scrollToPositionWithOffset(commentSymbols.size() - 1, 0);
            }
            inputCommentAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.delete_btn) {
            // Delete removes only the most recent symbol, and does nothing when the list is empty.
            if (commentSymbols.size() != 0) {
                commentSymbols.remove(commentSymbols.size() - 1);
                inputCommentAdapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.mk_relative_collect) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCollectAndToggle();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (view.getId() == R.id.mk_relative_share) {
            ShareUtils.getInstance().share(activitySelf, "https://news.example/member/getDetails?id=" + articleId + "&type=3",
                    cnTitle, imgApp);
        } else if (view.getId() == R.id.mk_relative_like) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkLikeAndToggle();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        }
    }

    private void checkCommentAndShow() {
        // 检查评论功能是否启用
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                net.dravator.eedsrm.bean.MkConfigBean.DataBean data = (net.dravator.eedsrm.bean.MkConfigBean.DataBean) o1;
                if (data.getComment() == 1) {
                    showInputCommentPopup();
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_comment_toast));
                }
            }
        });
    }

    private void checkCollectAndToggle() {
        // 检查收藏功能是否启用，如启用则切换收藏状态（已收藏则取消，未收藏则收藏）
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                net.dravator.eedsrm.bean.MkConfigBean.DataBean data = (net.dravator.eedsrm.bean.MkConfigBean.DataBean) o1;
                if (data.getCollect() == 1) {
                    // Which call runs depends on the state from the last query, so a tap made
                    // before that query returns uses the earlier value of collected.
                    if (collected) {
                        cancelCollect(2, articleId);
                    } else {
                        collectArticle(2, articleId);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_collect_toast));
                }
            }
        });
    }

    private void checkLikeAndToggle() {
        // 检查点赞功能是否启用，如启用则切换点赞状态（已点赞则取消，未点赞则点赞）
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                net.dravator.eedsrm.bean.MkConfigBean.DataBean data = (net.dravator.eedsrm.bean.MkConfigBean.DataBean) o1;
                // Likes are gated by the config's hobby flag, and type 1 is passed throughout for
                // likes.
                if (data.getHobby() == 1) {
                    if (liked) {
                        cancelLike(1, articleId);
                    } else {
                        likeArticle(1, articleId);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_like_toast));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player and the orientation listener before closing the Realm instance
        // that initView opened.
        GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
        realm.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //全屏时处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && orientationUtils != null && videoPlayer.isIfCurrentIsFullscreen()) {
            orientationUtils.backToProtVideo();
            GSYVideoManager.backFromWindowFull(activitySelf);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Load-more increments page before requesting, and a failed load-more rolls it back in
     * onError. Refresh resets page to 1, which makes the next success replace the list.
     */
    public RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onLoadMore() {
            page++;
            loadArticles();
        }

        @Override
        public void onRefresh() {
            page = 1;
            loadArticles();
            // The header is closed right after the request starts, without waiting for the
            // response.
            refreshLayout.finishRefreshing();
        }
    };

    /**
     * Returns the default display's height in pixels; the comment popup uses half of it as its
     * height.
     */
    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    // 查询某个栏目下文章
    public final void loadArticles() {
        // requestPage records the page this call asked for, so each callback can drop a response
        // that a later refresh or load-more has made stale. For example, load-more requests page
        // 3, then a refresh sets page to 1; when the page-3 reply arrives, 3 != 1 and it is
        // ignored.
        final int requestPage = page;
        // The column id comes from the intent extra "dataId", and each page holds 10 articles.
        ApiClient.getColumnArticleList(getIntent().getStringExtra("dataId"), page, 10, new ApiCallback(activitySelf) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The load-more spinner is stopped for any page above 1, even a stale one, so it
                // never stays stuck waiting.
                if (requestPage > 1) {
                    refreshLayout.finishLoadmore();
                }
                if (requestPage != page) {
                    return;
                }
                // A failed load-more returns page to its previous value, so the next attempt asks
                // for the same page again. For example, page 2 fails, page goes back to 1, and the
                // next load-more requests 2 again. A failed first page shows the empty layout.
                if (page > 1) {
                    page--;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o1) {
                if (requestPage > 1) {
                    refreshLayout.finishLoadmore();
                }
                if (requestPage != page) {
                    return;
                }
                articleBean = (MkArticleBean) o1;
                if (articleBean.getData().getTotalCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                // Page 1 replaces the list reference, which is why an existing adapter receives
                // the list again through setList below.
                if (page == 1) {
                    articleList = articleBean.getData().getList();
                } else {
                    articleList.addAll(articleBean.getData().getList());
                }
                // The adapter, grid manager and item decoration are created only the first time,
                // so the 30 by 20 pixel offsets are not added again for later pages.
                if (columnAdapter == null) {
                    columnAdapter = new ColumnAdapter(activitySelf, R.layout.mk_item_column, articleList);
                    GridLayoutManager layoutManager = new GridLayoutManager(activitySelf, 2, RecyclerView.VERTICAL, false);
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.set(30, 20, 30, 20);
                        }
                    });
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(columnAdapter);
                } else {
                    columnAdapter.setList(articleList);
                    columnAdapter.notifyDataSetChanged();
                }
                // Load-more is turned off once the held count reaches the total or a page comes
                // back empty. For example, with a total of 25 and 10 per page, after page 3 the
                // list holds 25 and 25 >= 25.
                if (articleList.size() >= articleBean.getData().getTotalCount()
                    || articleBean.getData().getList().isEmpty()) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                // The listener is reset after every success and reads articleList when a click
                // happens, so it always indexes the current list.
                columnAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
                        // Each tap writes a new history record of type 3 with the current time,
                        // holding the item's titles, content and image.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MkRecordBean recordBean = new MkRecordBean();
                                recordBean.setId(articleList.get(position).getId());
                                recordBean.setDataType(3);
                                recordBean.setCreationDate(new Date());
                                recordBean.setMwTitle(articleList.get(position).getMwTitle());
                                recordBean.setCnTitle(articleList.get(position).getCnTitle());
                                recordBean.setContent(articleList.get(position).getContent());
                                recordBean.setImgApp(articleList.get(position).getImgApp());
                                realm.copyToRealm(recordBean);
                            }
                        });

                        // Read ids are kept as one comma-terminated string, such as "a,b,".
                        // Membership is a whole-entry test on that string. The grid is
                        // refreshed only when a new id is appended, so the item can redraw as
                        // read.
                        if (ReadRecordUtil.contains(activitySelf, "read_array_id")) {
                            String content = ReadRecordUtil.get(activitySelf, "read_array_id", "").toString();
                            // With content "a,b," and id "b", ",a,b," contains ",b,", so nothing
                            // is written. With id "ab" no match is found, and "ab," is appended.
                            if (!("," + content).contains("," + articleList.get(position).getId() + ",")) {
                                ReadRecordUtil.put(activitySelf, "read_array_id", content + articleList.get(position).getId() + ",");
                                columnAdapter.setList(articleList);
                                columnAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ReadRecordUtil.put(activitySelf, "read_array_id", articleList.get(position).getId() + ",");
                            columnAdapter.setList(articleList);
                            columnAdapter.notifyDataSetChanged();
                        }

                        // The tapped item becomes the current article; its date is shown, its
                        // video starts, and its like and collect icons are queried again.
                        articleId = articleList.get(position).getId();
                        imgApp = articleList.get(position).getImgApp();
                        cnTitle = articleList.get(position).getCnTitle();
                        dateView.setText(formatDate(articleList.get(position).getReleaseDate()));
                        // The item's content field is the video source passed to the player, with
                        // caching on and an empty title.
                        videoPlayer.setUp(articleList.get(position).getContent(), true, "");
                        videoPlayer.startPlayLogic();
                        applyLikeState(1, articleList.get(position).getId());
                        applyCollectState(2, articleList.get(position).getId());
                    }
                });
                // This runs after every successful first-page load, including refresh. The
                // player then returns to the first article and starts playing it.
                if (page == 1 && articleList.size() != 0) {
                    articleId = articleList.get(0).getId();
                    imgApp = articleList.get(0).getImgApp();
                    cnTitle = articleList.get(0).getCnTitle();
                    dateView.setText(formatDate(articleList.get(0).getReleaseDate()));
                    applyLikeState(1, articleList.get(0).getId());
                    applyCollectState(2, articleList.get(0).getId());
                    videoPlayer.setUp(articleList.get(0).getContent(), true, "");
                    videoPlayer.startPlayLogic();
                }
            }
        });
    }

    //格式化文章发布时间
    private String formatDate(Long time) {
        // Formats a millisecond timestamp as year, month and day digits in the device's default
        // time zone; a new formatter is created on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String date = format.format(time);
        return date;
    }

    private void applyCollectState(int dataType, String dataId) {
        //获取收藏状态
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), dataId, dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                boolean collect = (boolean) o1;
                if (collect) {
                    collectIcon.setImageResource(R.mipmap.mk_col_s);
                    collected = true;
                } else {
                    collectIcon.setImageResource(R.mipmap.mk_col);
                    collected = false;
                }
            }
        });
    }

    private void applyLikeState(int dataType, String dataId) {
        //获取点赞状态
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), dataId, dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                boolean like = (boolean) o1;
                if (like) {
                    likeIcon.setImageResource(R.mipmap.mk_cm_like_s);
                    liked = true;
                } else {
                    likeIcon.setImageResource(R.mipmap.mk_cm_like);
                    liked = false;
                }
            }
        });
    }

    // 显示评论列表弹窗
    private void showCommentPopup() {
        // Each call inflates a fresh popup half a screen tall and loads the current article's
        // comments if one is chosen; its empty-state image retries the load.
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_comment, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, getScreenHeight(activitySelf) / 2);
        commentRecycler = (RecyclerView) popupView.findViewById(R.id.mk_recycler);
        contentNullLayout = (RelativeLayout) popupView.findViewById(R.id.mRlContentNull);
        popupView.findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(articleId)) {
                    loadComments(articleId);
                }
            }
        });
        if (!TextUtils.isEmpty(articleId)) {
            loadComments(articleId);
        }
        // A focusable popup that is touchable outside can be dismissed by the back key or an
        // outside tap. Its dismiss listener brings the window alpha back to 1, undoing the dimming
        // below.
        popupWindow.setFocusable(true);
        backgroundAlpha(this, 0.5f);     //设置半透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkTvColumnActivity.this, 1f);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);
    }

    // 显示评论输入弹窗
    private void showInputCommentPopup() {
        // Each call rebuilds the input popup. The symbol and delete buttons are routed to onClick,
        // which needs the adapter and layout manager created further down.
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_input_comment, null);
        RelativeLayout oneFlowerBtn = (RelativeLayout) popupView.findViewById(R.id.mk_flower_one_btn);
        RelativeLayout twoFlowerBtn = (RelativeLayout) popupView.findViewById(R.id.mk_flower_two_btn);
        RelativeLayout coffeeBtn = (RelativeLayout) popupView.findViewById(R.id.mk_coffee_btn);
        RelativeLayout helpBtn = (RelativeLayout) popupView.findViewById(R.id.mk_help_btn);
        RelativeLayout deleteBtn = (RelativeLayout) popupView.findViewById(R.id.delete_btn);
        RelativeLayout sendBtn = (RelativeLayout) popupView.findViewById(R.id.send_btn);
        RecyclerView inputRecycler = popupView.findViewById(R.id.mk_input_recycler);
        oneFlowerBtn.setOnClickListener(this);
        twoFlowerBtn.setOnClickListener(this);
        coffeeBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtils.contains(activitySelf, "userID")) {
                    // A comment is sent only when at least one symbol is picked; the symbol codes
                    // are joined into one string as the content.
                    if (commentSymbols != null && commentSymbols.size() > 0) {
                        sendComment(getCommentData(commentSymbols), articleId);
                    }
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
                }
            }
        });
        // The adapter wraps commentSymbols itself, so changes made in onClick appear after
        // notifyDataSetChanged.
        inputCommentAdapter = new CommentAdapter(R.layout.mk_item_input_comment, commentSymbols);
        inputLayoutManager = new LinearLayoutManager(activitySelf);
        // The symbols are shown in one horizontal row.
        inputLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputRecycler.setLayoutManager(inputLayoutManager);
        inputRecycler.setAdapter(inputCommentAdapter);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        backgroundAlpha(this, 0.5f);     //设置半透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkTvColumnActivity.this, 1f);
            }
        });
        backgroundAlpha(this, 0.5f);     //设置半透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkTvColumnActivity.this, 1f);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);
    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. The popups pass 0.5 while showing
     * and 1 when dismissed.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //查询评论列表
    private void loadComments(String dataId) {
        // The page size of 1000 fetches up to 1000 comments in one request. The first page
        // replaces commentList.
        ApiClient.getComments(dataId, 1, 1000, new ApiCallback(activitySelf) {
            // On failure, the comment list is hidden and the popup's empty layout is shown.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                commentRecycler.setVisibility(View.GONE);
                contentNullLayout.setVisibility(View.VISIBLE);
            }

            // Each success builds a new adapter and a horizontal layout manager for the popup's
            // list; the empty state depends on the total count.
            @Override
            public void onSuccess(Object o1) {
                commentBean = (MkCommentBean) o1;
                if (commentBean.getData().getTotalCount() == 0) {
                    commentRecycler.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                } else {
                    commentRecycler.setVisibility(View.VISIBLE);
                    contentNullLayout.setVisibility(View.GONE);
                }
                commentList = commentBean.getData().getList();
                commentAdapter = new CommentAdapter2(activitySelf, R.layout.mk_item_pop_comment, commentList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activitySelf);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                commentRecycler.setLayoutManager(layoutManager);
                commentRecycler.setAdapter(commentAdapter);
            }
        });
    }

    //获取评论内容
    public String getCommentData(List<String> list) {
        // Joins the symbol codes in order, so ["1","3","3"] gives "133"; a null or empty list
        // gives "".
        String data = "";
        if (list != null && list.size() > 0) {
            for (String symbol : list) {
                data += symbol;
            }
        }
        return data;
    }

    //发送评论
    private void sendComment(String data, String dataId) {
        // Only the reply "SUCCESS" clears the draft symbols and dismisses the current popup; any
        // other reply leaves both as they are, so the user can send again.
        ApiClient.addComment(SpUtils.get(activitySelf, "userID", "").toString(), dataId, data,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object o1) {
                        if (o1.toString().equals("SUCCESS")) {
                            commentSymbols.clear();
                            popupWindow.dismiss();
                        }
                    }
                });
    }

    //收藏
    private void collectArticle(int dataType, String dataId) {
        // After a successful add, the collect state is queried again rather than set locally, so
        // the icon and flag follow what the server reports.
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), dataId, dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                if (o1.toString().equals("SUCCESS")) {
                    applyCollectState(2, dataId);
                }
            }
        });
    }

    //点赞
    private void likeArticle(int dataType, String dataId) {
        // Does the same as collectArticle for likes: a successful add is followed by a fresh type
        // 1 query.
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), dataId, dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                if (o1.toString().equals("SUCCESS")) {
                    applyLikeState(1, dataId);
                }
            }
        });
    }

    //取消收藏
    private void cancelCollect(int dataType, String dataId) {
        // Removes the collect operation and, on "SUCCESS", queries the state again so the icon
        // goes back to the unselected image.
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), dataId, dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                if (o1.toString().equals("SUCCESS")) {
                    applyCollectState(2, dataId);
                }
            }
        });
    }

    //取消点赞
    private void cancelLike(int dataType, String dataId) {
        // Removes the like operation and, on "SUCCESS", queries the type 1 state again to update
        // likeIcon and liked.
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), dataId, dataType, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                if (o1.toString().equals("SUCCESS")) {
                    applyLikeState(1, dataId);
                }
            }
        });
    }
}
