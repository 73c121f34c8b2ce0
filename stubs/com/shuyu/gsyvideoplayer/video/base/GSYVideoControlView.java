/*
 * Stand-in for GSYVideoPlayer (not served): the player's controls (start/pause button, seek bar and
 * times, loading view, cover) found by their ids in the layout. While a video plays, the start button and the
 * bottom bar hide after mDismissControlTime; a tap on the player shows them again.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;

import java.util.Locale;

public abstract class GSYVideoControlView extends GSYVideoView {
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mBottomContainer;
    protected ImageView mLockScreen;
    protected boolean mShowPauseCover;
    protected int mDismissControlTime = 2500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControls = () -> {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    };
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && ownsPlayer()) {
                int position = GSYVideoManager.instance().getPlayer().getMediaPlayer().getCurrentPosition();
                int duration = GSYVideoManager.instance().getPlayer().getMediaPlayer().getDuration();
                if (mProgressBar != null && duration > 0) mProgressBar.setProgress((int) (position * 100L / duration));
                if (mBottomProgressBar != null && duration > 0) mBottomProgressBar.setProgress((int) (position * 100L / duration));
                if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(position));
                if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(duration));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mProgressBar = findViewById(R.id.progress);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mTitleTextView = findViewById(R.id.title);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLockScreen = findViewById(R.id.lock_screen);
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (isInPlayingState() && ownsPlayer()) {
                        int duration = GSYVideoManager.instance().getPlayer().getMediaPlayer().getDuration();
                        GSYVideoManager.instance().getPlayer().getMediaPlayer().seekTo((int) ((long) seekBar.getProgress() * duration / 100));
                    }
                }
            });
        }
        updateStartImage(); // the start shows before any play
    }

    /**
     * Start plays from the beginning when stopped, else pauses or resumes. With nothing set up yet the tap is the
     * player's own: its owner's click sets it up.
     */
    protected void clickStartIcon() {
        // With no url the library only logs and returns; this stub also reports onClickStartError
        // and passes the tap on as the view's own click.
        if (mUrl == null || mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            performClick();
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (mCurrentState != CURRENT_STATE_PREPAREING) startPlayLogic();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        setViewShowState(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
        setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        handler.removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) handler.post(progressTask);
        showControls();
    }

    /** Shows the start button and the bottom bar; while the video plays they hide again after mDismissControlTime. */
    protected void showControls() {
        handler.removeCallbacks(hideControls);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        updateStartImage();
        if (mCurrentState == CURRENT_STATE_PLAYING) handler.postDelayed(hideControls, mDismissControlTime);
    }

    /** A playing or paused player takes a tap on it: the tap goes where it goes, then the controls show. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (!isInPlayingState()) return handled;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) showControls();
        return true;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public abstract void updateStartImage();

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** Whether the cover shows again on pause. */
    public void setShowPauseCover(boolean showPauseCover) {
        // The flag is never read here, so pausing shows no cover; in the library it makes a paused
        // player show a still of the current frame.
        mShowPauseCover = showPauseCover;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** Shows view as the cover while nothing plays. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stored only: this stub has no swipe gestures, whereas in the library this flag turns on
     * dragging to seek and to change volume and brightness.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mThumbPlay;

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** A tap on the cover starts the play. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(thumbPlay ? v -> clickStartIcon() : null);
    }

    /**
     * Always minutes and seconds here, so 3,725,000 ms gives 62:05, where the library's formatter
     * shows 1:02:05.
     */
    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
