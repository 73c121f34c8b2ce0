/*
 * Shows a details screen that fetches the episode list for the "detailsId" intent extra, lays it
 * out in a six-column grid and plays the chosen episode in an embedded video player. loadDetails
 * picks the story or article endpoint from the "page" extra. Both callbacks run the same steps:
 * switch between the list and the empty layout, store the list in dataList, create or refresh the
 * adapter, attach the click handler, then play the first entry. articleId and shareTitle follow
 * the playing episode and feed the share link. orientationUtils is created in initView and read by
 * the fullscreen button, the back key and onDestroy.
 */
package net.dravator.eedsrm.activity;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

import utils.ShareUtils;
import lv.EpisodeAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import network.ApiCallback;
import network.ApiClient;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.view.video.MkAudioVideoPlayer;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

public class MkStoryDetailsActivity extends MkBaseActivity {

    public OrientationUtils orientationUtils;
    public MkAudioVideoPlayer videoPlayer;
    /**
     * Page number sent with each request; a response on page 1 replaces dataList, any other page
     * appends to it.
     */
    public int pageIndex = 1;
    public MkArticleBean article;
    public List<MkArticleBean.DataBean.ListBean> dataList;
    public EpisodeAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout contentNullLayout;
    public String articleId;
    public String shareTitle;

