/*
 * Video player view built on the GSY standard player that adds a share button and a sound/mute
 * toggle to its controls and swaps in its own start and fullscreen icons. Each constructor calls
 * initViews after the base constructor, which finds both extra buttons, wires their clicks, turns
 * sound on and sets the starting visibility of the controls. Mute state lives in the
 * GSYVideoManager singleton, not in this view, so the horn icon is kept in step by changing both
 * together, on each click and again in onPrepared.
 */
package net.dravator.eedsrm.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.dravator.eedsrm.R;

public class MkLiveVideoPlayer extends StandardGSYVideoPlayer{

    public ImageView shareButton;
    /**
     * Read only when the share button is clicked, so it can be supplied through setMkShareOnClick
     * after construction, but it has to be set before the first tap.
     */
    public ShareClickListener shareListener;
    public ImageView hornButton;

    public interface ShareClickListener {
        void onShareClick();
    }

    public MkLiveVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public MkLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    private void initViews() {
        // The share and horn ids come from the layout returned by getLayoutId, which the base
        // constructor has already inflated, so initViews has to run after super.
        shareButton = (ImageView) findViewById(R.id.share);
        hornButton = (ImageView) findViewById(R.id.horn);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shareListener.onShareClick();
            }
        });

        // Mute is global manager state, so clearing it here and showing the sound icon makes the
        // icon and the state agree from the start.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
        hornButton.setImageResource(R.mipmap.mk_sound);

        // toggle sound / mute
        hornButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the shared manager flag, not on the icon, so a tap flips whatever
                // state is current: muted becomes unmuted with the sound icon, and the reverse.
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isNeedMute()) {
                    getHornButton(MkLiveVideoPlayer.this).setImageResource(R.mipmap.mk_sound);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                } else {
                    getHornButton(MkLiveVideoPlayer.this).setImageResource(R.mipmap.mk_mute);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });
        // A static setting on GSYVideoType, so it reaches beyond this one view.
        GSYVideoType.setRenderType(1);
        initVisibility();
    }

    /**
     * In fullscreen the fullscreen button and share button are hidden; at normal size both show,
     * while the bottom bar, progress bar and both time labels stay hidden here.
     */
    public void initVisibility() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        setViewShowState(mBottomProgressBar, INVISIBLE);

        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mFullscreenButton, mIfCurrentIsFullscreen ? GONE : VISIBLE);
        setViewShowState(mBackButton, GONE);

        setViewShowState(mProgressBar, INVISIBLE);
        
        setViewShowState(mThumbImageView, VISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);

        setEnlargeImageRes(R.mipmap.mk_full_screen);
        shareButton.setVisibility(mIfCurrentIsFullscreen ? GONE : VISIBLE);
    }

    /**
     * Gives the click listener the horn view; the result is the same as reading the hornButton
     * field.
     */
    public static ImageView getHornButton(MkLiveVideoPlayer videoPlayer) {
        return videoPlayer.hornButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mk_custom_video_view;
    }

    /**
     * Runs the base prepare handling first, then clears mute so each newly prepared video starts
     * with sound and the sound icon, even if the previous one was muted.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
        hornButton.setImageResource(R.mipmap.mk_sound);
    }

    public void setMkShareOnClick(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Only an ImageView start button gets these icons: the playing state shows the pause icon, and
     * every other state, error included, shows the start icon.
     */
    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.mk_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.mk_start);
            } else {
                imageView.setImageResource(R.mipmap.mk_start);
            }
        }
    }
}
