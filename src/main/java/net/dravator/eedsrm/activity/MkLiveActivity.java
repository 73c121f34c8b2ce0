/*
 * Runs a live-broadcast screen: a video player on top, with scene or replay clips, a menu, chat
 * comments, image-and-text reports, a picture wall and info content in RecyclerViews, all loaded
 * through ApiClient callbacks. initView binds the views and sets up a socket listener, then
 * initData wires the buttons and, by the "liveState" intent extra, starts a chain of loads: scene
 * or review list, then on a non-empty result the menu, then on a non-empty menu the chat manifest
 * and its pieces. Socket messages add live comments and reports to the same lists the HTTP loads
 * fill, update the visitor and praise counters, and start an 8-second keepalive loop. An EventBus
 * "success" string, received because getLayoutId registers the activity, sends the signed join
 * message. The list fields and adapters are shared by the loaders, the socket handlers and the
 * menu clicks, and persist across reloads.
 */
package net.dravator.eedsrm.activity;

import android.app.Activity;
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

import androidx.annotation.NonNull;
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
import net.studymongolian.mongollibrary.MongolInputMethodManager;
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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import socket.SocketClient;

import network.ApiCallback;
import network.ApiClient;

/**
 * The fields are filled in two ways: view references by initView, and data lists by asynchronous
 * callbacks. Each adapter is built once around its list instance and reused, so a loader either
 * clears the shared list or appends to it and then notifies.
 */
public class MkLiveActivity extends MkBaseActivity {