    public final void loadDetails() {
        // The "page" extra must be present because equals is called on it; any value other than
        // "StoryPage" goes to the article endpoint.
        if (getIntent().getStringExtra("page").equals("StoryPage")) {
            // Requests up to 500 entries in one page for the given id.
            ApiClient.getStoryDetails(getIntent().getStringExtra("detailsId"), pageIndex, 500, new ApiCallback(activitySelf) {
                @Override
                public void onError(String s) {
                    // Base callback handling runs first, then the empty layout replaces the grid
                    // so the user can tap to retry.
                    super.onError(s);
                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object o) {
                    article = (MkArticleBean) o;
                    // Visibility is chosen from the server's total count, not from the size of the
                    // returned list.
                    if (article.getData().getTotalCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        contentNullLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        contentNullLayout.setVisibility(View.GONE);
                    }
                    if (pageIndex == 1) {
                        dataList = article.getData().getList();
                    } else {
                        dataList.addAll(article.getData().getList());
                    }
                    // Only the first response builds the adapter, grid and spacing decoration;
                    // adding the decoration on every response would stack the offsets, because
                    // each added decoration contributes its own.
                    if (adapter == null) {
                        adapter = new EpisodeAdapter(R.layout.mk_item_dian_shi_number, dataList);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf, 6, RecyclerView.VERTICAL, false);
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // Each cell gets 20 px on every side, so neighbouring cells end up
                                // 40 px apart.
                                outRect.top = 20;
                                outRect.bottom = 20;
                                outRect.left = 20;
                                outRect.right = 20;
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // With an existing adapter, the newly received list becomes both dataList
                        // and the adapter's contents.
                        dataList = article.getData().getList();
                        adapter.setList(dataList);
                    }
                    // Set on every response; each call replaces the previous listener, so only one
                    // handler is active.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                            // The outer field is named explicitly because the callback parameter
                            // shadows it; notifyDataSetChanged redraws every cell so the highlight
                            // moves to the tapped one.
                            MkStoryDetailsActivity.this.adapter.setSelectedPosition(i);
                            MkStoryDetailsActivity.this.adapter.notifyDataSetChanged();
                            // An entry's content value is handed to the player as its media
                            // source, and the cover image comes from the "coverImg" extra with a
                            // bundled placeholder while it loads.
                            videoPlayer.setUp(dataList.get(i).getContent(), true, "");
                            videoPlayer.loadCoverImage(getIntent().getStringExtra("coverImg"), R.mipmap.mk_banner_preload);
                            videoPlayer.startPlayLogic();
                            // Stored so a later share uses the episode that is playing now.
                            articleId = dataList.get(i).getId();
                            shareTitle = dataList.get(i).getCnTitle();
                        }
                    });
                    // 默认播放
                    if (dataList.size() != 0) {
                        // The size check above prevents get(0) on an empty list; the first entry
                        // starts playing after every successful load, including a retry.
                        videoPlayer.setUp(dataList.get(0).getContent(), true, "");
                        videoPlayer.loadCoverImage(getIntent().getStringExtra("coverImg"), R.mipmap.mk_banner_preload);
                        videoPlayer.startPlayLogic();
                        articleId = dataList.get(0).getId();
                        shareTitle = dataList.get(0).getCnTitle();
                    }
                }
            });
        } else {
            // Same flow as the story branch; only the endpoint differs.
            ApiClient.getArticleDetails(getIntent().getStringExtra("detailsId"), pageIndex, 500, new ApiCallback(activitySelf) {
                @Override
                public void onError(String s) {
                    super.onError(s);
                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object o) {
                    // The response is cast straight to MkArticleBean, so the callback must deliver
                    // that type.
                    article = (MkArticleBean) o;
                    if (article.getData().getTotalCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        contentNullLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        contentNullLayout.setVisibility(View.GONE);
                    }
                    if (pageIndex == 1) {
                        dataList = article.getData().getList();
                    } else {
                        dataList.addAll(article.getData().getList());
                    }
                    if (adapter == null) {
                        // As in the story branch, grid setup and decoration happen only while
                        // adapter is still null.
                        adapter = new EpisodeAdapter(R.layout.mk_item_dian_shi_number, dataList);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf, 6, RecyclerView.VERTICAL, false);
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.top = 20;
                                outRect.bottom = 20;
                                outRect.left = 20;
                                outRect.right = 20;
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        dataList = article.getData().getList();
                        adapter.setList(dataList);
                    }
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                            MkStoryDetailsActivity.this.adapter.setSelectedPosition(i);
                            MkStoryDetailsActivity.this.adapter.notifyDataSetChanged();
                            videoPlayer.setUp(dataList.get(i).getContent(), true, "");
                            videoPlayer.loadCoverImage(getIntent().getStringExtra("coverImg"), R.mipmap.mk_banner_preload);
                            videoPlayer.startPlayLogic();
                            articleId = dataList.get(i).getId();
                            shareTitle = dataList.get(i).getCnTitle();
                        }
                    });
                    // 默认播放
                    if (dataList.size() != 0) {
                        // Auto-plays the first episode and records its id and title for sharing,
                        // matching the story branch.
                        videoPlayer.setUp(dataList.get(0).getContent(), true, "");
                        videoPlayer.loadCoverImage(getIntent().getStringExtra("coverImg"), R.mipmap.mk_banner_preload);
                        videoPlayer.startPlayLogic();
                        articleId = dataList.get(0).getId();
                        shareTitle = dataList.get(0).getCnTitle();
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        loadDetails();
    }

    @Override
    public void initView() {
        // The layout's player view must be an MkAudioVideoPlayer for this cast to succeed.
        videoPlayer = (MkAudioVideoPlayer) findViewById(R.id.mk_video_player);
        recyclerView = findViewById(R.id.mk_recycler);
        contentNullLayout = findViewById(R.id.mRlContentNull);

        // The player's own back button closes the screen.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping this view reloads with the same pageIndex, so it fetches the same page again.
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetails();
            }
        });

        //分享
        videoPlayer.setMkShareOnClick(new MkStandardVideoPlayer.ShareClickListener() {
            @Override
            public void onShareClick() {
                // Builds the share link from the current episode; before any entry has loaded,
                // articleId is null and string concatenation puts the text "null" into the id
                // parameter.
                ShareUtils.getInstance().share(activitySelf, "https://share.example/member/getDetails?id=" + articleId + "&type=2", shareTitle, getIntent().getStringExtra("coverImg"));
            }
        });

        // 横屏工具类
        orientationUtils = new OrientationUtils(activitySelf, videoPlayer);

        // 设置旋转
        //全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                orientationUtils.resolveByClick();
                // orientationUtils rotates the screen first, then the player moves into a
                // full-window view.
                videoPlayer.startWindowFullscreen(activitySelf, false, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is released before the orientation listener is detached; orientationUtils is
        // assigned in initView, so that must have run before destruction.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while fullscreen returns to portrait and leaves the full-window view,
        // returning true so the activity stays open; any exception here is ignored and the press
        // falls through to default handling.
        try {
            //先返回正常状态
            if (keyCode == KeyEvent.KEYCODE_BACK && orientationUtils != null && videoPlayer.isIfCurrentIsFullscreen()) {
                orientationUtils.backToProtVideo();
                com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
                return true;
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Only the superclass runs here, so nothing restarts playback after onStop released the
        // player.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen releases the player; playback starts again only through a tap or a
        // new load.
        videoPlayer.release();
    }

    @Override
    public int getLayoutId() {
        // Colours the status bar as a side effect of supplying the layout id.
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_story_details;
    }

}
