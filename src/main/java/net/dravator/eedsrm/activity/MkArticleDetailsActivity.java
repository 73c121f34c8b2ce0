/*
 * Shows one article in a WebView and lets the user like it, collect it, share it, read and post
 * comments, switch between two page layouts and change the text size. The article id from the
 * "dataId" intent extra drives the page address and every ApiClient call. Like and collect taps go
 * through a login check on the stored "userID", then a fresh server config check, then an add or
 * cancel request chosen by isLike or isCollect, and finally a re-query that sets the icon and
 * flag. Comments use two bottom popups: one lists comments from the server, the other collects
 * emoji codes in selectedEmojis and posts them as one string. initData uses webView, which
 * initView assigns, so initView has to run first.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.LoadingDialog;
import utils.ShareUtils;
import util.SpUtils;
import util.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import adapter.CommentAdapter2;
import adapter.CommentAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkCommentBean;
import net.dravator.eedsrm.bean.MkConfigBean;

import network.ApiCallback;
import network.ApiClient;

/**
 * Acts as the click listener for the toolbar controls and for the emoji and delete buttons of the
 * input popup, so one onClick dispatches by view id for all of them.
 */
public class MkArticleDetailsActivity extends MkBaseActivity implements View.OnClickListener {

    public ImageView backIcon;
    public RelativeLayout commentLayout, collectLayout, shareLayout, styleLayout, likeLayout, inputCommentLayout;
    public WebView webView;
    public WebSettings webSettings;
    public ImageView collectIcon, likeIcon, styleIcon, enlargeIcon, narrowIcon;
    /**
     * These flags hold the state last read from the server by refreshLikeState and
     * refreshCollectState. They start false until that query returns, and they decide whether the
     * next tap sends an add or a cancel request.
     */
    public boolean isLike = false, isCollect = false;

    /**
     * view, inputView and both popups hold whatever was inflated last, because each show method
     * inflates and assigns fresh instances.
     */
    public View view;
    public View inputView;
    public PopupWindow commentPopup;
    public PopupWindow inputPopup;
    public RecyclerView recyclerView;
    public LinearLayoutManager mLinearLayoutManager;
    public CommentAdapter2 commentAdapter;
    public MkCommentBean commentBean;
    /**
     * Nothing in this class changes page, so loadComments takes its page-1 branch and replaces the
     * list on each load.
     */
    public int page = 1;
    public List<MkCommentBean.DataBean.ListBean> list_comment = new ArrayList<>();
    /**
     * Holds the address currently loaded. The style toggle rewrites it, and sharing sends
     * whichever variant is loaded at that moment.
     */
    public String url;
    public RelativeLayout emptyLayout;
    /**
     * Created only in showInputCommentPopup, so the emoji branches of onClick depend on that popup
     * having been shown, which is the only place their buttons exist.
     */
    public CommentAdapter emojiAdapter;