    //视频
    private MkLivePlayer player;
    //发表按钮
    private ImageView chatButton;
    //现场、菜单、聊天、图集、消息、直播按钮
    private ImageView sceneImage,menuImage,chatImage,pictureImage,infoImage, liveImage;
    //配置
    private String domainName, sign, appId, token,siteId;
    private Long timestamp;
    /**
     * Created in initData. It drives the fullscreen toggle and the back-key exit from fullscreen,
     * and onDestroy releases it after a null check.
     */
    private OrientationUtils orientationUtils;
    //观点
    private SceneAdapter reviewAdapter;
    /**
     * Each successful loadReviewList clears and refills this one instance, which reviewAdapter
     * holds. Click positions index straight into it.
     */
    private List<MkLiveReviewBean.DataBean> reviewList = new ArrayList<>();
    private MkLiveReviewBean reviewBean;
    //现场
    private LiveSceneAdapter sceneAdapter;
    /**
     * Each successful loadSceneList clears and refills this same instance, which sceneAdapter
     * holds.
     */
    private List<MkLiveSceneBean.DataBean> sceneList = new ArrayList<>();
    private MkLiveSceneBean sceneBean;
    //live listView
    private LinearLayout scene,text2,text3,text8;
    //菜单
    private MenuAdapter menuAdapter;
    /**
     * Each menu response clears and refills this list. Menu item clicks read its type, detail URL
     * and content by position.
     */
    private List<MkLiveMenuBean.DataBean> menuList = new ArrayList<>();
    private MkLiveMenuBean menuBean;
    //聊天
    private ChatAdapter chatAdapter;
    private MkLiveChatBean chatBean;
    /**
     * Every chat piece and every socket "comment" message appends to this list. Only a type-1 menu
     * click clears it, before reloading the chat manifest.
     */
    private List<MkLiveChatBean.DataBean.CommentsBean> chatList = new ArrayList<>();
    //图文
    private ImgTextAdapter liveImgTextAdapter;
    private MkLiveImgAndTextBean imgTextBean;
    /**
     * Every loadImageText response and every socket "report" message appends to this list. A
     * type-2 menu click clears it before reloading the report manifest.
     */
    private List<MkLiveImgAndTextBean.DataBean> imgTextList = new ArrayList<>();
    //图集
    private PictureAdapter pictureAdapter;
    private MkLivePictureBean pictureBean;
    /**
     * Each picture-wall response replaces this reference instead of appending. The first
     * response's list becomes the adapter's backing list, and later ones are passed through
     * setList.
     */
    private List<MkLivePictureBean.DataBean> pictureList = new ArrayList<>();
    //消息
    private InfoAdapter infoAdapter;
    //清单
    private MkLiveCommentBean commentBean, liveCommentBean;
    private List<MkLiveCommentBean.DataBean.PiecewiseListBean> commentPiecewiseList = new ArrayList<>();
    private List<MkLiveCommentBean.DataBean.PiecewiseListBean> livePiecewiseList = new ArrayList<>();
    private MongolTextView liveTitle;
    private SocketClient socketClient;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper.
     * keepAliveRunnable therefore runs there, and the same handler is used to cancel it.
     */
    private Handler handler2 = new Handler();
    /**
     * Sends one keepalive and then reposts itself, so the loop continues until onDestroy removes
     * the callback. The socket listener starts it when a message containing "success" arrives.
     */
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            keepAlive();
            handler2.postDelayed(this, 8000);  // 每8秒发送一次保活请求
        }
    };
    /**
     * Both are rebuilt each time showCommentPopup runs. The send handler dismisses the current
     * instance.
     */
    private PopupWindow commentPopup;
    private View commentPopupView;


    /**
     * 评论弹框
     */
    private void showCommentPopup() {
        // Builds a new popup each time: it inflates the comment layout, connects the edit text to
        // the in-app vertical-script keyboard, sets up sending, refreshes the token fields and
        // shows the popup at the bottom with the activity dimmed.
        commentPopupView = LayoutInflater.from(MkLiveActivity.this).inflate(R.layout.mk_pop_live_comment, null);
        final MongolEditText chatEdit = (MongolEditText) commentPopupView.findViewById(R.id.mk_chat_edit);
        final RelativeLayout sendView = (RelativeLayout) commentPopupView.findViewById(R.id.mk_send);
        final ImeContainer imeContainer = (ImeContainer)commentPopupView.findViewById(R.id.ime_container);
        // The library's input method manager routes keys from the ImeContainer keyboard into
        // chatEdit. Without addEditor and setIme, the in-app keyboard would have no target.
        MongolInputMethodManager imeHelper = new MongolInputMethodManager();
        imeHelper.addEditor(chatEdit);
        imeHelper.setIme(imeContainer);
        // Both requests hide the in-app keyboard. A system-keyboard request then asks Android's
        // input method service to show its keyboard for chatEdit, and does nothing more if that
        // service is unavailable.
        imeContainer.setOnNonSystemImeListener(new ImeContainer.OnNonSystemImeListener() {
            @Override
            public void onHideKeyboardRequest() {
                imeContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSystemKeyboardRequest() {
                imeContainer.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                imm.showSoftInput(chatEdit, 0);
            }
        });
        // Any touch on the edit text shows the in-app keyboard again. Returning false leaves the
        // touch unconsumed, so the edit text still takes focus and places the cursor.
        chatEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imeContainer.setVisibility(View.VISIBLE);
                return false;
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending requires a stored "userID". Without one, the user only sees the login
                // hint toast and the popup stays open.
                if (SpUtils.contains(activitySelf, "userID")) {
                    // Text that is empty after toString just closes the popup without a request.
                    if (!TextUtils.isEmpty(chatEdit.getText().toString())) {
                        try {
                            JSONObject json = new JSONObject();
                            // If the intent has no "liveId", -1 is sent. The user fields come from
                            // SpUtils and default to empty strings.
                            json.put("liveId", getIntent().getIntExtra("liveId",-1));
                            json.put("userId",SpUtils.get(activitySelf,"userID","").toString());
                            json.put("username",SpUtils.get(activitySelf,"userName","").toString());
                            json.put("headImg",SpUtils.get(activitySelf,"userAvatar","").toString());
                            json.put("phone",SpUtils.get(activitySelf,"userPhone","").toString());
                            json.put("content", chatEdit.getText().toString());
                            json.put("siteId", siteId);
                            // The token fields are passed as currently set. A JSONException while
                            // building the payload skips the request, and the popup is still
                            // dismissed.
                            postComment(domainName,sign,appId,timestamp,token,siteId,json.toString());
                        } catch (Exception ignored) {
                        }

                        commentPopup.dismiss();
                    } else {
                        commentPopup.dismiss();
                    }

                } else {
                    ToastUtils2.show(activitySelf, getString(R.string.mk_login_hint_toast));
                }
            }
        });

        // Starts a fresh token request. Its callback overwrites domainName, sign, appId, token,
        // siteId and timestamp, which the send handler above reads later.
        loadToken();
        // Full width and content height, so the popup spans the bottom edge and grows with the
        // keyboard container.
        commentPopup = new PopupWindow(commentPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获取焦点
        commentPopup.setFocusable(true);
        // Sets the activity window alpha to 0.5. The dismiss listener restores it to 1, so every
        // way of closing the popup, including an outside touch, brightens the screen again.
        backgroundAlpha(this, 0.5f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkLiveActivity.this, 1f);
            }
        });

        backgroundAlpha(this, 0.5f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(MkLiveActivity.this, 1f);
            }
        });
        // 设置PopupWindow是否能响应外部点击事件
        commentPopup.setOutsideTouchable(true);
        commentPopup.setTouchable(true);
        commentPopup.showAtLocation(commentPopupView, Gravity.BOTTOM, 0, 0);
        commentPopup.showAsDropDown(commentPopupView);


    }


    private RecyclerView sceneRecycler, menuRecycler, chatRecycler, pictureRecycler, infoRecycler, liveRecycler;
    private RelativeLayout sceneEmptyLayout, menuEmptyLayout, chatEmptyLayout, pictureEmptyLayout, infoEmptyLayout, liveEmptyLayout;
    private FrameLayout frameLayout;
    private View sceneView, menuView;


    /**
     * 直播配置信息
     */
    private void loadConfigInfo(String url, int liveId) {
        // Fetches the room config and shows the praise or viewer counter only when its flag equals
        // 1; any other value hides it. initData also sets these layouts by liveState, so the final
        // visibility depends on which of the two runs last.
        ApiClient.getConfigInfo(url,liveId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object model) {
                MkConfigInfoBean configInfoBean = (MkConfigInfoBean) model;
                if (configInfoBean != null){
                    // If getData() returns null, this dereference throws. Only a null bean is
                    // guarded.
                    if (configInfoBean.getData().getShowSupportNum() == 1){
                        player.praiseLayout.setVisibility(View.VISIBLE);
                    }else{
                        player.praiseLayout.setVisibility(View.GONE);
                    }
                    if (configInfoBean.getData().getShowViewerNum() == 1){
                        player.visitsLayout.setVisibility(View.VISIBLE);
                    }else{
                        player.visitsLayout.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 保持连接
     */
    private void keepAlive() {
        // Sends the plain text "keepalive" over the socket. keepAliveRunnable calls it every 8000
        // ms.
        String message = "keepalive";
        socketClient.send(message);
    }

    /**
     * html解析段
     */
    private List<String> extractImageUrls(String html) {
        List<String> imageUrls = new ArrayList<>();
        html = html.replace("", "\n    ");

        String regEx_html = "<(?!img\\b)[^>]+>";
        Pattern p_html = Pattern.compile(regEx_html);
        Matcher m_html = p_html.matcher(html);
        html = m_html.replaceAll("");

        Pattern p_image = Pattern.compile("<img.*?src=\"(.*?)\".*?>");
        Matcher m_image = p_image.matcher(html);

        if (m_image.find()) {
            String imgUrl = m_image.group(1);
            html = html.replace(m_image.group(0), imgUrl);
        }

        String regExKePattern = "((?:(?!https://)[\\s\\S])+|https://[^\\s]+?\\.(?:jpg|jpeg|png|gif|bmp)+)";
        Pattern pKePattern = Pattern.compile(regExKePattern);
        Matcher mKePattern = pKePattern.matcher(html);


        // Every match is added in document order, text runs and URLs alike. The type-8 menu pane
        // passes this mixed list to InfoAdapter.
        while (mKePattern.find()) {
            String imgUrl = mKePattern.group(0);
            if (imgUrl.startsWith("https://")) {
                imageUrls.add(imgUrl);
            } else {
                imageUrls.add(imgUrl);
            }
        }
        return imageUrls;
    }

    /**
     * 点赞数
     */
    private void loadLiveStats(String url, String sign, String appId, Long timestamp, String token, String siteId, int roomId) {
        // Fetches the praise count with the credentials from the intent. The model's string form
        // is shown as the count, and any exception while setting it is ignored, which leaves the
        // previous text.
        ApiClient.getLiveStats(url, sign, appId, timestamp, token, siteId, roomId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object model) {
                try {
                    player.praiseNumText.setText("" + model);
                } catch (Exception ignored) {
                }
            }
        });
    }
    /**
     * token信息
     */
    private void loadToken() {
        // Sends the current time in milliseconds. The response fills the six request fields that
        // postComment needs.
        ApiClient.getToken(System.currentTimeMillis(), new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object model) {
                MkTokenBean tokenBean = (MkTokenBean) model;
                domainName = tokenBean.getData().getDomainName();
                sign = tokenBean.getData().getSign();
                appId = tokenBean.getData().getAppId();
                token = tokenBean.getData().getToken();
                siteId = tokenBean.getData().getSiteId();
                timestamp = tokenBean.getData().getTimestamp();
            }
        });
    }
    /**
     * 聊天支持段
     */
    private void loadChatPieces(final List<String> urls, final int index) {
        // 检查是否已经处理完所有的URL
        if (index >= urls.size()) {
            // The recursion ends here. For urls [a, b, c], index 0 requests a, and a's callback
            // requests b, and so on, so index 3 stops the chain and the pieces arrive strictly in
            // manifest order.
            return; // 如果索引超出了列表大小，表示已经处理完所有的URL，直接返回
        }

        // 获取当前URL
        String currentUrl = urls.get(index);

        // 调用API获取数据，递归确保顺序执行
        ApiClient.getChatPiece(currentUrl, new ApiCallback(activitySelf) {
            // Failing one piece does not stop the others. It shows the empty layout and goes on to
            // the next index, and a later successful piece can make the list visible again.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                chatRecycler.setVisibility(View.GONE);
                chatEmptyLayout.setVisibility(View.VISIBLE);
                // 继续处理下一个URL
                loadChatPieces(urls, index + 1);
            }

            @Override
            public void onSuccess(Object model) {
                // The chatBean field is overwritten by each piece, so it always holds the piece
                // loaded most recently.
                chatBean = (MkLiveChatBean) model;
                // Appends before the visibility check. Visibility follows the piece just loaded,
                // so the last piece in the chain decides whether the list or the empty layout
                // stays visible.
                chatList.addAll(chatBean.getData().getComments());

                // 设置数据到RecyclerView的逻辑
                if (chatBean.getData().getComments().size() != 0 && chatBean.getData().getComments() != null && !chatBean.getData().getComments().isEmpty()) {
                    chatRecycler.setVisibility(View.VISIBLE);
                    chatEmptyLayout.setVisibility(View.GONE);
                } else {
                    chatRecycler.setVisibility(View.GONE);
                    chatEmptyLayout.setVisibility(View.VISIBLE);
                }

                // The adapter is built once, around chatList, with a horizontal layout. Later
                // pieces reuse it, and the full list is handed back and redrawn.
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter(activitySelf, R.layout.mk_item_chat, chatList);
                    chatRecycler.setLayoutManager(new LinearLayoutManager(MkLiveActivity.this, RecyclerView.HORIZONTAL, false));
                    chatRecycler.setAdapter(chatAdapter);
                } else {
                    chatAdapter.setList(chatList);
                    chatAdapter.notifyDataSetChanged();
                }

                // 递归调用以处理下一个URL
                loadChatPieces(urls, index + 1);
            }
        });
    }

    /**
     * 聊天段
     */
    private void loadComments(String url) {
        // Loads the chat manifest, collects each piece's jsonUrl in order and starts
        // loadChatPieces at index 0. It does not clear chatList; the type-1 menu click does that
        // before calling it.
        ApiClient.getCommentManifest(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object model) {
                commentBean = (MkLiveCommentBean) model;

                // A null or empty piece list shows the empty layout, and no pieces are requested.
                if (commentBean.getData().getPiecewiseList() != null && !commentBean.getData().getPiecewiseList().isEmpty()) {
                    commentPiecewiseList = commentBean.getData().getPiecewiseList();
                    if (commentPiecewiseList.size() != 0) {
                        List<String> jsons = new ArrayList<>();
                        for (int i = 0; i < commentPiecewiseList.size(); i++) {
                            jsons.add(commentPiecewiseList.get(i).getJsonUrl());
                        }

                        loadChatPieces(jsons, 0);
                    }
                } else {
                    chatRecycler.setVisibility(View.GONE);
                    chatEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 直播预览封面
     */
    private void loadPreviewCover(String url,int liveId) {
        // Sets up what the player shows before the stream starts. When the preview resource type
        // is 1, only a cover image is used as the thumbnail; any other type loads the preview
        // video's cover frame and sets up the preview video with that frame as thumbnail.
        ApiClient.getLiveDetails(url, liveId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object model) {
                MkLiveDetailsBean liveDetailsBean = ((MkLiveDetailsBean) model);
                if (liveDetailsBean.getData().getPreResourceType() == 1) {
                    ImageView imageView = new ImageView(activitySelf);
                    loadCoverImage(imageView, liveDetailsBean.getData().getPreCoverImg());
                    player.setThumbImageView(imageView);

                } else {
                    ImageView imageView = new ImageView(activitySelf);
                    loadCoverImage(imageView, liveDetailsBean.getData().getPreCoverVideoImg());
                    player.setUp((liveDetailsBean.getData().getPreCoverVideo()), false, "");
                    player.setThumbImageView(imageView);

                }
            }
        });
    }

    /**
     * 菜单数据
     */

    private void loadMenu(String url, int roomId) {
        // Loads the menu for the room. It runs after a non-empty scene or review list, and also
        // when the menu button is tapped. A non-empty menu triggers the chat manifest load, and
        // every load installs a new item-click listener.
        ApiClient.getLiveMenu(url, roomId, new ApiCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                menuRecycler.setVisibility(View.GONE);
                menuEmptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object model) {
                // The menuBean and menuList are replaced on every success, so each menu click
                // reads the newest entries.
                menuBean = (MkLiveMenuBean) model;
                menuList.clear();
                menuList.addAll(menuBean.getData());

                // 设置数据到RecyclerView的逻辑
                if (menuBean.getData().size() != 0 && menuBean.getData() != null && !menuBean.getData().isEmpty()) {
                    menuRecycler.setVisibility(View.VISIBLE);
                    menuEmptyLayout.setVisibility(View.GONE);

                    // The manifest path is the "url" extra followed by the live path. With liveId
                    // 7 this is <url>/json/live/7/comment/manifest.json, and a missing extra gives
                    // -1 in place of the id.
                    loadComments(getIntent().getStringExtra("url") + "/json/live/" + getIntent().getIntExtra("liveId",-1) + "/comment/manifest.json");
                } else {
                    menuRecycler.setVisibility(View.GONE);
                    menuEmptyLayout.setVisibility(View.VISIBLE);
                }

                if (menuAdapter == null) {
                    menuAdapter = new MenuAdapter(R.layout.mk_item_menu, menuList);
                    menuRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    menuRecycler.setAdapter(menuAdapter);
                } else {
                    menuAdapter.setList(menuList);
                    menuAdapter.notifyDataSetChanged();
                }

                // Clicking an item highlights it, then shows the pane for its type: 1 for chat, 2
                // for the report list, 3 for the picture wall, 8 for info images. Any other type
                // only moves the highlight.
                menuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        menuAdapter.setSelectedPosition(position);
                        menuAdapter.notifyDataSetChanged();
                        if (menuList.get(position).getType() == 1) {
                            frameLayout.setVisibility(View.VISIBLE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.GONE);
                            text8.setVisibility(View.GONE);
                            if (chatList.size() != 0){
                                chatList.clear();
                            }
                            // Here url is loadMenu's parameter, captured by the listener. Callers
                            // pass the same "url" extra, so the path matches the one built above.
                            loadComments( url + "/json/live/" + getIntent().getIntExtra("liveId",-1) + "/comment/manifest.json");
                        } else if (menuList.get(position).getType() == 2) {
                            frameLayout.setVisibility(View.GONE);
                            text2.setVisibility(View.VISIBLE);
                            text3.setVisibility(View.GONE);
                            text8.setVisibility(View.GONE);
                            if (imgTextList.size() != 0){
                                imgTextList.clear();
                            }

                            // Clearing imgTextList first matters because loadImageText only
                            // appends. Without the clear, each reload would add the report pieces
                            // again after the old ones.
                            loadCommentManifest(url + "/json/live/" + getIntent().getIntExtra("liveId",-1)  + "/report/manifest.json");

                        } else if (menuList.get(position).getType() == 3) {
                            frameLayout.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.VISIBLE);
                            text8.setVisibility(View.GONE);
                            // Derives the first picture-wall page from the item's detail URL. For
                            // example, .../menu/5/detail.json becomes
                            // .../menu/5/pictureWall/1.json.
                            loadPictureWall(menuList.get(position).getDetailJsonUrl().replace("detail.json", "pictureWall/1.json"));
                        } else if (menuList.get(position).getType() == 8) {
                            frameLayout.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.GONE);
                            text8.setVisibility(View.VISIBLE);
                            // The info list is built from the item's HTML content and not fetched
                            // from the network. The adapter is built on the first type-8 click and
                            // refreshed with the new list on later clicks.
                            List<String> list = extractImageUrls(menuList.get(position).getContent());
                            if (infoAdapter == null) {
                                infoAdapter = new InfoAdapter(MkLiveActivity.this, R.layout.mk_item_info, list);
                                infoRecycler.setLayoutManager(new LinearLayoutManager(MkLiveActivity.this, RecyclerView.HORIZONTAL, false));
                                infoRecycler.setAdapter(infoAdapter);
                            } else {
                                infoAdapter.setList(list);
                                infoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 图集段
     */
    private void loadPictureWall(String url) {
        // Loads one page of the picture wall into a horizontal grid. A failed request or an empty
        // result shows the empty layout instead.
        ApiClient.getPictureWall(url, new ApiCallback(activitySelf) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                pictureRecycler.setVisibility(View.GONE);
                pictureEmptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object model) {
                pictureBean = (MkLivePictureBean) model;
                pictureList = pictureBean.getData();
                if (pictureBean.getData() != null && !pictureBean.getData().isEmpty()) {
                    pictureRecycler.setVisibility(View.VISIBLE);
                    pictureEmptyLayout.setVisibility(View.GONE);
                } else {
                    pictureRecycler.setVisibility(View.GONE);
                    pictureEmptyLayout.setVisibility(View.VISIBLE);
                }
                if (pictureAdapter == null) {
                    pictureAdapter = new PictureAdapter(activitySelf, R.layout.mk_item_picture, pictureList);
                    // A span count of 3 in a horizontal grid gives three rows that scroll
                    // sideways.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf, 3, RecyclerView.HORIZONTAL, false);
                    // The 10-pixel inset on every side is added only while the adapter is first
                    // built. Adding it on every load would stack the decorations and grow the
                    // gaps.
                    pictureRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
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
        });
    }


    /**
     * 清单段
     */
    private void loadCommentManifest(String url) {
        // Loads the report manifest. A null or empty piece list shows the empty layout and
        // returns. Otherwise it starts one loadImageText request per piece.
        ApiClient.getReportManifest(url, new ApiCallback(activitySelf) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                liveRecycler.setVisibility(View.GONE);
                liveEmptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object model) {
                liveCommentBean = (MkLiveCommentBean) model;

                if (liveCommentBean.getData().getPiecewiseList() != null && !liveCommentBean.getData().getPiecewiseList().isEmpty()) {
                    liveRecycler.setVisibility(View.VISIBLE);
                    liveEmptyLayout.setVisibility(View.GONE);
                } else {
                    liveRecycler.setVisibility(View.GONE);
                    liveEmptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                livePiecewiseList = liveCommentBean.getData().getPiecewiseList();
                if (livePiecewiseList.size() != 0) {
                    // All piece requests start at once. Nothing here orders their responses, so
                    // entries are appended as the responses arrive, unlike the chained chat
                    // loading in loadChatPieces.
                    for (int i = 0; i < livePiecewiseList.size(); i++) {
                        loadImageText(livePiecewiseList.get(i).getJsonUrl());
                    }
                }

            }
        });
    }

    /**
     * 图文支持段
     */
    private void loadImageText(String url) {
        // Appends one report piece to imgTextList and shows it. The adapter is built on the first
        // response, and later responses refresh it with the whole list.
        ApiClient.getImgAndText(url, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object model) {
                imgTextBean = (MkLiveImgAndTextBean) model;
                List<MkLiveImgAndTextBean.DataBean> list = imgTextBean.getData();
                imgTextList.addAll(list);
                if (liveImgTextAdapter == null) {
                    liveImgTextAdapter = new ImgTextAdapter(activitySelf, R.layout.mk_item_live_img_text, imgTextList);
                    // Reports scroll horizontally, with a gray divider between items. Like the
                    // picture wall's inset, the divider is added only on the first build, so it is
                    // never stacked.
                    liveRecycler.setLayoutManager(new LinearLayoutManager(MkLiveActivity.this, RecyclerView.HORIZONTAL, false));
                    DividerItemDecoration decoration = new DividerItemDecoration(activitySelf, DividerItemDecoration.HORIZONTAL);
                    decoration.setDrawable(new ColorDrawable(Color.parseColor("#CFCFCF")));
                    liveRecycler.addItemDecoration(decoration);
                    liveRecycler.setAdapter(liveImgTextAdapter);
                } else {
                    liveImgTextAdapter.setList(imgTextList);
                    liveImgTextAdapter.notifyDataSetChanged();
                }
                // The resource click listener is set again on every response. The handler reads
                // the clicked resource's path by the position it is given.
                liveImgTextAdapter.setOnResourceClickListener(new ImgTextAdapter.OnResourceClickListener() {
                    @Override
                    public void onResourceClick(MkLiveImgAndTextBean.DataBean data, int position) {
                        String path = data.getResources().get(position).getPath();
                        path.contains("");
                    }
                });

            }
        });
    }

    /**
     * 观点
     */
    private void loadReviewList(String url, int roomId) {
        // Loads the replay clips, which initData uses for liveState 3. A non-empty list is shown,
        // triggers the menu load, and the selected clip is set up and played. An empty list or an
        // error hides the clip area and shows the empty layout.
        ApiClient.getReviewList(url, roomId, new ApiCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                sceneRecycler.setVisibility(View.GONE);
                sceneEmptyLayout.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(Object model) {
                reviewBean = (MkLiveReviewBean) model;
                reviewList.clear();
                reviewList.addAll(reviewBean.getData());

                // Because the list was refilled just above, its size also decides whether the menu
                // load runs.
                if (reviewBean.getData().size() != 0 && reviewBean.getData() != null && !reviewBean.getData().isEmpty()) {
                    sceneRecycler.setVisibility(View.VISIBLE);
                    sceneEmptyLayout.setVisibility(View.GONE);
                    sceneView.setVisibility(View.VISIBLE);
                    loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
                } else {
                    sceneRecycler.setVisibility(View.GONE);
                    sceneEmptyLayout.setVisibility(View.VISIBLE);
                    sceneView.setVisibility(View.GONE);
                    // Returning here skips building the adapter and setting up the player, so no
                    // clip plays for an empty list.
                    return;
                }

                // The switcher row is hidden when there is only one clip, since there is nothing
                // to choose between.
                if (reviewBean.getData().size() == 1) {
                    scene.setVisibility(View.GONE);
                } else {
                    scene.setVisibility(View.VISIBLE);
                }

                if (reviewAdapter == null) {
                    reviewAdapter = new SceneAdapter(activitySelf, R.layout.mk_item_scene, reviewList);
                    sceneRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    sceneRecycler.setAdapter(reviewAdapter);
                } else {
                    reviewAdapter.setList(reviewList);
                    reviewAdapter.notifyDataSetChanged();
                }

                // Clicking a clip highlights it, sets the clip URL with its cover as thumbnail,
                // and starts playback at once.
                reviewAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        reviewAdapter.setSelectedPosition(position);
                        reviewAdapter.notifyDataSetChanged();
                        ImageView imageView = new ImageView(activitySelf);
                        loadCoverImage(imageView, reviewList.get(position).getCoverImg());
                        player.setUp((reviewList.get(position).getUrl()), false, "");
                        player.setThumbImageView(imageView);
                        player.startPlayLogic();

                    }
                });

                // After every load, this sets up and plays whichever position the adapter reports
                // as selected. A reused adapter keeps the user's earlier choice across reloads.
                ImageView imageView = new ImageView(activitySelf);
                loadCoverImage(imageView, reviewList.get(reviewAdapter.getSelectedPosition()).getCoverImg());
                player.setUp((reviewList.get(reviewAdapter.getSelectedPosition()).getUrl()), false, "");
                player.setThumbImageView(imageView);
                player.startPlayLogic();

            }
        });
    }

    /**
     * 现场
     */
    private void loadSceneList(String url, int roomId) {
        // Loads the live scene streams for liveState 1 and 2. It follows the same flow as
        // loadReviewList, but the player gets each scene's HLS URL and playback is not started
        // here.
        ApiClient.getSceneList(url, roomId, new ApiCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                sceneRecycler.setVisibility(View.GONE);
                sceneEmptyLayout.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(Object model) {
                sceneBean = (MkLiveSceneBean) model;
                sceneList.clear();
                sceneList.addAll(sceneBean.getData());

                // A non-empty list makes the scene area visible and chains into loadMenu with the
                // intent's url and liveId.
                if (sceneBean.getData().size() != 0 && sceneBean.getData() != null && !sceneBean.getData().isEmpty()) {
                    sceneRecycler.setVisibility(View.VISIBLE);
                    sceneEmptyLayout.setVisibility(View.GONE);
                    sceneView.setVisibility(View.VISIBLE);
                    loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
                } else {
                    sceneRecycler.setVisibility(View.GONE);
                    sceneEmptyLayout.setVisibility(View.VISIBLE);
                    sceneView.setVisibility(View.GONE);
                    return;
                }

                // The switcher row is hidden when only one scene exists.
                if (sceneBean.getData().size() == 1) {
                    scene.setVisibility(View.GONE);
                } else {
                    scene.setVisibility(View.VISIBLE);
                }

                if (sceneAdapter == null) {
                    sceneAdapter = new LiveSceneAdapter(activitySelf, R.layout.mk_item_scene, sceneList);
                    sceneRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
                    sceneRecycler.setAdapter(sceneAdapter);
                } else {
                    sceneAdapter.setList(sceneList);
                    sceneAdapter.notifyDataSetChanged();
                }

                // Clicking a scene highlights it and sets up its HLS stream and cover. Unlike a
                // review click, it does not call startPlayLogic.
                sceneAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        sceneAdapter.setSelectedPosition(position);
                        sceneAdapter.notifyDataSetChanged();
                        ImageView imageView = new ImageView(activitySelf);
                        loadCoverImage(imageView, sceneList.get(position).getCoverImg());
                        player.setUp((sceneList.get(position).getResource().getHlsUrl()), false, "");
                        player.setThumbImageView(imageView);
                    }
                });

                // After every load, this sets up the stream of the adapter's selected position,
                // with that scene's cover as thumbnail.
                ImageView imageView = new ImageView(activitySelf);
                loadCoverImage(imageView, sceneList.get(sceneAdapter.getSelectedPosition()).getCoverImg());
                player.setUp((sceneList.get(sceneAdapter.getSelectedPosition()).getResource().getHlsUrl()), false, "");
                player.setThumbImageView(imageView);

            }
        });
    }

    /**
     * 封面
     */
    private void loadCoverImage(ImageView imageView, String url) {
        // Shows the preload banner at once, then lets Glide replace it. The same banner is used as
        // placeholder and as error image, so a failed load leaves the banner in place.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.mk_banner_preload);
        // Glide's frame option is in microseconds, so 3000000 takes the frame at 3 seconds when
        // the URL points to a video. setDefaultRequestOptions applies these options to the
        // activity's Glide request manager.
        Glide.with(activitySelf).setDefaultRequestOptions(new RequestOptions().frame(3000000).centerCrop().error(R.mipmap.mk_banner_preload).placeholder(R.mipmap.mk_banner_preload)).load(url).into(imageView);
    }

    /**
     * 提交聊天
     */
    private void postComment(String domainName, String sign,String appId,Long timestamp,String token,String siteId, String content){
        // Sends the comment JSON with the token fields. The server's message is shown as a toast,
        // and the socket "comment" handler adds the posted comment to the chat list.
        ApiClient.sendComment(domainName, sign, appId, timestamp , token, siteId,content,new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object model) {
               MkLiveSend liveSend = (MkLiveSend) model;
               ToastUtils2.show(activitySelf,liveSend.getMsg());
            }
        });
    }


    /**
     * Changes the whole window's alpha and adds FLAG_DIM_BEHIND. The popup passes 0.5 to dim the
     * screen and 1 to restore it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    /**
     * Requires initView to have run first, because player and the buttons must be bound.
     * Orientation handling is created for the player here, before the fullscreen listener that
     * uses it.
     */
    @Override
    public void initData() {



        //init the utils
        orientationUtils = new OrientationUtils(activitySelf, player);

        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates first and then opens the player's window fullscreen. onKeyDown undoes
                // both steps in reverse when back is pressed.
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(activitySelf, false, true);
            }
        });

        player.setMkShareOnClick(new MkLivePlayer.ShareListener() {
            @Override
            public void onShareClick() {
                // The share link carries the liveId extra (-1 if missing) and liveType 1, with the
                // liveTitle extra as the shared title.
                ShareUtils.getInstance().share(activitySelf, "https://live.example/member/liveDetail" + "?liveId=" + getIntent().getIntExtra("liveId",-1) + "" +
                        "&liveType=" +
                        "1", getIntent().getStringExtra("liveTitle"));
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup();
            }
        });

        sceneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the same source that initData picked: the review list for replay state
                // 3, and the scene list for every other state.
                if (getIntent().getIntExtra("liveState", -1) == 3) {
                    loadReviewList(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
                } else {
                    loadSceneList(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
                }
            }
        });

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMenu(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
            }
        });

        liveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCommentManifest(getIntent().getStringExtra("url") + "/json/live/" + getIntent().getIntExtra("liveId", -1) + "/report/manifest.json");
            }
        });

        pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The praise count is requested once here, using credentials passed in the intent. A
        // missing timestamp is sent as -1, and later changes come through the socket "praiseNum"
        // messages.
        loadLiveStats(getIntent().getStringExtra("url"),
                getIntent().getStringExtra("sign"),
                getIntent().getStringExtra("appId"),
                getIntent().getLongExtra("timestamp", -1),
                getIntent().getStringExtra("token"),
                getIntent().getStringExtra("siteId"),
                getIntent().getIntExtra("liveId",-1));
        loadConfigInfo(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
        // State 1 loads scenes plus the preview cover, with both counters hidden. State 2 loads
        // scenes and shows both counters. State 3 loads replays, with both counters hidden. Any
        // other state loads no list, which also means no menu or chat is loaded.
        if (getIntent().getIntExtra("liveState",-1) == 1){
            loadSceneList(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
            loadPreviewCover(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
            player.visitsLayout.setVisibility(View.GONE);
            player.praiseLayout.setVisibility(View.GONE);
        }else if (getIntent().getIntExtra("liveState",-1) == 2){
            loadSceneList(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
            player.visitsLayout.setVisibility(View.VISIBLE);
            player.praiseLayout.setVisibility(View.VISIBLE);
        }else if(getIntent().getIntExtra("liveState",-1) == 3){
            loadReviewList(getIntent().getStringExtra("url"), getIntent().getIntExtra("liveId",-1));
            player.visitsLayout.setVisibility(View.GONE);
            player.praiseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

        // The client is created here, before any view lookup, so onDestroy can always close it.
        socketClient = new SocketClient();
        // Each message is tested against every keyword with independent ifs, so one message that
        // contains several keywords triggers several handlers.
        socketClient.setOnMessageListener(new SocketClient.OnMessageListener() {
            @Override
            public void onMessage(String msg) {
                if (msg.contains("error")) {
                    StatisticsUtils.record("", "");
                }

                if (msg.contains("success")) {
                    StatisticsUtils.record("", "");
                    // Starts the keepalive loop. The runnable is posted at once and then repeats
                    // every 8000 ms.
                    handler2.post(keepAliveRunnable);
                }

                if (msg.contains("live")) {
                    StatisticsUtils.record("", "");
                }

                if (msg.contains("estoppel")) {
                    if (msg.contains("")) {
                        ToastUtils2.show(activitySelf, "");
                    } else {
                        ToastUtils2.show(activitySelf, "");
                    }
                }

                if (msg.contains("comment")) {
                    // Parsing happens in the listener. The list and RecyclerView changes are
                    // posted with runOnUiThread because views may only be touched on the main
                    // thread.
                    MkLiveMsgBean msgBean = JsonParser.fromJson(msg, MkLiveMsgBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chatAdapter == null) return; // no chat list yet: the chat pieces it loads hold this comment
                            MkLiveChatBean.DataBean.CommentsBean commentsBean = new MkLiveChatBean.DataBean.CommentsBean();
                            commentsBean.setContent(msgBean.getData().getContent());
                            commentsBean.setUserHeadImg(msgBean.getData().getUserHeadImg());
                            commentsBean.setUserName(msgBean.getData().getUserName());
                            // Adds only content, avatar and name. With 4 comments shown, the new
                            // one is inserted at index 4, and the list scrolls to index 4 of the 5
                            // items.
                            chatList.add(commentsBean);
                            chatAdapter.notifyItemInserted(chatList.size() - 1);
                            chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }


                    });

                }

                if (msg.contains("report")) {
                    MkLiveMsgBean msgBean = JsonParser.fromJson(msg, MkLiveMsgBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (liveImgTextAdapter == null) return; // no report list yet: the report pieces it loads hold this one
                            // Copies the report's times and resources into a new adapter bean.
                            // getResources() must not be null, or the loop throws.
                            MkLiveImgAndTextBean.DataBean dataBean = new MkLiveImgAndTextBean.DataBean();
                            dataBean.setPublishTime(msgBean.getData().getPublishTime());
                            dataBean.setCreateTime(msgBean.getData().getCreateTime());

                            List<MkLiveImgAndTextBean.DataBean.ResourcesBean> resourcesBeans = new ArrayList<>();
                            for (int i = 0; i < msgBean.getData().getResources().size(); i++) {
                                MkLiveImgAndTextBean.DataBean.ResourcesBean resourcesBean = new MkLiveImgAndTextBean.DataBean.ResourcesBean();
                                resourcesBean.setType(msgBean.getData().getResources().get(i).getType());
                                resourcesBean.setCoverImg(msgBean.getData().getResources().get(i).getCoverImg());
                                resourcesBean.setPath(msgBean.getData().getResources().get(i).getPath());
                                resourcesBean.setReportId(msgBean.getData().getResources().get(i).getReportId());
                                resourcesBeans.add(resourcesBean);
                            }
                            dataBean.setResources(resourcesBeans);

                            // Appends to the same list the HTTP report pieces fill, then inserts
                            // it at the last index and scrolls to it.
                            imgTextList.add(dataBean);
                            liveImgTextAdapter.notifyItemInserted(imgTextList.size() - 1);
                            liveRecycler.scrollToPosition(liveImgTextAdapter.getItemCount() - 1);
                        }


                    });
                }

                // Updates the visitor count on the main thread from the number in the parsed
                // message.
                if (msg.contains("visitsNum")) {
                    MkVisitsBean msgBean = JsonParser.fromJson(msg, MkVisitsBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.visitsNumText.setText("" + msgBean.getData().getVisitsNum());

                        }


                    });

                }

                // Updates the praise count on the main thread. This replaces the value
                // loadLiveStats showed.
                if (msg.contains("praiseNum")) {
                    MkPraiseBean msgBean = JsonParser.fromJson(msg, MkPraiseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.praiseNumText.setText("" + msgBean.getData().getPraiseNum());

                        }


                    });

                }

            }

        });
        // These IDs must exist in mk_activity_live. Every later load and listener reads these
        // references without null checks.
        scene = findViewById(R.id.mk_scene_layout);
        sceneEmptyLayout = findViewById(R.id.mkSceneContentNull);
        sceneImage = findViewById(R.id.mkSceneIvContent);
        sceneView = findViewById(R.id.mk_scene_view);
        menuEmptyLayout = findViewById(R.id.mkMenuContentNull);
        menuImage = findViewById(R.id.mkMenuIvContent);
        menuView = findViewById(R.id.mk_menu_view);
        chatEmptyLayout = findViewById(R.id.mkChatContentNull);
        chatImage = findViewById(R.id.mkChatIvContent);
        pictureEmptyLayout = findViewById(R.id.mkPictureContentNull);
        pictureImage = findViewById(R.id.mkPictureIvContent);
        infoEmptyLayout = findViewById(R.id.mkInfoContentNull);
        infoImage = findViewById(R.id.mkInfoIvContent);
        liveEmptyLayout = findViewById(R.id.mkLiveContentNull);
        liveImage = findViewById(R.id.mkLiveIvContent);
        player = (MkLivePlayer) findViewById(R.id.mk_live);
        liveTitle = findViewById(R.id.mk_live_title);
        chatButton = findViewById(R.id.mk_chat_btn);
        frameLayout = findViewById(R.id.frame);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text8 = findViewById(R.id.text8);
        chatRecycler = findViewById(R.id.mk_recycler_chat);
        pictureRecycler = findViewById(R.id.mk_recycler_picture);
        infoRecycler = findViewById(R.id.mk_recycler_info);
        sceneRecycler = findViewById(R.id.mk_scene_recycler);
        menuRecycler = findViewById(R.id.mk_menu_recycler);
        liveRecycler = findViewById(R.id.mk_recycler_live);
        // 标题使用assets中的字体
        Typeface mFace = Typeface.createFromAsset(activitySelf.getAssets(), "fonts/MGQ8200.ttf");
        // The title font comes from assets, and the text is the liveTitle extra.
        liveTitle.setTypeface(mFace);
        liveTitle.setText(getIntent().getStringExtra("liveTitle"));

    }


    @Override
    public void onDestroy() {
        // Undoes the setup in order: it unregisters from EventBus (registered in getLayoutId),
        // releases the video players, closes the socket, releases the orientation listener and
        // stops the keepalive loop. Without the last step, the handler would keep sending on a
        // closed socket.
        super.onDestroy();
        event.EventBusHelper.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        socketClient.close();
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        handler2.removeCallbacks(keepAliveRunnable);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Acts only on the exact string "success" delivered through EventBus on the main thread.
        // It builds the join message for the room.
        if (!TextUtils.isEmpty(message) && message.equals("success")) {
            //socket连接成功后进行 第一次发送
            Long currentTime = System.currentTimeMillis();
            try {
                JSONObject json = new JSONObject();
                json.put("roomId", getIntent().getIntExtra("liveId", -1) + "");
                // Each user field is filled only when a "userID" is stored; otherwise it is an
                // empty string, so a visitor without a login joins with blank identity fields.
                json.put("userId", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userID", "").toString() : "");
                json.put("userName", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userName", "").toString() : "");
                json.put("userHeadImg", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userAvatar", "").toString() : "");
                json.put("userPhone", SpUtils.contains(activitySelf, "userID") ? SpUtils.get(activitySelf, "userPhone", "").toString() : "");
                json.put("appId", "2");
                // Both last-seen dates are set to now, in milliseconds as text.
                json.put("lastCommentDate", currentTime + "");
                json.put("userType", "visitor");
                json.put("lastReportDate", currentTime + "");
                // The signature is computed over the JSON before "sign" is added, so it covers
                // every other field. Adding sign first would change the signed text.
                String sign = SignUtils.sign(json.toString());
                json.put("sign", sign);
                // A failure while building or signing the message is swallowed, and then no join
                // message is sent.
                socketClient.send(json.toString());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //先返回正常状态
        if (keyCode == KeyEvent.KEYCODE_BACK && orientationUtils != null && player.isIfCurrentIsFullscreen()) {
            // Back pressed in fullscreen restores portrait and leaves fullscreen, and returning
            // true keeps the activity open. Only a back press outside fullscreen reaches the
            // default handling.
            orientationUtils.backToProtVideo();
            com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this sets the status bar color and registers for EventBus.
        // That registration is what lets onEvent receive "success", and onDestroy undoes it.
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        event.EventBusHelper.getDefault().register(this);
        return R.layout.mk_activity_live;
    }


}
