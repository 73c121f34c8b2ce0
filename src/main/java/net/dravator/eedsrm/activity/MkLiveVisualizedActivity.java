/*
 * Plays a live broadcast, its preview or its replay recordings, and fills the panels around the
 * player with the scene or replay list, a menu, chat comments, image-and-text reports, a picture
 * wall and an info panel. initData picks the path from the liveState extra: loadLiveScenes or
 * loadLiveReview fetch the list, and a non-empty list triggers loadMenu, whose success starts the
 * comment manifest, which in turn loads comment pieces one after another. Every fetch goes through
 * ApiClient callbacks, and each panel toggles its recycler against its empty-view layout. A
 * SocketClient pushes new comments, reports and viewer or like counts, while an event-bus
 * "success" string makes the activity send a signed join message for the room. The lists and
 * adapters are shared fields: adapters are created on the first successful load and refreshed
 * afterwards, and onDestroy undoes the bus registration, the socket, the video manager and the
 * heartbeat.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import utils.JsonParser;
import utils.ShareUtils;
import utils.SignUtils;
import util.SpUtils;
import utils.StatisticsUtils;
import util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.ImgTextAdapter;
import adapter.ChatAdapter;
import adapter.InfoAdapter;
import adapter.MenuAdapter;
import adapter.PictureAdapter;
import adapter.SceneAdapter;
import adapter.LiveSceneAdapter;

import network.ApiCallback;
import network.ApiClient;

import net.studymongolian.mongollibrary.ImeContainer;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkConfigInfoBean;
import net.dravator.eedsrm.bean.MkLiveChatBean;
import net.dravator.eedsrm.bean.MkLiveCommentBean;
import net.dravator.eedsrm.bean.MkLiveDetailsBean;
import net.dravator.eedsrm.bean.MkLiveImgAndTextBean;
import net.dravator.eedsrm.bean.MkLiveMenuBean;
import net.dravator.eedsrm.bean.MkLiveMsgBean;
import net.dravator.eedsrm.bean.MkLivePictureBean;
import net.dravator.eedsrm.bean.MkLiveReviewBean;
import net.dravator.eedsrm.bean.MkLiveSceneBean;
import net.dravator.eedsrm.bean.MkLiveSend;
import net.dravator.eedsrm.bean.MkPraiseBean;
import net.dravator.eedsrm.bean.MkTokenBean;
import net.dravator.eedsrm.bean.MkVisitsBean;
import net.dravator.eedsrm.view.video.MkLivePlayer;

import event.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import socket.SocketClient;

/**
 * 可视化直播
 */
public class MkLiveVisualizedActivity extends MkBaseActivity {

    /**
     * Each panel has three views: an empty-view layout, an icon and a recycler. The code always
     * sets the recycler and its empty-view layout to opposite visibility, so exactly one of them
     * shows.
     */
    public RelativeLayout sceneNullLayout, menuNullLayout, chatNullLayout, liveNullLayout, pictureNullLayout, infoNullLayout;
    public ImageView sceneImage, menuImage, chatImage, liveImage, pictureImage, infoImage, chatButton;
    public RecyclerView sceneRecycler, menuRecycler, chatRecycler, liveRecycler, pictureRecycler, infoRecycler;

    /**
     * These fields hold the last parsed response of each request. Both comment and report
     * manifests parse into MkLiveCommentBean, so commentBean and reportBean share a type.
     */
    public MkLiveReviewBean reviewBean;
    public MkLiveSceneBean sceneBean;
    public MkLiveMenuBean menuBean;
    public MkLivePictureBean pictureBean;
    public MkLiveCommentBean commentBean, reportBean;
    public MkLiveImgAndTextBean imgTextBean;
    public MkLiveChatBean chatBean;

    /**
     * Adapters are created lazily on the first successful load of their panel and are reused after
     * that, so layout managers and item decorations are attached once.
     */
    public SceneAdapter sceneAdapter;
    public LiveSceneAdapter liveSceneAdapter;
    public MenuAdapter menuAdapter;
    public PictureAdapter pictureAdapter;
    public ChatAdapter chatAdapter;
    public InfoAdapter infoAdapter;
    public ImgTextAdapter imgTextAdapter;

    /**
     * Adapters receive these list instances, so adding to a list and notifying the adapter updates
     * the screen; reviewList, sceneList and menuList are cleared and refilled rather than replaced
     * so their adapters keep the same reference.
     */
    public List<MkLiveReviewBean.DataBean> reviewList = new ArrayList<>();
    public List<MkLiveSceneBean.DataBean> sceneList = new ArrayList<>();
    public List<MkLiveMenuBean.DataBean> menuList = new ArrayList<>();
    public List<MkLivePictureBean.DataBean> pictureList = new ArrayList<>();
    public List<MkLiveChatBean.DataBean.CommentsBean> chatList = new ArrayList<>();
    public List<MkLiveCommentBean.DataBean.PiecewiseListBean> commentPieces = new ArrayList<>();
    public List<MkLiveImgAndTextBean.DataBean> imgTextList = new ArrayList<>();
    public List<MkLiveCommentBean.DataBean.PiecewiseListBean> reportPieces = new ArrayList<>();

    /**
     * Content panels that the menu item click switches between; frameLayout holds the chat panel,
     * and a click makes one of the four visible and hides the other three.
     */
    public LinearLayout infoLayout, pictureLayout, reportLayout, sceneLayout;
    public FrameLayout frameLayout;

    //直播
    public MkLivePlayer livePlayer;
    public MongolTextView liveTitleText;

    public View menuView, sceneView;

    public SocketClient socketClient;//与服务器交互的唯一长链接方式

    //视频旋转
    public OrientationUtils orientationUtils;

    //聊天框
    public View popupView;
    /**
     * Created anew each time showCommentPopup runs; the send button's click handler dismisses
     * whichever instance is currently stored here.
     */
    public PopupWindow popupWindow;

