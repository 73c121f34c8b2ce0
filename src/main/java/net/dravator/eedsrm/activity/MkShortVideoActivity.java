/*
 * Shows a vertically swiped feed of short videos, starting at the item passed in the launching
 * intent and loading further pages of three items as the user reaches the last one. When a page is
 * selected, playItemAt looks up that page's view holder, starts its player, wires its back, share,
 * like and comment buttons, and queries whether the user has liked it. Like and comment actions
 * first check for a stored user ID and a remote config switch before calling the API. Comments are
 * listed in a half-screen popup. New comments are composed in a second popup as a row of emoji
 * codes that the activity's onClick edits and sends.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import utils.ShareUtils;
import util.SpUtils;
import util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import adapter.CommentAdapter2;
import adapter.CommentAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkCommentBean;
import net.dravator.eedsrm.bean.MkConfigBean;

import shortvideo.ShortVideoHolder;
import shortvideo.ShortVideoPagerAdapter;

import network.ApiCallback;
import network.ApiClient;

public class MkShortVideoActivity extends MkBaseActivity implements View.OnClickListener {



    /**
     * ViewPager2 laid out vertically in initData. Its first child is the internal RecyclerView
     * that playItemAt searches for view holders.
     */
    public ViewPager2 viewPager;
    public ShortVideoPagerAdapter pagerAdapter;
    /**
     * Replaced by the "dataList" intent extra in initData and grown by getNextPage. List positions
     * match pager positions, which the button listeners use to find the article.
     */
    public List<MkArticleBean.DataBean.ListBean> articleList = new ArrayList<>();
    public MkArticleBean articleBean;
    /**
     * Holder of the page most recently found by playItemAt. The like and count callbacks write
     * into it, so their results land on whichever page is current when the reply arrives.
     */
    public ShortVideoHolder currentHolder;
    /**
     * Like state from the last updateLikeStatus reply. checkLikeAndLike reads it to choose between
     * cancelling and adding a like.
     */
    public boolean isLiked = false;
    public PopupWindow popupWindow1;
    /**
     * Shared by both popups: showPopupWindow1 and showCommentPopupFor each overwrite it with their
     * newly inflated view.
     */
    public View popupView;

    /**
     * Emoji codes typed into the input popup, "1" to "4", one per tap. CommentAdapter renders this
     * same list, so each edit is followed by notifyDataSetChanged.
     */
    public List<String> data = new ArrayList<>();
    public CommentAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Height of the default display in pixels, used to make the comment popup half the screen
     * tall.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
    /**
     * Page number of the feed already loaded. It is read from the "pageNo" extra in initView and
     * incremented before each getNextPage request.
     */
    public int pageNo =1;
    /**
     * Page flag passed to getComments and checked on success to choose between replacing and
     * appending.
     */
    public int pageType =1;
    public List<MkCommentBean.DataBean.ListBean> dataCommentList = new ArrayList<>();
    public CommentAdapter2 adapterComment;
    public PopupWindow popupCommentWindow;
    public RecyclerView commentRecyclerView;
    public RelativeLayout mRlContentNull;
    public MkCommentBean commentBean;

    /**
     * Requests up to 1000 comments for one article. On reply it toggles between the list and the
     * empty view of the comment popup, then binds a fresh CommentAdapter2 with a horizontal layout
     * manager. The views it touches are the ones showCommentPopupFor stored, so that method has to
     * run first.
     */
    private void getComment(String id) {
        ApiClient.getComments(id, pageType, 1000, new ApiCallback(activitySelf) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                commentRecyclerView.setVisibility(View.GONE);
                mRlContentNull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object result) {
                commentBean = (MkCommentBean) result;
                // A zero total count shows the empty view; the list is still bound below.
                if (commentBean.getData().getTotalCount() == 0) {
                    commentRecyclerView.setVisibility(View.GONE);
                    mRlContentNull.setVisibility(View.VISIBLE);
                } else {
                    commentRecyclerView.setVisibility(View.VISIBLE);
                    mRlContentNull.setVisibility(View.GONE);
                }
                // With pageType 1 (the first page) the reply replaces the list. With any other value
                // the reply is appended to the existing items.
                if (pageType == 1) {
                    dataCommentList = commentBean.getData().getList();
                } else {
                    dataCommentList.addAll(commentBean.getData().getList());
                }
                adapterComment = new CommentAdapter2(activitySelf, R.layout.mk_item_pop_comment, dataCommentList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                commentRecyclerView.setLayoutManager(linearLayoutManager);
                commentRecyclerView.setAdapter(adapterComment);
            }
        });
    }
    /**
     * Article id set by checkCommentAndShow and read by the send button in onClick.
     */
    public String commentArticleId;  //评论的id
    //   发表评论
    private void comment(String id, String content) {
        // Posts the joined emoji codes as the stored user's comment; the user ID defaults to an
        // empty string when none is saved. Only a reply that reads exactly "SUCCESS" clears the
        // typed codes and closes the input popup. Any other reply leaves both as they are.
        ApiClient.addComment(SpUtils.get(activitySelf, "userID", "").toString(), id, content, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                if (result.toString().equals("SUCCESS")) {
                    data.clear();
                    popupWindow1.dismiss();
                }
            }
        });
    }

    //弹出输入框
    private void showPopupWindow1() {
        // Inflated without a parent, so the popup's own MATCH_PARENT and WRAP_CONTENT sizes decide
        // its layout.
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_popwindow_input_comment, null);
        RelativeLayout cb1 = popupView.findViewById(R.id.mk_flower_one_btn);
        RelativeLayout cb2 = popupView.findViewById(R.id.mk_flower_two_btn);
        RelativeLayout cb3 = popupView.findViewById(R.id.mk_coffee_btn);
        RelativeLayout cb4 = popupView.findViewById(R.id.mk_help_btn);
        RelativeLayout deleteButton = popupView.findViewById(R.id.delete_btn);
        RelativeLayout sendButton = popupView.findViewById(R.id.send_btn);
        RecyclerView recyclerView = popupView.findViewById(R.id.mk_input_recycler);
        // All six buttons route to this activity's onClick, which tells them apart by view id.
        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The adapter is built over the shared data list, so codes left over from an earlier
        // unsent comment appear again.
        adapter = new CommentAdapter(R.layout.mk_item_input_comment, data);
        layoutManager = new LinearLayoutManager(activitySelf);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //生成一个PopupWindow的对象
        popupWindow1 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives touch and key input instead of the window beneath.
        popupWindow1.setFocusable(true);
        // Dims the activity to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        backgroundAlpha(this, 0.5f);//0.0-1.0
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkShortVideoActivity.this, 1f);
            }
        });
        backgroundAlpha(this, 0.5f);//0.0-1.0
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkShortVideoActivity.this, 1f);
            }
        });
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setTouchable(true);
        popupWindow1.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow1.showAsDropDown(popupView);
    }

    //设置窗口背景透明度
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Applies the alpha to the whole activity window. FLAG_DIM_BEHIND is added on each call
        // and is not cleared when alpha returns to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //获取 popupwindow 展示的emoji 选择的数据
    public String getCommentData(List<String> list) {
        // Joins the codes in order with no separator, e.g. ["1", "3", "3"] gives "133". A null or
        // empty list gives the empty string.
        String str = "";
        if (list != null && list.size() > 0) {
            for (String item : list) {
                str = str + item;
            }
        }
        return str;
    }

    @Override
    public void initData() {
        // Clears the list created at construction, then swaps in the deserialized list from the
        // intent. The pager adapter is built over that new list object, so later appends in
        // getNextPage reach it.
        articleList.clear();
        articleList = (ArrayList<MkArticleBean.DataBean.ListBean>) getIntent().getSerializableExtra("dataList");
        pagerAdapter = new ShortVideoPagerAdapter(this, articleList);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the tapped item without animation; the "dataIndex" extra falls back to -1 when
        // absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("dataIndex",-1),false);

        // 设置页面切换监听器
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                try {
                    // Reaching the last item triggers loading the next page. Any exception in this
                    // check is ignored so it cannot stop the playback switch below.
                    if (position == articleList.size() - 1) {
                        getNextPage();
                    }
                } catch (Exception e) {

                }

                // Playback switches only when the player manager reports a playing position, its
                // tag is "MkRecyclerItemNormalHolder", and the newly selected page differs from
                // that position.
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (playPosition >= 0) {
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("MkRecyclerItemNormalHolder") && (position != playPosition)) {
                        playItemAt(position);
                    }
                }
            }
        });


        // Posted so it runs after the pager has laid out its pages. Before that,
        // findViewHolderForAdapterPosition finds no holder and playItemAt does nothing.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                playItemAt(getIntent().getIntExtra("dataIndex",-1));
                // The callback was registered after setCurrentItem, so it did not see the starting
                // page. The next page is therefore requested here when that page is the last.
                if (getIntent().getIntExtra("dataIndex",-1) == articleList.size()-1){
                    getNextPage();
                }

            }
        });

    }

    @Override
    public void initView() {
        viewPager = (ViewPager2) findViewById(R.id.mk_view_pager2);
        // Defaults to -1 when the extra is missing, in which case the first getNextPage asks for
        // page 0.
        pageNo=getIntent().getIntExtra("pageNo",-1);
    }

    /**
     * Removes the user's operation of the given type on an article. On "SUCCESS" it re-queries the
     * like state with type 1 and then reloads the count shown on the current holder.
     */
    public final void cancelLikeWithCheck(String id,int type) {
        ApiClient.cancelOperation(SpUtils.get(activitySelf, "userID", "").toString(), id, type,  new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {

                if (result.toString().equals("SUCCESS")) {
                    updateLikeStatus(id,1);
                    // 更新评论的次数
                    refreshCommentCount(id);
                }
            }
        });
    }

    /**
     * Adds the operation. The success path matches cancelLikeWithCheck, so the icon comes from the
     * server's answer rather than from flipping isLiked locally.
     */
    public final void likeRemoteWithCheck(String id,int type) {
        ApiClient.addOperation(SpUtils.get(activitySelf, "userID", "").toString(), id, type,  new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                if (result.toString().equals("SUCCESS")) {
                    updateLikeStatus(id,1);
                    // 更新评论的次数
                    refreshCommentCount(id);
                }
            }
        });
    }

    public final void refreshCommentCount(String id) {
        ApiClient.getCommentCount(id, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                // The reply is cast to int and shown as its decimal text, e.g. 12 becomes "12".
                currentHolder.getCommentCountText().setText(((int) result) + "");
            }
        });
    }

    /**
     * Asks whether the user has the given operation on the article. The Boolean reply sets both
     * the like icon and isLiked, keeping the two in step.
     */
    public final void updateLikeStatus(String id,int type) {
        ApiClient.queryOperation(SpUtils.get(activitySelf, "userID", "").toString(), id, type, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                if ((Boolean) result) {
                    currentHolder.getLikeButton().setImageResource(R.mipmap.mk_solid_like_pressed);
                    isLiked = true;
                } else {
                    currentHolder.getLikeButton().setImageResource(R.mipmap.mk_short_like_normal);
                    isLiked = false;
                }
            }
        });
    }

    public final void getNextPage() {
        // Pre-increments pageNo, so with pageNo 2 the request is for page 3 of column "C03A04",
        // three items long. The counter advances when the request is made, before any reply.
        ApiClient.getColumnArticleList("C03A04", pageNo+=1, 3, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                articleBean = (MkArticleBean) result;
                // Appends in place to the list the pager adapter holds, then refreshes all pages.
                articleList.addAll(articleBean.getData().getList());
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /*
    动态获取当前的holder
     */
    public final void playItemAt(final int position) {
        //-----------------------------------------------------------获取当前item----------------------------------------------------------------
        RecyclerView recyclerView3 = (RecyclerView) viewPager.getChildAt(0);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. A position not
        // yet laid out returns null, and the call then leaves everything unchanged.
        RecyclerView.ViewHolder viewHolder = recyclerView3.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            // From here on, the like and count callbacks update this holder.
            currentHolder = (ShortVideoHolder) viewHolder;
            //开始播放
            currentHolder.getVideoPlayer().startPlayLogic();
            // The listeners capture position, so each button acts on the article at that index in
            // articleList.
            currentHolder.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns result code 111 to the launching screen before closing.
                    setResult(111);
                    finish();
                }
            });

            currentHolder.getShareButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share link carries the article id and type 3, with the article's title
                    // and app image as the preview.
                    ShareUtils.getInstance().share(activitySelf, "https://share.example/member/getDetails?id=" + articleList.get(position).getId() + "&type=3",
                            articleList.get(position).getCnTitle(), articleList.get(position).getImgApp());

                }
            });

            currentHolder.getLikeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    if (SpUtils.contains(activitySelf, "userID")) {
                        // A saved "userID" key counts as logged in; without it, only a login hint
                        // toast is shown.
                        checkLikeAndLike(articleList.get(position).getId());
                    } else {
                        ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
                    }
                }
            });

            currentHolder.getCommentButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //评论
                    showCommentPopupFor(articleList.get(position).getId());

                }
            });

            //判断是否要更新该页面的收藏状态
            updateLikeStatus(articleList.get(position).getId(),1);

        }
    }

    /**
     * Builds the half-screen comment popup for one article and loads its comments. The list and
     * empty-view references it stores are the ones getComment later updates.
     */
    public final void showCommentPopupFor(String id) {
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_pop_short_comment, null);
        popupCommentWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(activitySelf) / 2);
        commentRecyclerView = (RecyclerView) popupView.findViewById(R.id.mk_recycler);
        mRlContentNull = (RelativeLayout) popupView.findViewById(R.id.mRlContentNull);
        // The input bar opens the composer only for a logged-in user, after the config check in
        // checkCommentAndShow.
        popupView.findViewById(R.id.mk_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SpUtils.contains(activitySelf, "userID")) {
                    checkCommentAndShow(id);
                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
                }
            }
        });

        // Tapping this view requests the comments again, with the same pageType.
        popupView.findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getComment(id);
            }
        });

        //获取评论数据
        getComment(id);
        // Uses the same dimming and restore-on-dismiss pattern as the input popup.
        popupCommentWindow.setFocusable(true);
        backgroundAlpha(this, 0.5f);//0.0-1.0

        popupCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkShortVideoActivity.this, 1f);
            }
        });

        popupCommentWindow.setOutsideTouchable(true);
        popupCommentWindow.setTouchable(true);
        popupCommentWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupCommentWindow.showAsDropDown(popupView);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar to black before handing back the layout id.
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_short_video;
    }

    //1,写评论
    //_________________________________________________________________________________________________________________________
    public final void checkCommentAndShow(String id) {
        // Fetches the remote config. Comments are allowed only when its comment flag equals 1;
        // otherwise a toast is shown.
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                MkConfigBean.DataBean configBean=(MkConfigBean.DataBean) result;
                if (configBean.getComment()==1){
                    commentArticleId=id ;
                    // Opens the input popup and closes the comment list, so only one of the two is
                    // shown.
                    showPopupWindow1();
                    popupCommentWindow.dismiss();
                }else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_comment_toast));
                }
            }
        });
    }
    //_________________________________________________________________________________________________________________________
    public final void checkLikeAndLike(String id) {
        // Same config check, using the hobby flag. isLiked, from the last updateLikeStatus,
        // decides whether a tap cancels or adds the like, both with type 1.
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object result) {
                MkConfigBean.DataBean configBean=(MkConfigBean.DataBean) result;
                if (configBean.getHobby()==1){
                    if (isLiked) {
                        // 取消点赞
                        cancelLikeWithCheck(id,1);
                    } else {
                        // 点赞
                        likeRemoteWithCheck(id,1);
                    }
                }else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_like_toast));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        //选择emoji
        if (view.getId() == R.id.mk_flower_one_btn) {
            // Each emoji button appends its code and scrolls the row so the newest code is in
            // view, e.g. tapping the first flower and then the coffee button gives ["1", "3"].
            data.add("1");
            if (data.size() != 0) {
                layoutManager.scrollToPositionWithOffset(data.size() - 1, 0);
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.mk_flower_two_btn) {
            data.add("2");
            if (data.size() != 0) {
                layoutManager.scrollToPositionWithOffset(data.size() - 1, 0);
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.mk_coffee_btn) {
            data.add("3");
            if (data.size() != 0) {
                layoutManager.scrollToPositionWithOffset(data.size() - 1, 0);
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.mk_help_btn) {
            data.add("4");
            if (data.size() != 0) {
                layoutManager.scrollToPositionWithOffset(data.size() - 1, 0);
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.delete_btn) {
            //删除当前emoji
            if (data.size() != 0) {
                // Removes only the last code, like a backspace; an empty list is left untouched.
                data.remove(data.size() - 1);
                adapter.notifyDataSetChanged();
            }

        } else if (view.getId() == R.id.send_btn) {
            //发表评论
            if (data != null && data.size() > 0) {
                // Sends only when at least one code is typed, using the article id stored by
                // checkCommentAndShow.
                comment(commentArticleId, getCommentData(data));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player the video manager holds once the activity is gone.
        GSYVideoManager.releaseAllVideos();
    }

}
