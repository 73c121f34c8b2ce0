/*
 * Plays the episodes of the item named by the "detailsId" intent extra and lists them as a
 * six-column grid. loadDetails requests up to 500 episodes, binds them to the adapter and starts
 * the first one; tapping a grid cell marks it selected and switches playback to that episode.
 * detailId and detailTitle track the episode last started and feed the share action, which builds
 * a link from detailId and adds the title and the "coverImg" extra. The player follows the
 * activity lifecycle: it resumes in onResume, pauses in onStop and is released in onDestroy, and
 * while fullscreen the back key leaves fullscreen before it will close the screen.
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

import utils.ShareUtils;

import java.util.List;

import lv.EpisodeAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import network.ApiCallback;
import network.ApiClient;

public class MkDianShiDetailsActivity extends MkBaseActivity{

    public MkStandardVideoPlayer videoPlayer;
    public RecyclerView recyclerView;
    public List<MkArticleBean.DataBean.ListBean> episodes;
    public MkArticleBean article;
    public int page = 1;
    public EpisodeAdapter adapter;
    public OrientationUtils orientationUtils;
    public RelativeLayout contentNullLayout;
    /**
     * Id and title of the episode last started; both stay null until loadDetails or a grid tap
     * starts one.
     */
    public String detailId,detailTitle;
    @Override
    public void initData() {
        loadDetails();
    }

    @Override
    public void initView() {
        videoPlayer = findViewById(R.id.mk_video_player);
        recyclerView = findViewById(R.id.mk_recycler);
        contentNullLayout = findViewById(R.id.mRlContentNull);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(view -> finish());

        findViewById(R.id.mIvContent).setOnClickListener(view -> loadDetails());

        // The link is built from detailId at tap time, so it refers to the episode last started.
        videoPlayer.setMkShareOnClick(() -> {
            String url = "https://share.media.example/member/getDetails?id="+detailId+"&type=3";
            ShareUtils.getInstance().share(MkDianShiDetailsActivity.this.activitySelf,
                    url, detailTitle, getIntent().getStringExtra("coverImg"));
        });

        // OrientationUtils is bound to the player view, so it is created after that view is found;
        // the fullscreen button lets it handle rotation first and then switches the player to
        // fullscreen.
        orientationUtils = new OrientationUtils(activitySelf, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            orientationUtils.resolveByClick();
            videoPlayer.startWindowFullscreen(activitySelf, false, true);
        });
    }

    @Override
    public int getLayoutId() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_dian_shi_details;
    }

    public final void loadDetails() {
        // The item id comes from the launching intent, and 500 episodes per page are requested.
        String id = getIntent().getStringExtra("detailsId");
        ApiClient.getDianShiDetails(id, page, 500, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                article = (MkArticleBean) o;
                if (article.getData().getTotalCount() == 0){
                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    contentNullLayout.setVisibility(View.GONE);
                }
                // Page 1 takes the response's list as is; any later page is appended to the list
                // already held.
                if (page == 1){
                    episodes = article.getData().getList();
                }else {
                    episodes.addAll(article.getData().getList());
                }

                if (adapter == null){
                    adapter = new EpisodeAdapter(R.layout.mk_item_dian_shi_number, episodes);
                    // Six columns in a vertical grid; each cell gets 20 px on every side, so
                    // neighbouring cells end up 40 px apart.
                    GridLayoutManager manager = new GridLayoutManager(activitySelf, 6, GridLayoutManager.VERTICAL, false);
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
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                }else {
                    // On a reload the list is replaced by the new response rather than appended,
                    // then handed to the existing adapter.
                    episodes = article.getData().getList();
                    adapter.setList(episodes);
                }

                // The listener is set again after every success and reads episodes at tap time, so
                // a tap indexes the latest list.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The whole grid is rebound so every cell picks up the new selected
                        // position.
                        MkDianShiDetailsActivity.this.adapter.setSelectedPosition(position);
                        MkDianShiDetailsActivity.this.adapter.notifyDataSetChanged();
                        // The episode's content field is the video source passed to the player.
                        videoPlayer.setUp(episodes.get(position).getContent(),true, "");
                        videoPlayer.startPlayLogic();
                        detailId = episodes.get(position).getId();
                        detailTitle = episodes.get(position).getCnTitle();
                    }
                });

                // Each successful load, including a retry from the empty view, starts the first
                // episode; an empty list leaves the player without a source.
                if (episodes.size() != 0) {
                    videoPlayer.setUp(episodes.get(0).getContent(),true, "");
                    videoPlayer.startPlayLogic();
                    detailId = episodes.get(0).getId();
                    detailTitle = episodes.get(0).getCnTitle();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                recyclerView.setVisibility(View.GONE);
                contentNullLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // In fullscreen, back only returns to portrait and leaves fullscreen, consuming
                // the key; otherwise, or if this throws, default back handling runs.
                if (orientationUtils != null && videoPlayer.isIfCurrentIsFullscreen()){
                    orientationUtils.backToProtVideo();
                    com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the paused player when the screen returns to the foreground.
        videoPlayer.onVideoResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the player whenever the screen stops, so playback does not continue in the
        // background.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this player, then every video held by GSYVideoManager, then the orientation
        // listener, which exists only once initView has run.
        videoPlayer.release();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
