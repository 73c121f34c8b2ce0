/*
 * Video player view on StandardGSYVideoPlayer that uses its own live layout, binds share, visits
 * and praise views, and hides time and progress displays. Each constructor calls initViews after
 * super. initViews binds views, wires the share button to the stored ShareListener, picks the
 * ExoPlayer core and cache manager through static factory setters, then runs configureLiveViews.
 */
package net.dravator.eedsrm.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;

import net.dravator.eedsrm.R;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class MkLivePlayer extends StandardGSYVideoPlayer {

    /**
     * Read when the share button is clicked; assign it through setMkShareOnClick.
     */
    public ShareListener shareListener;

    public ImageView shareButton;

    public TextView praiseNumText;
    public TextView visitsNumText;

    public RelativeLayout praiseLayout;
    public RelativeLayout visitsLayout;

    public MkLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MkLivePlayer(Context context) {
        super(context);
        initViews();
    }

    /**
     * The ids looked up here are expected in the layout named by getLayoutId.
     */
    private void initViews() {
        shareButton = (ImageView) findViewById(R.id.share);
        visitsNumText = (TextView) findViewById(R.id.mk_visits_num);
        praiseNumText = (TextView) findViewById(R.id.mk_praise_num);
        visitsLayout = (RelativeLayout) findViewById(R.id.mk_rLayout_visits);
        praiseLayout = (RelativeLayout) findViewById(R.id.mk_rLayout_praise);

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still
                // receives the tap.
                shareListener.onShareClick();
            }
        });

        // Use the ExoPlayer core together with its cache manager
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        configureLiveViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mk_live_video_view;
    }

    /**
     * Both progress bars and the time texts are hidden, while the start, loading, back and
     * thumbnail views stay visible. When mIfCurrentIsFullscreen is true, the fullscreen and share
     * buttons are hidden instead of shown.
     */
    public void configureLiveViews() {
        setViewShowState(mBottomContainer, VISIBLE);

        setViewShowState(mLockScreen, GONE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mFullscreenButton, mIfCurrentIsFullscreen ? GONE : VISIBLE);
        setViewShowState(mBackButton, VISIBLE);

        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mThumbImageView, VISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);

        setEnlargeImageRes(R.mipmap.mk_full_screen);

        shareButton.setVisibility(mIfCurrentIsFullscreen ? GONE : VISIBLE);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setMkShareOnClick(ShareListener listener) {
        this.shareListener = listener;
    }

    public interface ShareListener {
        void onShareClick();
    }
}
