/*
 * Video player view built on the GSY standard player with a share button and a sound/mute toggle;
 * unlike the live variant it shows the progress bar and both time labels. Each constructor calls
 * initViews after the base constructor to find the extra buttons, wire their clicks, turn sound on
 * and set control visibility. initViews also sets a static display option on GSYVideoType and the
 * process-wide player manager through PlayerFactory, so building one of these changes settings for
 * players created afterwards. Mute state is held by the GSYVideoManager singleton and is written
 * together with the horn icon on each click and in onPrepared.
 */
package net.dravator.eedsrm.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.dravator.eedsrm.R;

public class MkStandardVideoPlayer extends StandardGSYVideoPlayer {

    public ImageView shareButton;
    /**
     * Read only when the share button is clicked; it has to be set through setMkShareOnClick
     * before the first tap.
     */
    public ShareClickListener shareListener;
    public ImageView hornButton;

    public interface ShareClickListener {
        public void onShareClick();
    }

    public MkStandardVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public MkStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // These ids resolve only because the base constructor has already inflated the layout from
        // getLayoutId.
        shareButton = (ImageView) findViewById(R.id.share);
        hornButton = (ImageView) findViewById(R.id.horn);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onShareClick();
            }
        });

        // Sets the shared mute flag and the icon together, so the view starts audible and shows
        // the sound icon.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
        hornButton.setImageResource(R.mipmap.mk_sound);

        // toggle sound / mute
        hornButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the manager's global flag, so one tap always flips the current
                // state and changes the icon to match it.
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isNeedMute()) {
                    getHornButton(MkStandardVideoPlayer.this).setImageResource(R.mipmap.mk_sound);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                } else {
                    getHornButton(MkStandardVideoPlayer.this).setImageResource(R.mipmap.mk_mute);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });
        // Static display setting, kept for every player that reads it later, not only this
        // instance.
        GSYVideoType.setShowType(4);
        // Replaces the player manager class at the factory level, so players created after this
        // one also use SystemPlayerManager.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        initVisibility();
    }

    /**
     * Same layout rules as the live player, except the progress bar and both time labels are
     * visible; fullscreen still hides the fullscreen and share buttons.
     */
    public void initVisibility() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        setViewShowState(mBottomProgressBar, INVISIBLE);

        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mFullscreenButton, mIfCurrentIsFullscreen ? GONE : VISIBLE);
        setViewShowState(mBackButton, GONE);

        setViewShowState(mProgressBar, VISIBLE);
        
        setViewShowState(mThumbImageView, VISIBLE);
        setViewShowState(mCurrentTimeTextView, VISIBLE);
        setViewShowState(mTotalTimeTextView, VISIBLE);

        setEnlargeImageRes(R.mipmap.mk_full_screen);
        shareButton.setVisibility(mIfCurrentIsFullscreen ? GONE : VISIBLE);
    }

    /**
     * Gives the click listener the horn view; the result is the same as reading the field
     * directly.
     */
    public static ImageView getHornButton(MkStandardVideoPlayer videoPlayer) {
        return videoPlayer.hornButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mk_custom_video_view;
    }

    public void setMkShareOnClick(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * After the base handling, clears mute so each prepared video begins with sound, matching the
     * sound icon.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
        hornButton.setImageResource(R.mipmap.mk_sound);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and overrides the share visibility
     * chosen by initVisibility until that method runs again.
     */
    public void setShareIsShow(int visibility) {
        shareButton.setVisibility(visibility);
    }

    /**
     * A playing state shows the pause icon; error and all other states show the start icon, and a
     * start button that is not an ImageView is left unchanged.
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