    /**
     * Made during activity construction, so it posts to the main thread's looper and the heartbeat
     * runs on the UI thread.
     */
    public Handler pollHandler = new Handler();

    /**
     * Filled by fetchToken's success callback; read by the popup's send button and by the comment
     * and report menu clicks, and null until the first token response arrives.
     */
    public String appId, sign, siteId, token, url;
    public Long timestamp;

    /**
     * Registering on the event bus here pairs with the unregister call in onDestroy; onEvent only
     * receives strings while registered.
     */
    @Override
    public int getLayoutId() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));//设置状态栏颜色
        EventBusHelper.getDefault().register(this);
        return R.layout.mk_activity_visualized_live;
    }

    @Override
    public void initView() {

        /**
         * 底层长连接界面
         */
        socketClient = new SocketClient();
        // Server messages are routed by substring checks, not by parsing a type field first. Each
        // check is an independent if, so a message containing several keywords runs every matching
        // branch.
        socketClient.setOnMessageListener(new SocketClient.OnMessageListener() {
            @Override
            public void onMessage(String strMsgServer) {

                if (strMsgServer.contains("error")) {
                    StatisticsUtils.record("", "");
                }
                // Posting pollRunnable starts a heartbeat that keeps reposting itself every 8000
                // ms. Each further success message posts another copy, so two success messages
                // leave two chains pending; removeCallbacks in onDestroy removes all of them.
                if (strMsgServer.contains("success")) {
                    StatisticsUtils.record("", "");
                    //每隔 8秒向服务器发送一次ping消息
                    pollHandler.post(pollRunnable);
                }
                if (strMsgServer.contains("live")) {
                    StatisticsUtils.record("", "");
                }

                //该用户被禁言
                if (strMsgServer.contains("estoppel")) {
                    if (strMsgServer.contains("")) {
                        ToastUtils2.show(activitySelf, "");
                    } else {
                        ToastUtils2.show(activitySelf, "");
                    }
                }

                // Parsing runs on the listener's thread; only the list change and adapter
                // notification are moved to the UI thread, because views may be touched only
                // there.
                if (strMsgServer.contains("comment")) {
                    //评论信息
                    final MkLiveMsgBean msg = JsonParser.fromJson(strMsgServer, MkLiveMsgBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chatAdapter == null) return; // no chat list yet: the chat pieces it loads hold this comment
                            MkLiveChatBean.DataBean.CommentsBean commentsBean = new MkLiveChatBean.DataBean.CommentsBean();
                            commentsBean.setContent(msg.getData().getContent());
                            commentsBean.setUserHeadImg(msg.getData().getUserHeadImg());
                            commentsBean.setUserName(msg.getData().getUserName());
                            chatList.add(commentsBean);
                            // The new comment is appended at the end, so the inserted index is
                            // size minus one; for a list that grew from 4 to 5 items it notifies
                            // position 4 and scrolls to it.
                            chatAdapter.notifyItemInserted(chatList.size() - 1);
                            chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    });
                }
                // A pushed report is copied field by field into the list's own bean type, because
                // the message bean and the list bean are different classes.
                if (strMsgServer.contains("report")) {
                    final MkLiveMsgBean msg = JsonParser.fromJson(strMsgServer, MkLiveMsgBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgTextAdapter == null) return; // no report list yet: the report pieces it loads hold this one
                            MkLiveImgAndTextBean.DataBean dataBean = new MkLiveImgAndTextBean.DataBean();
                            dataBean.setPublishTime(msg.getData().getPublishTime());
                            dataBean.setCreateTime(msg.getData().getCreateTime());
                            List<MkLiveImgAndTextBean.DataBean.ResourcesBean> resList = new ArrayList<>();
                            // Each resource of the message becomes one ResourcesBean in the same
                            // order; a report with two resources yields a two-element resList with
                            // the first resource still first.
                            for (int i = 0; i < msg.getData().getResources().size(); i++) {
                                MkLiveImgAndTextBean.DataBean.ResourcesBean resourcesBean = new MkLiveImgAndTextBean.DataBean.ResourcesBean();
                                resourcesBean.setType(msg.getData().getResources().get(i).getType());
                                resourcesBean.setCoverImg(msg.getData().getResources().get(i).getCoverImg());
                                resourcesBean.setPath(msg.getData().getResources().get(i).getPath());
                                resourcesBean.setReportId(msg.getData().getResources().get(i).getReportId());
                                resList.add(resourcesBean);
                            }
                            dataBean.setResources(resList);
                            // Appended after the pieces already shown, so the pushed report
                            // appears at the end of the horizontal list and the recycler scrolls
                            // to it.
                            imgTextList.add(dataBean);
                            imgTextAdapter.notifyItemInserted(imgTextList.size() - 1);
                            liveRecycler.scrollToPosition(imgTextAdapter.getItemCount() - 1);
                        }
                    });
                }
                if (strMsgServer.contains("visitsNum")) {//观看数量发生变化
                    final MkVisitsBean visits = JsonParser.fromJson(strMsgServer, MkVisitsBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Concatenating with an empty string turns the numeric count into
                            // text; setText with a raw int would be read as a string resource id.
                            livePlayer.visitsNumText.setText("" + visits.getData().getVisitsNum());
                        }
                    });
                }
                if (strMsgServer.contains("praiseNum")) {//点赞数量发生变化
                    final MkPraiseBean praise = JsonParser.fromJson(strMsgServer, MkPraiseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same string conversion as the viewer count, applied to the like
                            // count in the player's overlay.
                            livePlayer.praiseNumText.setText("" + praise.getData().getPraiseNum());
                        }
                    });
                }

            }
        });

        sceneLayout = (LinearLayout) findViewById(R.id.mk_scene_layout);

        sceneNullLayout = (RelativeLayout) findViewById(R.id.mkSceneContentNull);//无内容显示视图
        sceneImage = (ImageView) findViewById(R.id.mkSceneIvContent);//场景图片
        sceneView = (View) findViewById(R.id.mk_scene_view);//场景下面的线

        menuNullLayout = (RelativeLayout) findViewById(R.id.mkMenuContentNull);//无内容显示视图
        menuImage = (ImageView) findViewById(R.id.mkMenuIvContent);//菜单图片
        menuView = (View) findViewById(R.id.mk_menu_view);//菜单下面的布局

        chatNullLayout = (RelativeLayout) findViewById(R.id.mkChatContentNull);//无内容显示视图
        chatImage = (ImageView) findViewById(R.id.mkChatIvContent);//评论图片

        pictureNullLayout = (RelativeLayout) findViewById(R.id.mkPictureContentNull);//无内容显示视图
        pictureImage = (ImageView) findViewById(R.id.mkPictureIvContent);//图片图标

        infoNullLayout = (RelativeLayout) findViewById(R.id.mkInfoContentNull);//无内容显示视图
        infoImage = (ImageView) findViewById(R.id.mkInfoIvContent);//信息图标

        liveNullLayout = (RelativeLayout) findViewById(R.id.mkLiveContentNull);//无内容显示视图
        liveImage = (ImageView) findViewById(R.id.mkLiveIvContent);//直播图标

        //直播
        livePlayer = (MkLivePlayer) findViewById(R.id.mk_live);
        liveTitleText = (MongolTextView) findViewById(R.id.mk_live_title);
        chatButton = (ImageView) findViewById(R.id.mk_chat_btn);
        frameLayout = (FrameLayout) findViewById(R.id.frame);

        reportLayout = (LinearLayout) findViewById(R.id.text2);  //图文布局
        pictureLayout = (LinearLayout) findViewById(R.id.text3);
        infoLayout = (LinearLayout) findViewById(R.id.text8);

        chatRecycler = (RecyclerView) findViewById(R.id.mk_recycler_chat);
        pictureRecycler = (RecyclerView) findViewById(R.id.mk_recycler_picture);
        infoRecycler = (RecyclerView) findViewById(R.id.mk_recycler_info);
        sceneRecycler = (RecyclerView) findViewById(R.id.mk_scene_recycler);
        menuRecycler = (RecyclerView) findViewById(R.id.mk_menu_recycler);
        liveRecycler = (RecyclerView) findViewById(R.id.mk_recycler_live);

        //设置字体
        Typeface mtf = Typeface.createFromAsset(activitySelf.getAssets(), "fonts/MGQ8200.ttf");
        liveTitleText.setTypeface(mtf);
        liveTitleText.setText(getIntent().getStringExtra("liveTitle"));

    }

    @Override
    public void initData() {

        //外部的辅助类，实现界面获取屏幕旋转角度
        orientationUtils = new OrientationUtils(activitySelf, livePlayer);

        livePlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fullscreen first rotates through orientationUtils and then opens the player's window
        // fullscreen; onKeyDown reverses both steps when back is pressed.
        livePlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                livePlayer.startWindowFullscreen(activitySelf, false, true);
            }
        });

        //设置分享在回调之中处理
        livePlayer.setMkShareOnClick(new MkLivePlayer.ShareListener() {
            @Override
            public void onShareClick() {
                // Shares a page address built from the liveId extra (or -1 if the extra is
                // missing) and the live title as the share text.
                ShareUtils.getInstance().share(activitySelf, "https://news.example/member/liveDetail?liveId=" + getIntent().getIntExtra("liveId", -1) + "&liveType=3", getIntent().getStringExtra("liveTitle"));
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup();
            }
        });

        // Tapping the scene icon reloads the list: replays when liveState is 3, otherwise the
        // scene list, which also reruns the menu load on success.
        sceneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getIntExtra("liveState", -1) == 3) {
                    loadLiveReview(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                } else {
                    //直播和直播预告:加载场景
                    loadLiveScenes(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                }
            }
        });

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载菜单
                loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            }
        });

        // Reloads the report panel from a manifest path built from the url extra and liveId; with
        // liveId 42 the path ends in /json/live/42/report/manifest.json.
        liveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载图文
                loadReportManifest(getIntent().getStringExtra("url") + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/report/manifest.json");
            }
        });

        pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The like count and the display config are requested for every liveState. The state
        // branch below sets the visits and praise layouts right away, and when the config response
        // arrives it sets them again from its own flags.
        loadPraiseNum(getIntent().getStringExtra("url"), getIntent().getStringExtra("sign"), getIntent().getStringExtra("appId"),
                getIntent().getLongExtra("timestamp", -1L), getIntent().getStringExtra("token"), getIntent().getStringExtra("siteId"),
                getIntent().getIntExtra("liveId", -1));
        loadConfig(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
        // liveState 1 is a preview, 2 live and 3 a replay; any other value, including -1 when the
        // extra is missing, loads only the like count and config.
        if (getIntent().getIntExtra("liveState", -1) == 1) {//直播预告

            //直播和直播预告:加载场景
            loadLiveScenes(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            //预加载加载封面
            loadLiveDetail(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            //隐藏点赞和观看数
            livePlayer.visitsLayout.setVisibility(View.GONE);
            livePlayer.praiseLayout.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("liveState", -1) == 2) {//直播
            // Live mode loads scenes like the preview but skips the preview cover, since the
            // player gets its stream from the selected scene.
            loadLiveScenes(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            livePlayer.visitsLayout.setVisibility(View.VISIBLE);
            livePlayer.praiseLayout.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("liveState", -1) == 3) {//如果是直播回看
            loadLiveReview(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            livePlayer.visitsLayout.setVisibility(View.GONE);
            livePlayer.praiseLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 每隔8秒发送一次心跳
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            keepAlive();
            pollHandler.postDelayed(this, 8000);
        }
    };

    /**
     * 检测是否活着
     */
    private void keepAlive() {
        // The socket has to be open for this to reach the server; the heartbeat is started only
        // after a success message arrives.
        socketClient.send("keepalive");
    }

    /**
     * Html文本解析
     *
     * @param value html文本解析
     * @return 返回文本片段和图片地址
     */
    private List<String> parseImageUrls(String value){
        String htmlStr = value;
        List<String> imgURLs;
        String IMGURL_REG = "<img.*?src=\"(.*?)\".*?>";

        imgURLs = new ArrayList<>();

        htmlStr = htmlStr.replace("", "\n" + "    ");
        // The negative lookahead keeps img tags and removes every other tag; for example <p>Hi</p>
        // becomes Hi while an img tag stays for the next step.
        Pattern pa = Pattern.compile("<(?!img\\b)[^>]+>"); //除了img都给去掉
        Matcher ma = pa.matcher(htmlStr);
        htmlStr = ma.replaceAll("");

        Pattern pat = Pattern.compile(IMGURL_REG); //取出img标签
        Matcher mat = pat.matcher(htmlStr);
        // Only the first img tag is replaced by its src value, because find runs once; any later
        // img tags stay in the text as tags.
        if (mat.find()) {
            htmlStr = htmlStr.replace(mat.group(0), mat.group(1));
        }

        Matcher imgUrlMatcher = Pattern.compile("((?:(?!https://)[\\s\\S])+|https://[^\\s]+?\\.(?:jpg|jpeg|png|gif|bmp)+)").matcher(htmlStr);
        while (imgUrlMatcher.find()) {
            String response= imgUrlMatcher.group(0);//取完整正则后取得值
            if (response.startsWith("https://")) {
                imgURLs.add(response);
            } else {
                imgURLs.add(response);
            }
        }
        return imgURLs;
    }


    /**
     * 点赞返回信息
     *
     * @param url       接口
     * @param sign      加密字符串
     * @param appId     应用id
     * @param timestamp 时间戳
     * @param token     令牌
     * @param siteId    站点
     * @param liveId    直播id
     */
    private void loadPraiseNum(String url, String sign, String appId, Long timestamp, String token, String siteId, int liveId) {
        // The stats response object is shown directly as the like count; any exception while
        // setting it is swallowed, leaving the previous text.
        ApiClient.getLiveStats(url, sign, appId, timestamp, token, siteId, liveId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object o1) {
                try {
                    livePlayer.praiseNumText.setText("" + o1);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 系统配置，是否显示点赞 看点
     *
     * @param url    接口
     * @param liveId 直播id
     */
    private void loadConfig(String url, int liveId) {
        // Config flags equal to 1 show the praise and visitor counters, and any other value hides
        // them; a null config changes nothing.
        ApiClient.getConfigInfo(url, liveId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object o1) {
                MkConfigInfoBean configInfo = (MkConfigInfoBean) o1;
                if (configInfo != null) {
                    if (configInfo.getData().getShowSupportNum() == 1) {
                        livePlayer.praiseLayout.setVisibility(View.VISIBLE);
                    } else {
                        livePlayer.praiseLayout.setVisibility(View.GONE);
                    }
                    if (configInfo.getData().getShowViewerNum() == 1) {
                        livePlayer.visitsLayout.setVisibility(View.VISIBLE);
                    } else {
                        livePlayer.visitsLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取token和appId
     */
    private void fetchToken() {
        // The token request is stamped with the current time. On success it overwrites all six
        // credential fields; there is no onError override, so a failure leaves the previous values
        // in place.
        ApiClient.getToken(System.currentTimeMillis(), new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                MkTokenBean tokenBean = (MkTokenBean) o1;
                url = tokenBean.getData().getDomainName();
                sign = tokenBean.getData().getSign();
                appId = tokenBean.getData().getAppId();
                token = tokenBean.getData().getToken();
                siteId = tokenBean.getData().getSiteId();
                timestamp = tokenBean.getData().getTimestamp();
            }
        });
    }


    /**
     * 加载评论分片
     */
    private void loadChatPieces(List<String> urls, int position) {
        if (position >= urls.size()) {
            return;
        }
        ApiClient.getChatPiece(urls.get(position), new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                chatBean = (MkLiveChatBean) o1;
                // Comments accumulate across pieces; the visibility chosen below reflects only the
                // piece just loaded.
                chatList.addAll(chatBean.getData().getComments());
                if (chatBean.getData().getComments().size() != 0 && chatBean.getData().getComments() != null && !chatBean.getData().getComments().isEmpty()) {
                    chatRecycler.setVisibility(View.VISIBLE);
                    chatNullLayout.setVisibility(View.GONE);
                } else {
                    chatRecycler.setVisibility(View.GONE);
                    chatNullLayout.setVisibility(View.VISIBLE);
                }
                // The first successful piece builds the horizontal adapter; later pieces refresh
                // the same adapter.
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter(activitySelf, R.layout.mk_item_chat, chatList);
                    chatRecycler.setLayoutManager(new LinearLayoutManager(MkLiveVisualizedActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    chatRecycler.setAdapter(chatAdapter);
                } else {
                    chatAdapter.setList(chatList);
                    chatAdapter.notifyDataSetChanged();
                }
                loadChatPieces(urls, position + 1);
            }

            // A failed piece shows the empty view but still moves on to the next position, so one
            // bad piece does not stop the chain.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                chatRecycler.setVisibility(View.GONE);
                chatNullLayout.setVisibility(View.VISIBLE);
                loadChatPieces(urls, position + 1);
            }
        });
    }

    /**
     * 加载评论分片清单
     *
     * @param url 评论清单地址
     */
    private void loadChatManifest(String url) {
        ApiClient.getCommentManifest(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                // Collects the jsonUrl of each manifest entry and starts the sequential piece
                // chain at position 0. chatList is not cleared here; the comment menu click clears
                // it before calling.
                commentBean = (MkLiveCommentBean) o1;
                if (commentBean.getData().getPiecewiseList() != null && !commentBean.getData().getPiecewiseList().isEmpty()) {
                    commentPieces = commentBean.getData().getPiecewiseList();
                    if (commentPieces.size() != 0) {
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < commentPieces.size(); i++) {
                            urls.add(commentPieces.get(i).getJsonUrl());
                        }
                        loadChatPieces(urls, 0);
                    }
                } else {
                    chatRecycler.setVisibility(View.GONE);
                    chatNullLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 加载直播封面
     *
     * @param url    直播加载前封面加地址
     * @param liveId 直播加载前封面加id
     */
    private void loadLiveDetail(String url, int liveId) {
        // Fetches the cover shown before playback in preview mode; it sets the thumbnail, and for
        // a video cover also the player's source.
        ApiClient.getLiveDetails(url, liveId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object o1) {
                MkLiveDetailsBean liveDetailBean = (MkLiveDetailsBean) o1;
                // 1直播封面图片，否则直播封面视频
                if (liveDetailBean.getData().getPreResourceType() == 1) {
                    ImageView imageView = new ImageView(activitySelf);
                    loadCoverImage(imageView, liveDetailBean.getData().getPreCoverImg());
                    //设置播放前封面，并不是播放地址
                    livePlayer.setThumbImageView(imageView);
                } else { //直播封面视频 地址
                    ImageView imageView = new ImageView(activitySelf);
                    loadCoverImage(imageView, liveDetailBean.getData().getPreCoverVideoImg());
                    //预览地址
                    livePlayer.setUp(liveDetailBean.getData().getPreCoverVideo(), false, "");
                    //设置播放前封面，并不是播放地址
                    livePlayer.setThumbImageView(imageView);
                }
            }

        });
    }

    /**
     * 加载菜单
     *
     * @param url    菜单加地址
     * @param liveId 加id
     */
    private void loadMenu(String url, int liveId) {
        // Loads the menu, refills menuList in place, and on a non-empty menu also starts the
        // comment load. The item click listener is set again on each success.
        ApiClient.getLiveMenu(url, liveId, new ApiCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                menuRecycler.setVisibility(View.GONE);
                menuNullLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o1) {
                menuBean = (MkLiveMenuBean) o1;
                menuList.clear();
                menuList.addAll(menuBean.getData());
                if (menuBean.getData().size() != 0 && menuBean.getData() != null && !menuBean.getData().isEmpty()) {
                    menuRecycler.setVisibility(View.VISIBLE);
                    menuNullLayout.setVisibility(View.GONE);
                    //加载评论
                    loadChatManifest(getIntent().getStringExtra("url") + "/json/live/" +
                            getIntent().getIntExtra("liveId", -1) + "/comment/manifest.json");
                } else {
                    menuRecycler.setVisibility(View.GONE);
                    menuNullLayout.setVisibility(View.VISIBLE);
                }
                if (menuAdapter == null) {
                    menuAdapter = new MenuAdapter(R.layout.mk_item_menu, menuList);
                    menuRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    menuRecycler.setAdapter(menuAdapter);
                } else {
                    menuAdapter.setList(menuList);
                    menuAdapter.notifyDataSetChanged();
                }
                // Clicking an item highlights it and switches panels by type: 1 comments, 2
                // reports, 3 picture wall, 8 info. Any other type only moves the highlight.
                menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        menuAdapter.setSelectedPosition(position);
                        menuAdapter.notifyDataSetChanged();
                        if (menuList.get(position).getType() == 1) {//评论
                            frameLayout.setVisibility(View.VISIBLE);

                            reportLayout.setVisibility(View.GONE);
                            pictureLayout.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            if (chatList.size() != 0) {
                                // Clearing before reloading keeps the comment list from showing
                                // each piece twice when the item is clicked again.
                                chatList.clear();
                            }
                            // This path is built from the url field, which fetchToken fills, not
                            // from the intent extra used for the first load.
                            loadChatManifest(url + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/comment/manifest.json");
                        } else if (menuList.get(position).getType() == 2) {//图文
                            reportLayout.setVisibility(View.VISIBLE);

                            frameLayout.setVisibility(View.GONE);
                            pictureLayout.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            if (imgTextList.size() != 0) {
                                // Cleared for the same reason as the comments: report pieces
                                // append to imgTextList, so a reload starts from an empty list.
                                imgTextList.clear();
                            }
                            loadReportManifest(url + "/json/live/" +
                                    getIntent().getIntExtra("liveId", -1) + "/report/manifest.json");
                        } else if (menuList.get(position).getType() == 3) {//图片,图片墙展示
                            pictureLayout.setVisibility(View.VISIBLE);

                            frameLayout.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            // The picture wall address comes from the item's detail address;
                            // ".../detail.json" becomes ".../pictureWall/1.json", so only page 1
                            // is requested.
                            loadPictures(menuList.get(position).getDetailJsonUrl().replace("detail.json", "pictureWall/1.json"));
                        } else if (menuList.get(position).getType() == 8) {//info
                            infoLayout.setVisibility(View.VISIBLE);

                            frameLayout.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.GONE);
                            pictureLayout.setVisibility(View.GONE);
                            // The info item's HTML content is split by parseImageUrls into text
                            // fragments and image links, which become the rows of the horizontal
                            // info list.
                            List<String> listUrls = parseImageUrls(menuList.get(position).getContent());
                            if (infoAdapter == null) {
                                infoAdapter = new InfoAdapter(MkLiveVisualizedActivity.this, R.layout.mk_item_info, listUrls);
                                infoRecycler.setLayoutManager(new LinearLayoutManager(MkLiveVisualizedActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                infoRecycler.setAdapter(infoAdapter);
                            } else {
                                infoAdapter.setList(listUrls);
                                infoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载图片墙
     *
     * @param url 图片墙加接口
     */
    private void loadPictures(String url) {
        // Loads one page of the picture wall. Unlike the other lists, pictureList is replaced by
        // the response list, so the adapter receives the new instance through setList.
        ApiClient.getPictureWall(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                pictureBean = (MkLivePictureBean) o1;
                pictureList = pictureBean.getData();
                if (pictureBean.getData() != null && !pictureBean.getData().isEmpty()) {

                    pictureRecycler.setVisibility(View.VISIBLE);
                    pictureNullLayout.setVisibility(View.GONE);
                } else {
                    pictureRecycler.setVisibility(View.GONE);
                    pictureNullLayout.setVisibility(View.VISIBLE);
                }
                if (pictureAdapter == null) {
                    pictureAdapter = new PictureAdapter(activitySelf, R.layout.mk_item_picture, pictureList);
                    // A horizontal grid with span count 3 lays items in three rows and scrolls
                    // sideways.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf, 3, LinearLayoutManager.HORIZONTAL, false);
                    // The decoration is added only while creating the adapter, so the offsets do
                    // not stack on reloads; 10 px on every side leaves 20 px between neighbouring
                    // pictures.
                    pictureRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.top = 10;
                            outRect.bottom = 10;
                            outRect.left = 10;
                            outRect.right = 10;
                        }
                    });
                    pictureRecycler.setLayoutManager(gridLayoutManager);
                    pictureRecycler.setAdapter(pictureAdapter);
                } else {
                    pictureAdapter.setList(pictureList);
                    pictureAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                pictureRecycler.setVisibility(View.GONE);
                pictureNullLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 获取直播图文详情
     *
     * @param url 接口
     */
    private void loadReportManifest(String url) {
        // Fetches the report manifest, then requests every piece at once instead of one after
        // another.
        ApiClient.getReportManifest(url, new ApiCallback(activitySelf) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                liveRecycler.setVisibility(View.GONE);
                liveNullLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o1) {
                reportBean = (MkLiveCommentBean) o1;
                // A missing data object or piece list shows the empty view and stops; an empty
                // piece list keeps the recycler visible but loads nothing.
                if (reportBean.getData() == null || reportBean.getData().getPiecewiseList() == null) {
                    liveRecycler.setVisibility(View.GONE);
                    liveNullLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    liveRecycler.setVisibility(View.VISIBLE);
                    liveNullLayout.setVisibility(View.GONE);
                }
                reportPieces = reportBean.getData().getPiecewiseList();
                if (reportPieces.size() != 0) {
                    // All piece requests start together, so imgTextList grows in the order the
                    // responses arrive, which may differ from the manifest order.
                    for (int j = 0; j < reportPieces.size(); j++) {
                        loadReportPiece(reportPieces.get(j).getJsonUrl());
                    }
                }
            }
        });
    }


    /**
     * 加载图文每个分片
     *
     * @param url 加载接口
     */
    private void loadReportPiece(String url) {
        // Each finished piece appends its entries to imgTextList; the first one builds the
        // adapter, and later ones refresh it.
        ApiClient.getImgAndText(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                imgTextBean = (MkLiveImgAndTextBean) o1;  //图文内容
                liveRecycler.setVisibility(View.VISIBLE);
                liveNullLayout.setVisibility(View.GONE);
                List<MkLiveImgAndTextBean.DataBean> dataList = imgTextBean.getData();
                imgTextList.addAll(dataList);
                if (imgTextAdapter == null) {
                    imgTextAdapter = new ImgTextAdapter(activitySelf, R.layout.mk_item_live_img_text, imgTextList);
                    liveRecycler.setLayoutManager(new LinearLayoutManager(MkLiveVisualizedActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    // The light-grey vertical divider between horizontal report items is added
                    // once, together with the adapter.
                    DividerItemDecoration decoration = new DividerItemDecoration(activitySelf, DividerItemDecoration.HORIZONTAL);
                    decoration.setDrawable(new ColorDrawable(Color.parseColor("#CFCFCF")));
                    liveRecycler.addItemDecoration(decoration);
                    liveRecycler.setAdapter(imgTextAdapter);
                } else {
                    imgTextAdapter.setList(imgTextList);
                    imgTextAdapter.notifyDataSetChanged();
                }
                imgTextAdapter.setOnResourceClickListener(new ImgTextAdapter.OnResourceClickListener() {
                    @Override
                    public void onResourceClick(MkLiveImgAndTextBean.DataBean position, int pos) {
                        position.getResources().get(pos).getPath().contains("");
                    }
                });
            }
        });
    }

    /**
     * 加载直播回看
     *
     * @param url    url
     * @param liveId 直播id
     */
    private void loadLiveReview(String url, int liveId) {
        // Loads the replay recordings. A non-empty list shows the scene panel, starts the menu
        // load and begins playing the selected recording; an empty list shows the empty view and
        // returns before touching the adapter or player.
        ApiClient.getReviewList(url, liveId, new ApiCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                sceneRecycler.setVisibility(View.GONE);
                sceneNullLayout.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object o1) {
                reviewBean = (MkLiveReviewBean) o1;
                reviewList.clear();
                reviewList.addAll(reviewBean.getData());
                if (reviewBean.getData().size() != 0 && reviewBean.getData() != null && !reviewBean.getData().isEmpty()) {
                    sceneRecycler.setVisibility(View.VISIBLE);
                    sceneNullLayout.setVisibility(View.GONE);
                    sceneView.setVisibility(View.VISIBLE);
                    loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                } else {
                    sceneRecycler.setVisibility(View.GONE);
                    sceneNullLayout.setVisibility(View.VISIBLE);
                    sceneView.setVisibility(View.GONE);
                    return;
                }
                // With only one recording there is nothing to choose from, so the scene bar is
                // hidden; with two or more it shows.
                if (reviewBean.getData().size() == 1) {
                    sceneLayout.setVisibility(View.GONE);
                } else {
                    sceneLayout.setVisibility(View.VISIBLE);
                }
                if (sceneAdapter == null) {
                    sceneAdapter = new SceneAdapter(activitySelf, R.layout.mk_item_scene, reviewList);

                    sceneRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    sceneRecycler.setAdapter(sceneAdapter);

                } else {
                    sceneAdapter.setList(reviewList);
                    sceneAdapter.notifyDataSetChanged();
                }
                // Clicking a recording highlights it, swaps the player's source and thumbnail, and
                // starts playing right away.
                sceneAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        sceneAdapter.setSelectedPosition(position);
                        sceneAdapter.notifyDataSetChanged();
                        ImageView imageView = new ImageView(activitySelf);
                        loadCoverImage(imageView, reviewList.get(position).getCoverImg());
                        livePlayer.setUp(reviewList.get(position).getUrl(), false, "");
                        livePlayer.setThumbImageView(imageView);
                        livePlayer.startPlayLogic();
                    }
                });
                // The recording at the adapter's current selection is loaded and started as soon
                // as the list arrives, so playback begins without a tap.
                ImageView imageView = new ImageView(activitySelf);
                loadCoverImage(imageView, reviewList.get(sceneAdapter.getSelectedPosition()).getCoverImg());
                livePlayer.setUp(reviewList.get(sceneAdapter.getSelectedPosition()).getUrl(), false, "");
                livePlayer.setThumbImageView(imageView);
                livePlayer.startPlayLogic();
            }
        });
    }

    /**
     * 加载场景
     *
     * @param url    url
     * @param liveId 加载场景
     */
    private void loadLiveScenes(String url, int liveId) {
        // Loads the live scenes like loadLiveReview, but each scene plays its resource's HLS
        // address, and neither the initial setup nor a scene click starts playback.
        ApiClient.getSceneList(url, liveId, new ApiCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                sceneRecycler.setVisibility(View.GONE);
                sceneNullLayout.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object o1) {
                sceneBean = (MkLiveSceneBean) o1;
                sceneList.clear();
                sceneList.addAll(sceneBean.getData());
                if (sceneBean.getData().size() != 0 && sceneBean.getData() != null && !sceneBean.getData().isEmpty()) {
                    sceneRecycler.setVisibility(View.VISIBLE);
                    sceneNullLayout.setVisibility(View.GONE);
                    sceneView.setVisibility(View.VISIBLE);
                    loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                } else {
                    sceneRecycler.setVisibility(View.GONE);
                    sceneNullLayout.setVisibility(View.VISIBLE);
                    sceneView.setVisibility(View.GONE);
                    return;
                }
                // A single scene hides the scene bar, as in the replay list.
                if (sceneBean.getData().size() == 1) {
                    sceneLayout.setVisibility(View.GONE);
                } else {
                    sceneLayout.setVisibility(View.VISIBLE);
                }
                if (liveSceneAdapter == null) {
                    liveSceneAdapter = new LiveSceneAdapter(activitySelf, R.layout.mk_item_scene, sceneList);
                    sceneRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    sceneRecycler.setAdapter(liveSceneAdapter);
                } else {
                    liveSceneAdapter.setList(sceneList);
                    liveSceneAdapter.notifyDataSetChanged();
                }
                // A scene click only prepares the new source and cover; the user starts playback
                // from the player.
                liveSceneAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        liveSceneAdapter.setSelectedPosition(position);
                        liveSceneAdapter.notifyDataSetChanged();
                        ImageView imageView = new ImageView(activitySelf);
                        loadCoverImage(imageView, sceneList.get(position).getCoverImg());
                        livePlayer.setUp(sceneList.get(position).getResource().getHlsUrl(), false, "");
                        livePlayer.setThumbImageView(imageView);
                    }
                });
                // The selected scene's stream and cover are prepared on load so the player is
                // ready when the user presses play.
                ImageView imageView = new ImageView(activitySelf);
                loadCoverImage(imageView, sceneList.get(liveSceneAdapter.getSelectedPosition()).getCoverImg());
                livePlayer.setUp(sceneList.get(liveSceneAdapter.getSelectedPosition()).getResource().getHlsUrl(), false, "");
                livePlayer.setThumbImageView(imageView);
            }
        });

    }

    /**
     * Shows the bundled preload image at once, then lets Glide replace it. The frame option is in
     * microseconds, so a video cover address yields the frame at 3000000 µs, that is 3 seconds;
     * load errors fall back to the preload image.
     */
    private void loadCoverImage(ImageView loadCover, String coverImg) {
        loadCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadCover.setImageResource(R.mipmap.mk_banner_preload);
        Glide.with(activitySelf).setDefaultRequestOptions(new RequestOptions().frame(3000000).centerCrop()
                .error(R.mipmap.mk_banner_preload)//glide 加载失败的图片
                .placeholder(R.mipmap.mk_banner_preload))
                .load(coverImg).into(loadCover);
    }

    /**
     * 提交评论
     */
    private void sendComment(String url, String sign, String appId, Long timestamp, String token, String siteId, String content) {
        // Posts the comment JSON with the token fields; on success the server's message is shown
        // as a toast, and failures fall to ApiCallback's default handling.
        ApiClient.sendComment(url, sign, appId, timestamp, token, siteId, content, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o1) {
                MkLiveSend mkLiveSend = (MkLiveSend) o1;
                ToastUtils2.show(activitySelf, mkLiveSend.getMsg());
            }
        });

    }

    /**
     * 全局评论弹框
     */
    private void showCommentPopup() {
        // Inflates a fresh popup each time the chat button is pressed, so the editor, keyboard and
        // listeners belong to this popup only.
        popupView = LayoutInflater.from(this).inflate(R.layout.mk_pop_live_comment, null);
        //获取输入框控件
        MongolEditText chatEdit = (MongolEditText) popupView.findViewById(R.id.mk_chat_edit);
        //获取发送按钮控件
        RelativeLayout sendBtn = (RelativeLayout) popupView.findViewById(R.id.mk_send);
        //蒙古文输入法
        ImeContainer imeContainer = (ImeContainer) popupView.findViewById(R.id.ime_container);
        // Connects the editor to the in-app Mongolian keyboard container inside the popup.
        net.studymongolian.mongollibrary.MongolInputMethodManager keyboardHelper = new net.studymongolian.mongollibrary.MongolInputMethodManager();
        keyboardHelper.addEditor(chatEdit);
        keyboardHelper.setIme(imeContainer);

        // When the in-app keyboard asks for the system keyboard, it hides itself and asks the
        // system to show its keyboard for the same editor; when there is no input service it just
        // stays hidden.
        imeContainer.setOnNonSystemImeListener(new ImeContainer.OnNonSystemImeListener() {
            @Override
            public void onSystemKeyboardRequest() {
                imeContainer.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                imm.showSoftInput(chatEdit, 0);
            }

            @Override
            public void onHideKeyboardRequest() {
                imeContainer.setVisibility(View.GONE);
            }
        });

        // Touching the editor brings back the in-app keyboard; returning false lets the editor
        // still handle the touch, for example to place the cursor.
        chatEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imeContainer.setVisibility(View.VISIBLE);
                return false;
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored userID counts as logged in; without it only a login hint is shown and
                // the popup stays open.
                if (SpUtils.contains(activitySelf, "userID")) {

                    // Empty text just closes the popup. Otherwise the comment JSON carries the
                    // liveId, the stored user fields and the text, and is sent with the
                    // credentials fetchToken stored.
                    if (!TextUtils.isEmpty(chatEdit.getText().toString())) {
                        try {
                            JSONObject chatJson = new JSONObject();
                            chatJson.put("liveId", getIntent().getIntExtra("liveId", -1));
                            chatJson.put("userId", SpUtils.get(activitySelf, "userID", "").toString());
                            chatJson.put("username", SpUtils.get(activitySelf, "userName", "").toString());
                            chatJson.put("headImg", SpUtils.get(activitySelf, "userAvatar", "").toString());
                            chatJson.put("phone", SpUtils.get(activitySelf, "userPhone", "").toString());
                            chatJson.put("content", chatEdit.getText().toString());

                            chatJson.put("siteId", siteId);

                            sendComment(url, sign, appId, timestamp, token, siteId, chatJson.toString());

                        } catch (Exception ignored) {
                        }
                        popupWindow.dismiss();
                    } else {
                        popupWindow.dismiss();
                    }
                } else {

                    ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));

                }
            }
        });
        // The token is requested each time the popup opens, so the credential fields can be filled
        // while the user types.
        fetchToken();

        //创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景颜色 ， 透明度
        backgroundAlpha(this, 0.5f); //0.0-1.0

        //设置可以获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭popWindow时恢复透明度
                backgroundAlpha(MkLiveVisualizedActivity.this, 1f); //0.0-1.0
            }
        });
        //修改透明度
        backgroundAlpha(this, 0.5f); //0.0-1.0
        // Replaces the dismiss listener set above; PopupWindow keeps only one, and this one also
        // restores opacity 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(MkLiveVisualizedActivity.this, 1f); //0.0-1.0
            }
        });
        // Outside touches close the popup, which also runs the dismiss listener and removes the
        // dimming.
        popupWindow.setOutsideTouchable(true);//这个是点击外部区域 可不可以将PopupWindow关闭
        popupWindow.setTouchable(true); //设置SingleWindow可触摸

        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * Tears down what the activity started: the bus registration, every player held by the video
     * manager, the socket, the orientation listener and the pending heartbeat runnables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        //socket 销毁
        socketClient.close();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        pollHandler.removeCallbacks(pollRunnable);
    }

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (event.equals("success")) {
            //加入直播间
            Long timestamp = System.currentTimeMillis();
            try {
                JSONObject myData = new JSONObject();
                myData.put("roomId", getIntent().getIntExtra("liveId", -1) + "");
                // When no userID is stored, all four user fields are sent as empty strings, so the
                // server sees the visitor as anonymous.
                myData.put("userId", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userID", "").toString() : "");
                myData.put("userName", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userName", "").toString() : "");
                myData.put("userHeadImg", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userAvatar", "").toString() : "");
                myData.put("userPhone", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userPhone", "").toString() : "");
                myData.put("appId", "2");
                // Both last-seen fields are set to the current time, so joining asks only for
                // comments and reports after this moment, not for history.
                myData.put("lastCommentDate", timestamp + "");//最后一次聊天时间
                myData.put("userType", "visitor");
                myData.put("lastReportDate", timestamp + "");//最后一次图文时间

                // The signature is computed over the JSON as it stands before the sign key is
                // added, so it covers every field put above.
                myData.put("sign", SignUtils.sign(myData.toString()));

                // Sent over the socket; any exception while building or sending is swallowed, and
                // the join is not retried.
                socketClient.send(myData.toString());

            } catch (Exception ignored) {
            }


        }
    }


    /**
     * Back in fullscreen rotates back to portrait, leaves window fullscreen and consumes the key;
     * in any other case the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (orientationUtils != null && livePlayer.isIfCurrentIsFullscreen()) {
                orientationUtils.backToProtVideo();
                com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