    @Override
    public void initData() {
        webSettings = webView.getSettings();
        // JavaScript is enabled for the article page, and the default cache mode lets the WebView
        // reuse cached content by the usual HTTP rules.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each page load, including reloads from the style toggle, shows the shared loading dialog
        // when it starts and dismisses it when the page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialog.show(activitySelf);
            }
        });
        // The query carries the article id from the intent and a fixed type=1 parameter. The
        // "getDetails" path segment is what the style toggle swaps later.
        url = "https://members.portal.example/member/getDetails?id=" + getIntent().getStringExtra("dataId") + "&type=1";
        webView.loadUrl(url);
        // Asks the server for the current like state (type 1) and collect state (type 2) so the
        // icons and flags are right before the first tap.
        refreshLikeState(1);
        refreshCollectState(2);
    }

    /**
     * Sends the stored user id (empty string when absent), the article id and the content. Only a
     * "SUCCESS" result clears the picked emojis and closes the popup. On any other result both
     * stay as they are, so the user can send again. On error the popup closes but the picks are
     * kept. The comment list is not reloaded here.
     */
    public final void postComment(String commentContent) {
        ApiClient.addComment(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"),
                commentContent,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onError(String str) {
                        super.onError(str);
                        inputPopup.dismiss();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        if (obj.toString().equals("SUCCESS")) {
                            selectedEmojis.clear();
                            inputPopup.dismiss();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        backIcon = findViewById(R.id.mkLeftBack);
        inputCommentLayout = findViewById(R.id.mk_input_comment);
        commentLayout = findViewById(R.id.mk_relative_comment);
        collectLayout = findViewById(R.id.mk_relative_collect);
        shareLayout = findViewById(R.id.mk_relative_share);
        likeLayout = findViewById(R.id.mk_relative_like);
        styleLayout = findViewById(R.id.mk_relative_style);
        styleIcon = findViewById(R.id.mk_style_icon);
        collectIcon = findViewById(R.id.mk_collect_icon);
        likeIcon = findViewById(R.id.mk_like_icon);
        enlargeIcon = findViewById(R.id.mk_enlarge_image);
        narrowIcon = findViewById(R.id.mk_narrow_image);
        webView = findViewById(R.id.webview);
        backIcon.setOnClickListener(this);
        inputCommentLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        enlargeIcon.setOnClickListener(this);
        narrowIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mkLeftBack) {
            // RESULT_OK tells the caller the details screen was left through the back icon.
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.mk_input_comment) {
            // The user counts as logged in when the preference key "userID" exists at all,
            // whatever its value.
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCommentAllowed();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_relative_comment) {
            showCommentPopup();
        } else if (v.getId() == R.id.mk_flower_one_btn) {
            // Appends the code and scrolls the horizontal list to the newest entry. For example,
            // after a third pick the list scrolls to position 2. The adapter then redraws from the
            // shared list.
            selectedEmojis.add("1");
            if (selectedEmojis.size() != 0) {
                mLinearLayoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            emojiAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_flower_two_btn) {
            selectedEmojis.add("2");
            if (selectedEmojis.size() != 0) {
                mLinearLayoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            emojiAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_coffee_btn) {
            selectedEmojis.add("3");
            if (selectedEmojis.size() != 0) {
                mLinearLayoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            emojiAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.mk_help_btn) {
            selectedEmojis.add("4");
            if (selectedEmojis.size() != 0) {
                mLinearLayoutManager.scrollToPositionWithOffset(selectedEmojis.size() - 1, 0);
            }
            emojiAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.delete_btn) {
            // Delete removes only the most recent pick. With nothing picked it does nothing.
            if (selectedEmojis.size() != 0) {
                selectedEmojis.remove(selectedEmojis.size() - 1);
                emojiAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.mk_relative_collect) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkCollectAllowed();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_relative_share) {
            // The same "time" extra, defaulting to 0, is formatted twice: once as year-month and
            // once as day of month.
            ShareUtils.getInstance().share(activitySelf, url,
                    getIntent().getStringExtra("dataTitle"),
                    getIntent().getStringExtra("dataImg"),
                    getIntent().getStringExtra("dataMwTitle"),
                    formatYearMonth(getIntent().getLongExtra("time", 0)),
                    formatDay(getIntent().getLongExtra("time", 0)));
        } else if (v.getId() == R.id.mk_relative_style) {
            // "getDetails" is a prefix of "getDetailsHor", so the longer name must be tested
            // first. Replacing "getDetails" in an address that already holds "getDetailsHor" would
            // give "getDetailsHorHor".
            if (url.contains("getDetailsHor")) {
                url = url.replace("getDetailsHor", "getDetails");
                webView.loadUrl(url);
                styleIcon.setImageResource(R.mipmap.mk_top);
            } else {
                url = url.replace("getDetails", "getDetailsHor");
                webView.loadUrl(url);
                styleIcon.setImageResource(R.mipmap.mk_left);
            }
        } else if (v.getId() == R.id.mk_relative_like) {
            if (SpUtils.contains(activitySelf, "userID")) {
                checkLikeAllowed();
            } else {
                ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
            }
        } else if (v.getId() == R.id.mk_enlarge_image) {
            // Text zoom is a percentage with a default of 100. Each tap moves it by 10, so one
            // enlarge tap gives 110 and a narrow tap after that returns to 100.
            webView.getSettings().setTextZoom(webView.getSettings().getTextZoom() + 10);
        } else if (v.getId() == R.id.mk_narrow_image) {
            webView.getSettings().setTextZoom(webView.getSettings().getTextZoom() - 10);
        }
    }

    /**
     * The server config is fetched again on every tap, so a change to the comment switch takes
     * effect without restarting. A value of 1 opens the input popup, and any other value shows a
     * toast. Failures go only to ApiCallback's own handling.
     */
    public final void checkCommentAllowed() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object obj) {
                MkConfigBean.DataBean dataBean = (MkConfigBean.DataBean) obj;
                if (dataBean.getComment() == 1) {
                    showInputCommentPopup();
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_comment_toast));
                }
            }
        });
    }


    /**
     * The hobby flag gates liking. Whether to add or cancel is read from isLike when the config
     * response arrives, not when the tap happened.
     */
    public final void checkLikeAllowed() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object obj) {
                MkConfigBean.DataBean dataBean = (MkConfigBean.DataBean) obj;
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


    public final void checkCollectAllowed() {
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object obj) {
                MkConfigBean.DataBean dataBean = (MkConfigBean.DataBean) obj;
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
     * After a successful add, the state is queried again rather than flipped locally, so the icon
     * and isLike follow what the server reports.
     */
    public final void likeRequest(int type) {
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"), type,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj.toString().equals("SUCCESS")) {
                            refreshLikeState(1);
                        }
                    }
                });
    }

    /**
     * Mirrors likeRequest with cancelOperation. Only a "SUCCESS" result triggers the re-query that
     * resets the icon.
     */
    public final void cancelLikeRequest(int type) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"), type,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj.toString().equals("SUCCESS")) {
                            refreshLikeState(1);
                        }
                    }
                });
    }

    /**
     * The callback result is cast to Boolean. True selects the highlighted like icon and sets
     * isLike, and false restores the plain icon and clears it.
     */
    public final void refreshLikeState(int type) {
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"),
                type,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object obj) {
                        if ((Boolean) obj) {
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
     * Posts the given type, but on success always re-queries the collect state with type 2.
     */
    public final void collectRequest(int type) {
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"),
                type,
                new ApiCallback(activitySelf) {
                            @Override
                            public void onSuccess(Object obj) {
                                if (obj.toString().equals("SUCCESS")) {
                                    refreshCollectState(2);
                                }
                            }
                });
    }


    public final void cancelCollectRequest(int type) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"),
                type,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj.toString().equals("SUCCESS")) {
                            refreshCollectState(2);
                        }
                    }
                });
    }


    /**
     * Same pattern as refreshLikeState, applied to the collect icon and isCollect.
     */
    public final void refreshCollectState(int type) {
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(),
                getIntent().getStringExtra("dataId"),
                type,
                new ApiCallback(activitySelf) {
                    @Override
                    public void onSuccess(Object obj) {
                        if ((Boolean) obj) {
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
     * Inflates a new popup each time, half the screen tall. For example, a display 2000 pixels
     * high gives a 1000-pixel popup. Tapping mIvContent in the empty view loads the comments
     * again. The window is dimmed to 0.5 while the popup is open and restored to 1 on dismiss.
     */
    public final void showCommentPopup() {
        view = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_comment, null);
        commentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(activitySelf) / 2);
        recyclerView = view.findViewById(R.id.mk_recycler);
        emptyLayout = view.findViewById(R.id.mRlContentNull);
        view.findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        loadComments();
        commentPopup.setFocusable(true);
        backgroundAlpha(this, 0.5f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkArticleDetailsActivity.this, 1f);
            }
        });
        commentPopup.setOutsideTouchable(true);
        commentPopup.setTouchable(true);
        commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        commentPopup.showAsDropDown(view);
    }

    /**
     * Requests page 1 with a page size of 1000, so up to 1000 comments arrive in one call. An
     * error or a total count of 0 shows the empty layout instead of the list.
     */
    public final void loadComments() {
        ApiClient.getComments(getIntent().getStringExtra("dataId"), page, 1000, new ApiCallback(activitySelf) {
            @Override
            public void onError(String str) {
                super.onError(str);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object obj) {
                commentBean = (MkCommentBean) obj;
                if (commentBean.getData().getTotalCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                if (page == 1) {
                    // On page 1 the field takes the server's list object, so adapters built
                    // earlier keep pointing at the old list.
                    list_comment = commentBean.getData().getList();
                } else {
                    list_comment.addAll(commentBean.getData().getList());
                }

                // A new adapter and a horizontal layout manager are built on every successful
                // load, replacing the ones from any earlier load.
                commentAdapter = new CommentAdapter2(activitySelf, R.layout.mk_item_pop_comment, list_comment);
                LinearLayoutManager manager = new LinearLayoutManager(activitySelf);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(commentAdapter);
            }
        });
    }

    /**
     * Shared by onClick, emojiAdapter and the send button. It is cleared only after a successful
     * post, so picks not yet sent show up again when the input popup is reopened.
     */
    public List<String> selectedEmojis = new ArrayList<>();

    /**
     * The emoji and delete buttons route to this activity's onClick. The send button posts only
     * when at least one emoji is picked.
     */
    public final void showInputCommentPopup() {
        inputView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_input_comment, null);
        RelativeLayout flowerOneBtn = inputView.findViewById(R.id.mk_flower_one_btn);
        RelativeLayout flowerTwoBtn = inputView.findViewById(R.id.mk_flower_two_btn);
        RelativeLayout coffeeBtn = inputView.findViewById(R.id.mk_coffee_btn);
        RelativeLayout helpBtn = inputView.findViewById(R.id.mk_help_btn);
        RelativeLayout deleteBtn = inputView.findViewById(R.id.delete_btn);
        RelativeLayout sendBtn = inputView.findViewById(R.id.send_btn);
        RecyclerView inputRecycler = inputView.findViewById(R.id.mk_input_recycler);
        flowerOneBtn.setOnClickListener(this);
        flowerTwoBtn.setOnClickListener(this);
        coffeeBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedEmojis != null && selectedEmojis.size() > 0) {
                    postComment(getCommentData(selectedEmojis));
                }
            }
        });

        // The adapter wraps the same selectedEmojis object, so the adds and removes in onClick
        // appear after notifyDataSetChanged.
        emojiAdapter = new CommentAdapter(R.layout.mk_item_input_comment, selectedEmojis);
        mLinearLayoutManager = new LinearLayoutManager(activitySelf);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputRecycler.setLayoutManager(mLinearLayoutManager);
        inputRecycler.setAdapter(emojiAdapter);
        inputPopup = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputPopup.setFocusable(true);
        backgroundAlpha(this, 0.5f);
        inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkArticleDetailsActivity.this, 1f);
            }
        });
        backgroundAlpha(this, 0.5f);
        inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkArticleDetailsActivity.this, 1f);
            }
        });
        inputPopup.setOutsideTouchable(true);
        inputPopup.setTouchable(true);
        inputPopup.showAtLocation(inputView, Gravity.BOTTOM, 0, 0);
        inputPopup.showAsDropDown(inputView);
    }

    /**
     * Joins the codes in the order they were picked. For example, ["2", "1", "4"] becomes "214",
     * and a null or empty list gives an empty string.
     */
    public String getCommentData(List<String> selectedEmojis) {
        String content = "";
        if (selectedEmojis != null && selectedEmojis.size() > 0) {
            for (String value : selectedEmojis) {
                content = content + value;
            }
        }
        return content;
    }

    /**
     * Returns the default display's height in pixels, which showCommentPopup halves.
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Sets the window's alpha and adds the dim-behind flag. Callers pass 0.5 while a popup is open
     * and 1 on dismiss.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        // Configures the status bar before returning the layout id: it drops the translucent flag,
        // draws the bar background in mk_title_color and asks for dark icons with a full-screen
        // layout.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return R.layout.mk_activity_article_details;
    }

    /**
     * The Long is boxed and passed to DateFormat.format as epoch milliseconds, read in the
     * device's default time zone. The pattern gives a four-digit year, a hyphen and a two-digit
     * month.
     */
    public final String formatYearMonth(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(time);
    }

    /**
     * Uses the same time conversion as formatYearMonth, but only the two-digit day of month is
     * kept.
     */
    public final String formatDay(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(time);
    }


}
