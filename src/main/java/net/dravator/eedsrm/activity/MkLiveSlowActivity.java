/*
 * Plays a live broadcast or its replays and shows the scene, menu, chat, report, picture and info
 * panels around the player, all driven by intent extras such as url, liveId, liveState and
 * liveTitle. The liveState extra picks the start: 1 and 2 load the scene list (1 also loads a
 * preview), 3 loads replays. A non-empty scene or replay list then loads the menu, and a non-empty
 * menu loads the chat pieces. Each ApiClient response fills an activity-owned list, and the
 * RecyclerView adapter for that list is built on first load and refreshed afterwards. A
 * SocketClient pushes chat, report, visitor and praise messages into the same lists on the UI
 * thread. An EventBus "success" event sends a signed join message, and a socket "success" message
 * starts an 8-second keepalive loop that onDestroy stops.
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
import utils.SignUtils;
import util.SpUtils;
import utils.ShareUtils;
import utils.StatisticsUtils;
import util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.ChatAdapter;
import adapter.ImgTextAdapter;
import adapter.InfoAdapter;
import adapter.LiveSceneAdapter;
import adapter.MenuAdapter;
import adapter.PictureAdapter;
import adapter.SceneAdapter;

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

import network.ApiCallback;
import network.ApiClient;

//慢直播，回放
public class MkLiveSlowActivity extends MkBaseActivity {
    /**
     * Assigned in initView and used at once by initData, so initView has to run before initData.
     */
    private MkLivePlayer player;
    private OrientationUtils orientationUtils;
    /**
     * Each empty view pairs with one RecyclerView, and the load methods always set the two to
     * opposite visibility.
     */
    private RelativeLayout sceneEmpty, menuEmpty, liveEmpty, pictureEmpty, infoEmpty, chatEmpty;
    /**
     * These lists are the ones handed to the adapter constructors, so the load methods and socket
     * handlers clear or append here and then notify the adapter.
     */
    private List<MkLiveReviewBean.DataBean> reviewList = new ArrayList<>();
    private List<MkLiveSceneBean.DataBean> sceneList = new ArrayList<>();
    private List<MkLiveMenuBean.DataBean> menuList = new ArrayList<>();
    private List<MkLivePictureBean.DataBean> pictureList = new ArrayList<>();
    private List<MkLiveChatBean.DataBean.CommentsBean> chatList = new ArrayList<>();
    /**
     * Replaced wholesale by the comment manifest's piece list rather than appended to.
     */
    private List<MkLiveCommentBean.DataBean.PiecewiseListBean> pieceList = new ArrayList<>();
    private List<MkLiveImgAndTextBean.DataBean> imgTextList = new ArrayList<>();
    /**
     * Replaced by the report manifest's piece list on each report load.
     */
    private List<MkLiveCommentBean.DataBean.PiecewiseListBean> pieceTwoList = new ArrayList<>();
    /**
     * Used only on the replay path (liveState 3); sceneAdapter serves the live scene path.
     */
    private SceneAdapter reviewAdapter;//回看 场次
    private LiveSceneAdapter sceneAdapter;//场次
    private MenuAdapter menuAdapter;
    private PictureAdapter pictureAdapter;
    private InfoAdapter infoAdapter;
    private ChatAdapter chatAdapter;
    private ImgTextAdapter liveAdapter;
    private LinearLayout sceneLayout, reportLayout, pictureLayout, infoLayout;
    /**
     * Each bean holds the last response of its request and is overwritten by the next one.
     */
    private MkLiveReviewBean reviewBean;
    private MkLiveSceneBean sceneBean;
    private MkLiveMenuBean menuBean;
    private MkLivePictureBean pictureBean;
    private MkLiveChatBean chatBean;
    private MkLiveCommentBean commentBean, pieceCommentBean;
    private MkLiveImgAndTextBean imgTextBean;
    private View sceneView, menuView, commentView;
    private PopupWindow commentPopup;
    /**
     * Filled asynchronously by loadToken and read by the comment send button, so they stay null
     * until the first token response arrives.
     */
    private String domainName, sign, appId, token, siteId;
    private Long timestamp;
    private ImageView sceneCoverView, menuCoverView, chatCoverView, pictureCoverView, infoCoverView,
            liveCoverView, chatButton;
    private FrameLayout frame;
    private MongolTextView titleView;
    private RecyclerView sceneRecycler, menuRecycler, chatRecycler, pictureRecycler, infoRecycler, liveRecycler;
    /**
     * Created in initView and closed in onDestroy; it is the only channel for keepalive and join
     * messages.
     */
    private SocketClient webSocketClient;
    /**
     * Created during construction, so it posts to the main thread's looper; keepAliveRunnable runs
     * here and is removed here in onDestroy.
     */
    private Handler handler3 = new Handler();

    @Override
    public void initData() {
        // Kept as a field because the fullscreen button, the back key and onDestroy all need the
        // same instance.
        orientationUtils = new OrientationUtils(activitySelf, player);
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotates the screen first, then asks the player to enter its fullscreen window.
                orientationUtils.resolveByClick();
                //调用播放器的全屏显示
                player.startWindowFullscreen(activitySelf, false, true);
            }
        });
        player.setMkShareOnClick(new MkLivePlayer.ShareListener() {
            @Override
            public void onShareClick() {
                // Shares a link built from the liveId extra with liveType fixed at 2, titled with
                // the liveTitle extra.
                ShareUtils.getInstance().share(activitySelf, "https://share.example/member/liveDetail?liveId=" + getIntent().getIntExtra("liveId", -1) + "&liveType=2", getIntent().getStringExtra("liveTitle"));
            }
        });
        //聊天室按钮
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup();
            }
        });
        //点击场次图片
        sceneCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same liveState test as initData, so tapping the cover reloads whichever
                // list the screen opened with.
                if (getIntent().getIntExtra("liveState", -1) == 3) {
                    loadReviews(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                } else {
                    loadScenes(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                }
            }
        });
        //点击菜单图片
        menuCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            }
        });
        //点击实况图片
        liveCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the report manifest path from the base url and id; for example, liveId 12
                // gives url + "/json/live/12/report/manifest.json".
                loadReportPieces(getIntent().getStringExtra("url") + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/report/manifest.json");
            }
        });
        //点击图集图片
        pictureCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Stats and config load for every liveState; the branch below also sets the praise and
        // visit layouts, so whichever of the two runs last decides their visibility.
        loadLiveStats(getIntent().getStringExtra("url"), getIntent().getStringExtra("sign"), getIntent().getStringExtra("appId"), getIntent().getLongExtra("timestamp", -1), getIntent().getStringExtra("token"), getIntent().getStringExtra("siteId"), getIntent().getIntExtra("liveId", -1));
        loadConfigInfo(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
        // Any other liveState, including the -1 default when the extra is missing, loads neither
        // scenes nor replays and leaves the counters as they are.
        if (getIntent().getIntExtra("liveState", -1) == 1) {
            loadScenes(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            loadLivePreview(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            player.visitsLayout.setVisibility(View.GONE);
            player.praiseLayout.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("liveState", -1) == 2) {
            loadScenes(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            player.visitsLayout.setVisibility(View.VISIBLE);
            player.praiseLayout.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("liveState", -1) == 3) {
            loadReviews(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
            player.visitsLayout.setVisibility(View.GONE);
            player.praiseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The listener converts and displays messages itself; every view change is posted with
        // runOnUiThread, so it works on whatever thread delivers the message.
        webSocketClient = new SocketClient();
        webSocketClient.setOnMessageListener(new SocketClient.OnMessageListener() {
            @Override
            public void onMessage(String message) {
                //收到消息后的处理
                StatisticsUtils.record("", message);
                // The tests are substring checks, not a parse, and none of them stops the rest. A
                // message whose text contains several keywords, such as both "comment" and
                // "report", runs every matching branch.
                if (message.contains("error")) {
                    StatisticsUtils.record("", "");
                }
                if (message.contains("success")) {
                    StatisticsUtils.record("", "");
                    // Each "success" message posts the keepalive runnable again, and every post
                    // starts its own chain that repeats until onDestroy removes the callbacks.
                    handler3.post(keepAliveRunnable);
                }
                if (message.contains("live")) {
                    StatisticsUtils.record("", "");
                }
                //聊天室消息
                if (message.contains("comment")) {
                    // Parsed before posting, so only the view update runs on the UI thread;
                    // msgBean is captured by the runnable below.
                    MkLiveMsgBean msgBean = JsonParser.fromJson(message, MkLiveMsgBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chatAdapter == null) return; // no chat list yet: the chat pieces it loads hold this comment
                            // Copies only content, avatar and name into the list's own item type,
                            // so pushed comments render like the ones loaded from chat pieces.
                            MkLiveChatBean.DataBean.CommentsBean commentsBean = new MkLiveChatBean.DataBean.CommentsBean();
                            commentsBean.setContent(msgBean.getData().getContent());
                            commentsBean.setUserHeadImg(msgBean.getData().getUserHeadImg());
                            commentsBean.setUserName(msgBean.getData().getUserName());
                            chatList.add(commentsBean);
                            /***适配器通知更新***/
                            chatAdapter.notifyItemInserted(chatList.size() - 1);
                            /***列表显示最后一条***/
                            chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    });
                }
                //直播消息
                if (message.contains("report")) {

                    MkLiveMsgBean msgBean = JsonParser.fromJson(message, MkLiveMsgBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (liveAdapter == null) return; // no report list yet: the report pieces it loads hold this one
                            MkLiveImgAndTextBean.DataBean item = new MkLiveImgAndTextBean.DataBean();
                            item.setPublishTime(msgBean.getData().getPublishTime());
                            item.setCreateTime(msgBean.getData().getCreateTime());
                            List<MkLiveImgAndTextBean.DataBean.ResourcesBean> list = new ArrayList<>();
                            // Each pushed resource is copied field by field into the ResourcesBean
                            // type that ImgTextAdapter displays, keeping the order the message
                            // gives.
                            for (int i = 0; i < msgBean.getData().getResources().size(); i++) {
                                MkLiveImgAndTextBean.DataBean.ResourcesBean resource = new MkLiveImgAndTextBean.DataBean.ResourcesBean();
                                resource.setType(msgBean.getData().getResources().get(i).getType());
                                resource.setCoverImg(msgBean.getData().getResources().get(i).getCoverImg());
                                resource.setPath(msgBean.getData().getResources().get(i).getPath());
                                resource.setReportId(msgBean.getData().getResources().get(i).getReportId());
                                list.add(resource);
                            }
                            item.setResources(list);
                            imgTextList.add(item);
                            /***适配器通知更新***/
                            liveAdapter.notifyItemInserted(imgTextList.size() - 1);
                            /***列表显示最后一条***/
                            liveRecycler.scrollToPosition(liveAdapter.getItemCount() - 1);
                        }
                    });
                }
                //实时访客数
                if (message.contains("visitsNum")) {
                    // The count is converted to text by concatenation because setText with an int
                    // would be read as a resource id.
                    MkVisitsBean visitsBean = JsonParser.fromJson(message, MkVisitsBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.visitsNumText.setText(visitsBean.getData().getVisitsNum() + "");
                        }
                    });
                }
                //实时点赞数
                if (message.contains("praiseNum")) {
                    MkPraiseBean praiseBean = JsonParser.fromJson(message, MkPraiseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.praiseNumText.setText(praiseBean.getData().getPraiseNum() + "");
                        }
                    });
                }
            }
        });
        // View lookups must finish before initData, which attaches listeners to several of these
        // fields.
        sceneLayout = (LinearLayout) findViewById(R.id.mk_scene_layout);//场次布局
        sceneEmpty = findViewById(R.id.mkSceneContentNull);
        sceneCoverView = findViewById(R.id.mkSceneIvContent);
        sceneView = findViewById(R.id.mk_scene_view);
        menuEmpty = findViewById(R.id.mkMenuContentNull);
        menuCoverView = findViewById(R.id.mkMenuIvContent);
        menuView = findViewById(R.id.mk_menu_view);
        chatEmpty = findViewById(R.id.mkChatContentNull);
        chatCoverView = findViewById(R.id.mkChatIvContent);
        pictureEmpty = findViewById(R.id.mkPictureContentNull);
        pictureCoverView = findViewById(R.id.mkPictureIvContent);
        infoEmpty = findViewById(R.id.mkInfoContentNull);
        infoCoverView = findViewById(R.id.mkInfoIvContent);
        liveEmpty = findViewById(R.id.mkLiveContentNull);
        liveCoverView = findViewById(R.id.mkLiveIvContent);
        player = findViewById(R.id.mk_live);
        titleView = findViewById(R.id.mk_live_title);
        chatButton = findViewById(R.id.mk_chat_btn);//聊天按钮
        frame = findViewById(R.id.frame);
        reportLayout = findViewById(R.id.text2);//实况布局
        pictureLayout = findViewById(R.id.text3);//图集布局
        infoLayout = findViewById(R.id.text8);//图文布局
        chatRecycler = findViewById(R.id.mk_recycler_chat);
        pictureRecycler = findViewById(R.id.mk_recycler_picture);
        infoRecycler = findViewById(R.id.mk_recycler_info);
        sceneRecycler = findViewById(R.id.mk_scene_recycler);//场次
        menuRecycler = findViewById(R.id.mk_menu_recycler);
        liveRecycler = findViewById(R.id.mk_recycler_live);
        // Loads the font from the app's assets and applies it only to the title view.
        Typeface typeface = Typeface.createFromAsset(activitySelf.getAssets(), "fonts/MGQ8200.ttf");
        titleView.setTypeface(typeface);
        // getStringExtra returns null when liveTitle is absent, and equals on null throws, so the
        // extra must always be supplied. The first matching branch wins. Certain titles are
        // swapped for fixed strings, and any other title is shown as given.
        if (getIntent().getStringExtra("liveTitle").equals("")) {
            titleView.setText("\u182c\u1824\u1836\u1820\u1837 \u1835\u1820\u182d\u1820\u182f \u1820\u182d\u1824\u1833\u1820\u182e \u1832\u1820\u182f\u1820\u182a\u1820\u1822");
        } else if (getIntent().getStringExtra("liveTitle").equals("")) {
            titleView.setText("\u182c\u1824\u1833\u1820\u202f\u1836\u1822\u1828 \u182d\u1824\u1824\u182f \u1832\u1820\u1829\u182c\u1821\u182f\u1822\u182d\u00a0\u1831\u1824\u182d\u1824\u182e");
        } else if (getIntent().getStringExtra("liveTitle").equals("\u9102\u5c14\u591a\u65af\u91ce\u751f\u52a8\u7269\u56ed\u5927\u718a\u732b\u9986")) {
            titleView.setText("\u1832\u1824\u182e\u1824 \u182e\u1820\u182f\u1824\u1837\u00a0 \u1825\u1832\u1821\u182d\u1821\u202f\u1836\u1822\u1828 \u1824\u1837\u1833\u1824\u1828");
        } else if (getIntent().getStringExtra("liveTitle").trim().equals("")) {
            titleView.setText("\u1824\u1837\u1833\u1824\u1830\u202f\u1824\u1828 \u1836\u1820\u182a\u1820\u182d\u1820\u1828 \u182d\u1820\u182f\u1820\u182d\u1824\u202f\u1836\u1822\u1828 \u1824\u1837\u1833\u1824\u1828");
        } else if (getIntent().getStringExtra("liveTitle").trim().equals("\u9102\u5c14\u591a\u65af\u91ce\u751f\u52a8\u7269\u56ed\u4f01\u9e45\u9986")) {
            titleView.setText("\u1825\u1835\u1821\u1830\u182d\u1825\u182f\u1821\u1829\u1832\u1824\u00a0 \u1830\u1820\u1822\u1822\u182c\u1820\u1828 \u182c\u1822\u1836\u180e\u1820 \u182a\u1820\u182c\u1830\u1822 \u1832\u1824\u182d\u1824\u1837\u1822\u182d");
        } else {
            titleView.setText(getIntent().getStringExtra("liveTitle"));
        }

    }

    /**
     * Each flag shows its counter layout only when it equals 1; any other value hides it. A null
     * bean leaves both layouts as they were.
     */
    private void loadConfigInfo(String url, int id) {
        ApiClient.getConfigInfo(url, id, new ApiCallback(MkLiveSlowActivity.this) {
            @Override
            public void onSuccess(Object o) {
                MkConfigInfoBean configBean = (MkConfigInfoBean) o;
                if (configBean != null) {
                    if (configBean.getData().getShowSupportNum() == 1) {
                        player.praiseLayout.setVisibility(View.VISIBLE);
                    } else {
                        player.praiseLayout.setVisibility(View.GONE);
                    }
                    if (configBean.getData().getShowViewerNum() == 1) {
                        player.visitsLayout.setVisibility(View.VISIBLE);
                    } else {
                        player.visitsLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Sends one keepalive and then reschedules itself 8000 ms later on handler3, so the loop
     * continues until onDestroy calls removeCallbacks.
     */
    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            // 发送 keepalive 消息
            sendKeepAlive();
            // 每8秒发送一次 keepalive
            handler3.postDelayed(this, 8000);
        }
    };

    /**
     * Sends the fixed text "keepalive" over the socket.
     */
    private void sendKeepAlive() {
        // 构造并发送 keepalive 消息
        String keepAliveMessage = "keepalive";
        webSocketClient.send(keepAliveMessage);
    }

    // 删除所有 <img> 之外的标签，并拆分出文本和图片地址
    private List<String> parseImageUrls(String html) {
        List<String> imageUrls = new ArrayList<>();
        String modifiedString = html.replace("", "\n    ");

        // 剔除非 <img> 标签
        Pattern pattern = Pattern.compile("<(?!img\\b)[^>]+>");
        Matcher matcher = pattern.matcher(modifiedString);
        modifiedString = matcher.replaceAll("");

        // 把 <img> 标签替换为图片路径
        Pattern pattern2 = Pattern.compile("<img.*?src=\"(.*?)\".*?>");
        Matcher matcher2 = pattern2.matcher(modifiedString);
        // find runs only once, so only the first <img> tag is turned into its src URL.
        // String.replace then swaps every identical copy of that exact tag text.
        if (matcher2.find()) {
            // 获取到图片路径并替换 <img> 标签
            String imageUrl = matcher2.group(1);
            modifiedString = modifiedString.replace(matcher2.group(0), imageUrl);
        }

        // 最后，把文本片段和图片地址依次放入列表
        Pattern pattern4 = Pattern.compile("((?:(?!https://)[\\s\\S])+|https://[^\\s]+?\\.(?:jpg|jpeg|png|gif|bmp)+)");
        Matcher matcher4 = pattern4.matcher(modifiedString);
        while (matcher4.find()) {
            String imageUrl = matcher4.group(0);
            // Both branches add the match, so the list keeps text pieces and URLs interleaved
            // exactly as matched.
            if (imageUrl.startsWith("https://")) {
                imageUrls.add(imageUrl);
            } else {
                imageUrls.add(imageUrl);
            }
        }

        return imageUrls;
    }

    /**
     * 直播统计接口
     **/
    private void loadLiveStats(String url, String sign, String appId, Long timestamp, String token, String siteId, int liveId) {
        // Shows the whole response object's string form as the praise count; any exception while
        // setting it is caught and ignored.
        ApiClient.getLiveStats(url, sign, appId, timestamp, token, siteId, liveId, new ApiCallback(MkLiveSlowActivity.this) {
            @Override
            public void onSuccess(Object o) {
                try {
                    //返回成功
                    player.praiseNumText.setText("" + o);
                } catch (Exception e) {

                }
            }
        });
    }

    private void loadToken() {
        // Runs when the comment popup opens and stores six values from the response. A comment
        // sent before this callback returns uses whatever the fields held before, which is null on
        // first use.
        ApiClient.getToken(System.currentTimeMillis(), new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                MkTokenBean tokenBean = (MkTokenBean) o;
                // 拿到token
                domainName = tokenBean.getData().getDomainName();
                sign = tokenBean.getData().getSign();
                appId = tokenBean.getData().getAppId();
                token = tokenBean.getData().getToken();
                siteId = tokenBean.getData().getSiteId();
                timestamp = tokenBean.getData().getTimestamp();
            }
        });
    }

    //依次加载全部聊天分片
    private void loadChatChunks(List<String> urls, int index) {
        // Requests chunk index and starts the next one only from inside its callback, on error and
        // on success alike, so chunks arrive and append in manifest order. With three URLs the
        // chain goes 0, 1, 2, and then index 3 returns here.
        if (index >= urls.size()) return;
        ApiClient.getChatPiece(urls.get(index), new ApiCallback(activitySelf) {
            @Override
            public void onError(String err) {
                super.onError(err);
                // A failed chunk shows the empty view and the chain still moves on, so a later
                // successful chunk can show the list again.
                chatRecycler.setVisibility(View.GONE);
                chatEmpty.setVisibility(View.VISIBLE);
                loadChatChunks(urls, index + 1);
            }

            @Override
            public void onSuccess(Object o) {
                //返回成功
                chatBean = (MkLiveChatBean) o;
                // Appends without clearing, so reloading chat depends on the caller clearing
                // chatList first. The visibility below reflects only this chunk's comment count.
                chatList.addAll(chatBean.getData().getComments());
                if (chatBean.getData().getComments().size() == 0 || chatBean.getData().getComments() == null || chatBean.getData().getComments().isEmpty()) {
                    chatRecycler.setVisibility(View.GONE);
                    chatEmpty.setVisibility(View.VISIBLE);
                } else {
                    chatRecycler.setVisibility(View.VISIBLE);
                    chatEmpty.setVisibility(View.GONE);
                }
                // The adapter is created once with a horizontal layout; later chunks reuse it and
                // refresh the whole list.
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter(activitySelf, R.layout.mk_item_chat, chatList);
                    chatRecycler.setLayoutManager(new LinearLayoutManager(MkLiveSlowActivity.this, RecyclerView.HORIZONTAL, false));
                    chatRecycler.setAdapter(chatAdapter);
                } else {
                    chatAdapter.setList(chatList);
                    chatAdapter.notifyDataSetChanged();
                }
                loadChatChunks(urls, index + 1);
            }
        });
    }

    /**
     * Fetches the comment manifest, collects each piece's jsonUrl in order, and hands the list to
     * loadChatChunks starting at index 0. An empty or missing piece list shows the chat empty view
     * instead.
     */
    private void loadChatPieces(String url) {
        ApiClient.getCommentManifest(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                commentBean = (MkLiveCommentBean) o;
                if (commentBean.getData().getPiecewiseList() != null && !commentBean.getData().getPiecewiseList().isEmpty()) {
                    pieceList = commentBean.getData().getPiecewiseList();
                    if (pieceList.size() != 0) {
                        List<String> urlList = new ArrayList<>();
                        for (int i = 0; i < pieceList.size(); i++) {
                            urlList.add(pieceList.get(i).getJsonUrl());
                        }
                        loadChatChunks(urlList, 0);
                    }
                } else {
                    chatRecycler.setVisibility(View.GONE);
                    chatEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 直播预览
     **/
    private void loadLivePreview(String url, int liveId) {
        ApiClient.getLiveDetails(url, liveId, new ApiCallback(MkLiveSlowActivity.this) {
            @Override
            public void onSuccess(Object o) {
                //直播预览返回成功
                MkLiveDetailsBean detailsBean = (MkLiveDetailsBean) o;
                // Preview resource type 1 starts playback with only a new cover. Any other type
                // first sets the preview video URL without caching, then adds the cover and
                // starts.
                if (detailsBean.getData().getPreResourceType() == 1) {//直播流
                    ImageView imageView = new ImageView(activitySelf);
                    loadCoverImage(imageView, detailsBean.getData().getPreCoverImg());
                    //增加封面
                    player.setThumbImageView(imageView);
                    player.startPlayLogic();
                } else {//视频
                    ImageView imageView = new ImageView(activitySelf);
                    loadCoverImage(imageView, detailsBean.getData().getPreCoverVideoImg());
                    //增加封面
                    player.setUp(detailsBean.getData().getPreCoverVideo(), false, "");
                    player.setThumbImageView(imageView);
                    player.startPlayLogic();
                }
            }
        });

    }

    //菜单
    private void loadMenu(String url, int liveId) {
        // Loads the menu list. On error, or on an empty list, it shows the empty view. A non-empty
        // list also starts loading the chat pieces for the same liveId.
        ApiClient.getLiveMenu(url, liveId, new ApiCallback(MkLiveSlowActivity.this) {
            @Override
            public void onError(String err) {
                super.onError(err);
                menuRecycler.setVisibility(View.GONE);
                menuEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o) {
                //返回成功
                menuBean = (MkLiveMenuBean) o;
                // Cleared before adding so a repeated load replaces the menu rather than appending
                // to it.
                menuList.clear();
                menuList.addAll(menuBean.getData());
                if (menuBean.getData().size() == 0 || menuBean.getData() == null || menuBean.getData().isEmpty()) {
                    menuRecycler.setVisibility(View.GONE);
                    menuEmpty.setVisibility(View.VISIBLE);
                } else {
                    menuRecycler.setVisibility(View.VISIBLE);
                    menuEmpty.setVisibility(View.GONE);
                    // Builds the chat manifest path the same way as the report one, ending in
                    // "/comment/manifest.json".
                    loadChatPieces(getIntent().getStringExtra("url") + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/comment/manifest.json");
                }
                if (menuAdapter == null) {
                    menuAdapter = new MenuAdapter(R.layout.mk_item_menu, menuList);
                    menuRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    menuRecycler.setAdapter(menuAdapter);
                } else {
                    menuAdapter.setList(menuList);
                    menuAdapter.notifyDataSetChanged();
                }
                //菜单点击事件
                menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Marks the tapped row as selected and redraws every row so only it shows
                        // as selected.
                        menuAdapter.setSelectedPosition(position);
                        menuAdapter.notifyDataSetChanged();
                        // Type 1 shows the chat frame, 2 the report panel, 3 the picture panel and
                        // 8 the info panel; each branch hides the other three. Other types only
                        // change the selection.
                        if (menuList.get(position).getType() == 1) {//聊天
                            frame.setVisibility(View.VISIBLE);
                            reportLayout.setVisibility(View.GONE);
                            pictureLayout.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            // Chat chunks append, so the list is cleared first to keep a reload
                            // from duplicating comments.
                            if (chatList.size() != 0) {
                                chatList.clear();
                            }
                            loadChatPieces(url + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/comment/manifest.json");
                        } else if (menuList.get(position).getType() == 2) {//实况
                            frame.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.VISIBLE);
                            pictureLayout.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.GONE);
                            // Report pieces also append to imgTextList, so it is emptied before
                            // the manifest is fetched again.
                            if (imgTextList.size() != 0) {
                                imgTextList.clear();
                            }
                            loadReportPieces(url + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/report/manifest.json");
                        } else if (menuList.get(position).getType() == 3) {//图集
                            frame.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.GONE);
                            pictureLayout.setVisibility(View.VISIBLE);
                            infoLayout.setVisibility(View.GONE);
                            // Turns the item's detail URL into its first picture page; for
                            // example, ".../detail.json" becomes ".../pictureWall/1.json". Only
                            // that first page is requested.
                            loadPictureWall(menuList.get(position).getDetailJsonUrl().replace("detail.json", "pictureWall/1.json"));
                        } else if (menuList.get(position).getType() == 8) {//图文
                            frame.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.GONE);
                            pictureLayout.setVisibility(View.GONE);
                            infoLayout.setVisibility(View.VISIBLE);
                            // The item's HTML content is split into text and image pieces, which
                            // become the info adapter's whole list.
                            List<String> imageUrls = parseImageUrls(menuList.get(position).getContent());
                            if (infoAdapter == null) {
                                infoAdapter = new InfoAdapter(MkLiveSlowActivity.this, R.layout.mk_item_info, imageUrls);
                                infoRecycler.setLayoutManager(new LinearLayoutManager(MkLiveSlowActivity.this, RecyclerView.HORIZONTAL, false));
                                infoRecycler.setAdapter(infoAdapter);
                            } else {
                                infoAdapter.setList(imageUrls);
                                infoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });

    }

    //图集
    private void loadPictureWall(String url) {
        // On error it shows the empty view. On success pictureList takes the response list by
        // reference instead of copying it.
        ApiClient.getPictureWall(url, new ApiCallback(activitySelf) {
            @Override
            public void onError(String err) {
                super.onError(err);
                pictureRecycler.setVisibility(View.GONE);
                pictureEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o) {
                pictureBean = (MkLivePictureBean) o;
                pictureList = pictureBean.getData();
                if (pictureBean.getData() == null || pictureBean.getData().isEmpty()) {
                    pictureRecycler.setVisibility(View.GONE);
                    pictureEmpty.setVisibility(View.VISIBLE);
                } else {
                    pictureRecycler.setVisibility(View.VISIBLE);
                    pictureEmpty.setVisibility(View.GONE);
                }
                if (pictureAdapter == null) {
                    pictureAdapter = new PictureAdapter(activitySelf, R.layout.mk_item_picture, pictureList);
                    // A horizontal GridLayoutManager with span count 3 lays items out in three
                    // rows that scroll sideways.
                    GridLayoutManager manager = new GridLayoutManager(activitySelf, 3, RecyclerView.HORIZONTAL, false);
                    // The decoration is added only when the adapter is first created, so repeated
                    // loads do not stack the 10-pixel spacing on each side.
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
                    pictureRecycler.setLayoutManager(manager);
                    pictureRecycler.setAdapter(pictureAdapter);
                } else {
                    pictureAdapter.setList(pictureList);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    //实况 图文 列表 处理
    private void loadReportPieces(String url) {
        // Fetches the report manifest and requests every piece at once in the loop below. Unlike
        // the chat chain, arrival order rather than manifest order decides the order items are
        // appended.
        ApiClient.getReportManifest(url, new ApiCallback(activitySelf) {
            @Override
            public void onError(String err) {
                super.onError(err);
                liveRecycler.setVisibility(View.GONE);
                liveEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o) {
                pieceCommentBean = (MkLiveCommentBean) o;
                // An empty or missing piece list shows the empty view and returns before any piece
                // is requested.
                if (pieceCommentBean.getData().getPiecewiseList() == null || pieceCommentBean.getData().getPiecewiseList().isEmpty()) {
                    liveRecycler.setVisibility(View.GONE);
                    liveEmpty.setVisibility(View.VISIBLE);
                    return;
                } else {
                    liveRecycler.setVisibility(View.VISIBLE);
                    liveEmpty.setVisibility(View.GONE);
                }
                pieceTwoList = pieceCommentBean.getData().getPiecewiseList();
                if (pieceTwoList.size() != 0) {
                    for (int i = 0; i < pieceTwoList.size(); i++) {
                        loadReportImage(pieceTwoList.get(i).getJsonUrl());
                    }
                }
            }
        });
    }

    //图文录播 处理
    private void loadReportImage(String url) {
        // Each loaded piece appends its items to imgTextList and makes the list visible. The
        // adapter, horizontal layout and divider are created only on the first piece.
        ApiClient.getImgAndText(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                //图文录播返回成功
                imgTextBean = (MkLiveImgAndTextBean) o;
                liveRecycler.setVisibility(View.VISIBLE);
                liveEmpty.setVisibility(View.GONE);
                List<MkLiveImgAndTextBean.DataBean> list = imgTextBean.getData();
                imgTextList.addAll(list);
                if (liveAdapter == null) {
                    liveAdapter = new ImgTextAdapter(activitySelf, R.layout.mk_item_live_img_text, imgTextList);
                    liveRecycler.setLayoutManager(new LinearLayoutManager(MkLiveSlowActivity.this, RecyclerView.HORIZONTAL, false));
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activitySelf, RecyclerView.HORIZONTAL);
                    // Parses the hex colour for the divider drawable; the divider itself is added
                    // only once, with the adapter.
                    dividerItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#CFCFCF")));
                    liveRecycler.addItemDecoration(dividerItemDecoration);
                    liveRecycler.setAdapter(liveAdapter);
                } else {
                    liveAdapter.setList(imgTextList);
                    liveAdapter.notifyDataSetChanged();
                }
                // Set again after every piece loads, replacing the earlier listener.
                liveAdapter.setOnResourceClickListener(new ImgTextAdapter.OnResourceClickListener() {
                    @Override
                    public void onResourceClick(MkLiveImgAndTextBean.DataBean user, int position) {
                        user.getResources().get(position).getPath().contains("");
                    }
                });
            }
        });

    }

    //回看 处理
    private void loadReviews(String url, int liveId) {
        // Loads the replay list into the scene panel. An error or empty list hides the list and
        // its divider view, and an empty list returns before the adapter is touched.
        ApiClient.getReviewList(url, liveId, new ApiCallback(MkLiveSlowActivity.this) {
            @Override
            public void onError(String err) {
                super.onError(err);
                sceneRecycler.setVisibility(View.GONE);
                sceneEmpty.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object o) {
                //返回成功
                reviewBean = (MkLiveReviewBean) o;
                // Cleared before adding so repeated loads replace the list.
                reviewList.clear();
                reviewList.addAll(reviewBean.getData());
                if (reviewBean.getData().size() == 0 || reviewBean.getData() == null || reviewBean.getData().isEmpty()) {
                    sceneRecycler.setVisibility(View.GONE);
                    sceneEmpty.setVisibility(View.VISIBLE);
                    sceneView.setVisibility(View.GONE);
                    return;
                } else {
                    sceneRecycler.setVisibility(View.VISIBLE);
                    sceneEmpty.setVisibility(View.GONE);
                    sceneView.setVisibility(View.VISIBLE);
                    // Only a non-empty replay list goes on to load the menu.
                    loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                }
                // With exactly one replay the scene layout is hidden; with two or more it is
                // shown.
                if (reviewBean.getData().size() == 1) {
                    sceneLayout.setVisibility(View.GONE);
                } else {
                    sceneLayout.setVisibility(View.VISIBLE);
                }
                if (reviewAdapter == null) {
                    reviewAdapter = new SceneAdapter(activitySelf, R.layout.mk_item_scene, reviewList);
                    sceneRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    sceneRecycler.setAdapter(reviewAdapter);
                } else {
                    reviewAdapter.setList(reviewList);
                    reviewAdapter.notifyDataSetChanged();
                }
                // 条目点击事件的监听
                reviewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        reviewAdapter.setSelectedPosition(position);
                        reviewAdapter.notifyDataSetChanged();  // 通知适配器数据已更改，刷新界面
                        ImageView imageView = new ImageView(activitySelf);
                        loadCoverImage(imageView, reviewList.get(position).getCoverImg());
                        player.setUp(reviewList.get(position).getUrl(), false, "");
                        //增加封面
                        player.setThumbImageView(imageView);
                    }
                });
                // 默认加载选中的回看
                ImageView imageView = new ImageView(activitySelf);
                loadCoverImage(imageView, reviewList.get(reviewAdapter.getSelectedPosition()).getCoverImg());
                //增加封面
                player.setUp(reviewList.get(reviewAdapter.getSelectedPosition()).getUrl(), false, "");
                player.setThumbImageView(imageView);
            }
        });
    }

    //场次 处理
    private void loadScenes(String url, int liveId) {
        // Mirrors loadReviews for live scenes, but plays each scene's HLS URL and calls
        // startPlayLogic both on load and on tap.
        ApiClient.getSceneList(url, liveId, new ApiCallback(MkLiveSlowActivity.this) {
            @Override
            public void onError(String err) {
                super.onError(err);
                sceneRecycler.setVisibility(View.GONE);
                sceneEmpty.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object o) {
                //场次返回成功
                sceneBean = (MkLiveSceneBean) o;
                sceneList.clear();
                sceneList.addAll(sceneBean.getData());
                // An empty list returns before the adapter and click listener are set, leaving any
                // earlier adapter and its data in place.
                if (sceneBean.getData().size() == 0 || sceneBean.getData() == null || sceneBean.getData().isEmpty()) {
                    sceneRecycler.setVisibility(View.GONE);
                    sceneEmpty.setVisibility(View.VISIBLE);
                    sceneView.setVisibility(View.GONE);
                    return;
                } else {
                    sceneRecycler.setVisibility(View.VISIBLE);
                    sceneEmpty.setVisibility(View.GONE);
                    sceneView.setVisibility(View.VISIBLE);
                    loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId", -1));
                }
                // A single scene hides the scene layout; two or more show it.
                if (sceneBean.getData().size() == 1) {
                    sceneLayout.setVisibility(View.GONE);
                } else {
                    sceneLayout.setVisibility(View.VISIBLE);
                }
                if (sceneAdapter == null) {
                    sceneAdapter = new LiveSceneAdapter(activitySelf, R.layout.mk_item_scene, sceneList);
                    sceneRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    sceneRecycler.setAdapter(sceneAdapter);
                } else {
                    sceneAdapter.setList(sceneList);
                    sceneAdapter.notifyDataSetChanged();
                }
                // 条目点击事件的监听
                sceneAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Marks the tapped scene and redraws the list before switching the player
                        // to that scene's stream.
                        sceneAdapter.setSelectedPosition(position);
                        sceneAdapter.notifyDataSetChanged();  // 通知适配器数据已更改，刷新界面
                        ImageView imageView = new ImageView(activitySelf);
                        loadCoverImage(imageView, sceneList.get(position).getCoverImg());
                        player.setUp(sceneList.get(position).getResource().getHlsUrl(), false, "");
                        //增加封面
                        player.setThumbImageView(imageView);
                        player.startPlayLogic();
                    }
                });
                //默认打开视频
                ImageView imageView = new ImageView(activitySelf);
                // Starts the adapter's currently selected scene as soon as the list arrives; the
                // selected position must be within sceneList.
                loadCoverImage(imageView, sceneList.get(sceneAdapter.getSelectedPosition()).getCoverImg());
                player.setUp(sceneList.get(sceneAdapter.getSelectedPosition()).getResource().getHlsUrl(), false, "");
                //增加封面
                player.setThumbImageView(imageView);
                player.startPlayLogic();
            }
        });
    }

    /**
     * Shows the preload image at once, then lets Glide replace it. The RequestOptions.frame value
     * is in microseconds, so a video URL shows its frame at 3 seconds.
     */
    private void loadCoverImage(ImageView imageView, String coverImg) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.mk_banner_preload);
        Glide.with(activitySelf)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(3000000)
                        .centerCrop()
                        .error(R.mipmap.mk_banner_preload)
                        .placeholder(R.mipmap.mk_banner_preload))
                .load(coverImg)
                .into(imageView);
    }

    //点击事件发送评论
    private void sendComment(String domainName, String sign, String appId, Long timestamp, String token, String siteId, String jsonbody) {
        // Posts the JSON body with the token values read at send time and shows the server's msg
        // text as a toast.
        ApiClient.sendComment(domainName, sign, appId, timestamp, token, siteId, jsonbody, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                MkLiveSend sendBean = (MkLiveSend) o;
                ToastUtils2.show(activitySelf, sendBean.getMsg());
            }
        });
    }

    /**
     * Inflates a new popup view on every open, wires the on-screen Mongolian keyboard to the
     * editor, and requests a fresh token while the user types.
     */
    private void showCommentPopup() {
        // 加载自定义的弹出层布局
        commentView = LayoutInflater.from(this).inflate(R.layout.mk_pop_live_comment, null);
        // 获取弹出层中的控件
        MongolEditText editText = commentView.findViewById(R.id.mk_chat_edit);
        RelativeLayout send = commentView.findViewById(R.id.mk_send);
        ImeContainer imeContainer = commentView.findViewById(R.id.ime_container);

        // Registers the editor with the helper and attaches the keyboard container, so keys typed
        // on the container go into this editor.
        net.studymongolian.mongollibrary.MongolInputMethodManager helper = new net.studymongolian.mongollibrary.MongolInputMethodManager();
        helper.addEditor(editText);
        helper.setIme(imeContainer);

        imeContainer.setOnNonSystemImeListener(new ImeContainer.OnNonSystemImeListener() {
            @Override
            public void onHideKeyboardRequest() {
                // Hiding the custom keyboard only hides its container view.
                imeContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSystemKeyboardRequest() {

                // Switching to the system keyboard hides the custom container first, then asks
                // InputMethodManager to show the system keyboard for the editor.
                imeContainer.setVisibility(View.GONE);

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager == null) return;

                inputManager.showSoftInput(editText, 0);
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the editor shows the custom keyboard. Returning false lets the
                // editor still handle the touch normally.
                imeContainer.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // 为控件添加点击事件
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only closes the popup. Otherwise the body carries liveId, the stored
                // user fields with "" as the default, the content and siteId.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("liveId", getIntent().getIntExtra("liveId", -1));
                        o.put("userId", SpUtils.get(activitySelf, "userID", "").toString());
                        o.put("username", SpUtils.get(activitySelf, "userName", "").toString());
                        o.put("headImg", SpUtils.get(activitySelf, "userAvatar", "").toString());
                        o.put("phone", SpUtils.get(activitySelf, "userPhone", "").toString());
                        o.put("content", editText.getText().toString());
                        o.put("siteId", siteId);
                        // The token values come from the fields loadToken fills, not from the
                        // intent extras used by loadLiveStats.
                        sendComment(domainName, sign, appId, timestamp, token, siteId, o.toString());
                    } catch (Exception e) {
                    }
                    // The popup is dismissed whether or not the JSON build or the send call
                    // throws.
                    commentPopup.dismiss();
                } else {
                    commentPopup.dismiss();
                }
            }
        });
        loadToken();
        // 创建弹出层对象
        commentPopup = new PopupWindow(commentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        commentPopup.setFocusable(true);
        // 设置背景为半透明
        backgroundAlpha(MkLiveSlowActivity.this, 0.5f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkLiveSlowActivity.this, 1.0f);
            }
        });
        backgroundAlpha(MkLiveSlowActivity.this, 0.5f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkLiveSlowActivity.this, 1.0f);
            }
        });
        // With outside touch enabled and focus set, a tap outside the popup dismisses it and so
        // restores the window alpha.
        commentPopup.setOutsideTouchable(true);
        commentPopup.setTouchable(true);
        // Shown at the bottom of the window, anchored through its own inflated view.
        commentPopup.showAtLocation(commentView, Gravity.BOTTOM, 0, 0);
        // 设置弹出层的显示位置
        commentPopup.showAsDropDown(commentView);
    }

    // 设置屏幕背景透明度的方法
    public void backgroundAlpha(Activity activity, float alpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND; calling it with
        // 1.0 restores full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }

    @Override
    public void onDestroy() {
        // Undoes what the screen set up: the EventBus registration made in getLayoutId, player
        // resources, the socket, orientation listening and the keepalive loop.
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        webSocketClient.close();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Removes every pending post of keepAliveRunnable, which ends all running keepalive
        // chains.
        handler3.removeCallbacks(keepAliveRunnable);// 停止心跳检测
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.equals("success")) {
                Long timestamp = System.currentTimeMillis();
                try {
                    JSONObject o = new JSONObject();
                    o.put("roomId", "" + getIntent().getIntExtra("liveId", -1));
                    // User fields are filled only when a userID is stored; otherwise each is "",
                    // so a visitor joins with empty identity fields.
                    o.put("userId", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userID", "").toString() : "");
                    o.put("userName", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userName", "").toString() : "");
                    o.put("userHeadImg", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userAvatar", "").toString() : "");
                    o.put("userPhone", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userPhone", "").toString() : "");
                    o.put("appId", "2");
                    // Both last-date fields carry the same current time in milliseconds as a
                    // string.
                    o.put("lastCommentDate", timestamp + "");
                    o.put("userType", "visitor");
                    o.put("lastReportDate", timestamp + "");
                    // The signature is computed over the JSON before "sign" is added. Adding the
                    // field first would change the signed text.
                    String sign = SignUtils.sign(o.toString());
                    o.put("sign", sign);
                    webSocketClient.send(o.toString());
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this sets the status bar colour and registers for EventBus
        // events; onDestroy makes the matching unregister call.
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        EventBusHelper.getDefault().register(this);
        return R.layout.mk_activity_visualized_live;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In fullscreen the back key returns to portrait, leaves the fullscreen window and
            // consumes the event; otherwise default back handling closes the screen.
            if (orientationUtils != null && player.isIfCurrentIsFullscreen()) {
                orientationUtils.backToProtVideo();
                com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
