/*
 * Full-screen video player that first plays the URL passed in the Intent. When the "page" extra is
 * "mv", it also loads a list of MVs from ApiClient.requestMvList into a single-column
 * RecyclerView, and tapping a row plays that row's URL in the same player. mvList is one list
 * shared by the load callback and the adapter: each load refills it in place and then creates or
 * refreshes the adapter. If the list is empty or the request fails, the list is hidden and
 * contentNullLayout is shown. The player is released in onStop and onDestroy, and OrientationUtils
 * handles turning fullscreen on and off.
 */
package net.dravator.eedsrm.activity;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.MvListAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkMVSongBean;
import net.dravator.eedsrm.view.video.MkStandardVideoPlayer;

import network.ApiCallback;
import network.ApiClient;

public class MkMVListActivity extends MkBaseActivity {
    public RecyclerView recyclerView;
    /**
     * The adapter keeps this same instance, so it is cleared and refilled in place and never
     * replaced.
     */
    public List<MkMVSongBean.DataBean> mvList = new ArrayList<>();
    public MkStandardVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    public RelativeLayout contentNullLayout;

    public final void loadMvList() {
        ApiClient.requestMvList(new ApiCallback(activitySelf) {

            @Override
            public void onSuccess(Object obj) {
                MkMVSongBean musicSongBean = (MkMVSongBean) obj;
                // Null or empty data hides the list and shows the empty-state layout. Otherwise
                // the list is shown.
                if(musicSongBean.getData() == null || musicSongBean.getData().size() == 0 || musicSongBean.getData().isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    contentNullLayout.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    contentNullLayout.setVisibility(View.GONE);
                }
                mvList.clear();
                if (musicSongBean.getData() != null) {
                    mvList.addAll(musicSongBean.getData());
                }
                // The adapter, layout manager and item decoration are set up only on the first
                // successful load. Later loads only call notifyDataSetChanged, so the 20-pixel
                // padding is never added twice.
                if (mvAdapter == null) {
                    mvAdapter = new MvListAdapter(MkMVListActivity.this.activitySelf, R.layout.mk_item_mv, mvList);
                    // A grid with a span count of 1 lays the items out in one vertical column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf, 1, GridLayoutManager.VERTICAL, false);

                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Each side gets 20 px. Two neighbouring rows are therefore 40 px
                            // apart: 20 px at the bottom of one plus 20 px at the top of the next.
                            outRect.top = 20;
                            outRect.bottom = 20;
                            outRect.left = 20;
                            outRect.right = 20;
                        }
                    });
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(mvAdapter);
                } else {
                    mvAdapter.notifyDataSetChanged();
                }

                // This runs after every successful load, replacing the listener. The position
                // indexes mvList, the list the adapter shows, and the URL starts playing in the
                // player at the top.
                mvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        videoPlayer.setUp(mvList.get(position).getUrl(), true, "");
                        videoPlayer.startPlayLogic();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // The list is hidden, but mvList keeps its previous contents.
                super.onError(message);
                recyclerView.setVisibility(View.GONE);
                contentNullLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Null until the first successful load in loadMvList.
     */
    public MvListAdapter mvAdapter;

    @Override
    public int getLayoutId() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_black));
        return R.layout.mk_activity_mv_list;
    }

    @Override
    public void initView() {
        // A click on mIvContent requests the list again.
        findViewById(R.id.mIvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMvList();
            }
        });

        recyclerView = findViewById(R.id.mk_mv_recycler);

        videoPlayer = (MkStandardVideoPlayer) findViewById(R.id.mk_video_player);
        contentNullLayout = findViewById(R.id.mRlContentNull);

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.setShareIsShow(View.GONE);
        // Tied to the player and used by the fullscreen button and the back key. Its listener is
        // released in onDestroy.
        orientationUtils = new OrientationUtils(activitySelf, videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                // The two flags are the library's hide-action-bar and hide-status-bar options.
                videoPlayer.startWindowFullscreen(activitySelf, false, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all videos through the library's global GSYVideoManager, then stops the
        // orientation listener.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the player is fullscreen, back returns to portrait, leaves the fullscreen window,
        // and consumes the key. In every other case, back is handled the normal way.
        if (keyCode == KeyEvent.KEYCODE_BACK && orientationUtils != null) {
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                orientationUtils.backToProtVideo();
                com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(activitySelf);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player whenever the activity stops, so playback does not continue while the
        // screen is not visible.
        videoPlayer.release();
    }

    @Override
    public void initData() {
        //设置 URL
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, "");

        // Plays the URL from the Intent straight away. The MV list is loaded only when the caller
        // passes page "mv"; any other page value just plays that one URL.
        videoPlayer.startPlayLogic();
        if (getIntent().getStringExtra("page").equals("mv")) {
            loadMvList();
        }
    }
}
