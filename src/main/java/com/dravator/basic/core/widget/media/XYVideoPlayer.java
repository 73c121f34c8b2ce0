package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.common.widget.WordImageButton;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * The app's video player view: the GSY standard player with a cover image, an error background, a "live" mark, a title over
 * the cover and a button that moves the play to a small floating window.
 */
public class XYVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView mIvShowSmall;
    private ImageView mCoverImage;
    private RelativeLayout mRlErrorBg;
    private TextView mLiveState;
    private boolean mLive;
    private Object mLiveBean;
    private TextView mCoverTitle;

    public XYVideoPlayer(Context context) {
        super(context);
        initXY(context);
    }

    public XYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initXY(context);
    }

    private void initXY(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
        mRlErrorBg = new RelativeLayout(context);
        addView(mRlErrorBg, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLiveState = new TextView(context);
        mLiveState.setText("直播");
        mLiveState.setTextColor(Color.WHITE);
        mLiveState.setBackgroundColor(Color.RED);
        mLiveState.setVisibility(GONE);
        addView(mLiveState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mCoverTitle = new TextView(context);
        mCoverTitle.setTextColor(Color.WHITE);
        mCoverTitle.setMaxLines(2);
        addView(mCoverTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        WordImageButton showSmall = new WordImageButton(context);
        showSmall.setTextColor(Color.WHITE);
        mIvShowSmall = showSmall;
        mIvShowSmall.setContentDescription("小窗");
        mIvShowSmall.setBackgroundColor(0x99000000);
        mIvShowSmall.setVisibility(GONE);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(mIvShowSmall, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        if (mFullscreenButton != null) mFullscreenButton.setContentDescription("全屏"); // the live and report pages' players go full screen
    }

    /** Shows or hides the button that moves the play to the small window. */
    public void setShowSmall(boolean showSmall) {
        mIvShowSmall.setVisibility(showSmall ? VISIBLE : GONE);
    }

    public ImageView getmIvShowSmall() {
        return mIvShowSmall;
    }

    /** Marks the video as a live stream. */
    public void showLiveState() {
        mLiveState.setVisibility(VISIBLE);
    }

    /** A vertical video on a detail page: its cover is shown whole rather than cropped. */
    public void setDetailVerticalVideoPlay(boolean vertical) {
        mCoverImage.setScaleType(vertical ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    public ImageView getmCoverImage() {
        return mCoverImage;
    }

    /** The title shown over the cover. */
    public TextView getCoverTitle() {
        return mCoverTitle;
    }

    public View getRlErrorBg() {
        return mRlErrorBg;
    }

    public void loadCoverImage(String url, int placeholder) {
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholder).error(placeholder).into(mCoverImage);
    }

    public void setLive(boolean live) {
        mLive = live;
    }

    /** A stream address (rtmp, m3u8, flv) rather than a file. */
    public boolean isLiveUrl() {
        return mUrl != null && (mUrl.startsWith("rtmp") || mUrl.contains(".m3u8") || mUrl.contains(".flv"));
    }

    /** The bean of the video shown (nothing in this source sets one). */
    public Object getLiveBean() {
        return mLiveBean;
    }

    /**
     * The theme's play-button positions (AppTheme.playBtPosition, where the news cards place their play mark) that this
     * player may take. This build's theme names none, so the start keeps its place in the middle and nothing is kept.
     */
    public void setPlayBtnSupportPos(List<Integer> positions) {
    }
}
