/*
 * Stand-in for GSYVideoPlayer (not served): back and fullscreen buttons. Full screen is, as in the library, a new
 * player of the same class over the activity's content view, filling it, that takes over the shared player; its back
 * and its fullscreen button (and backFromWindowFull) lead back to this player, which plays on. While it is shown, this
 * player's start is the fullscreen player's.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected boolean mIfCurrentIsFullscreen;
    /** The fullscreen window's player, while this one's full screen is shown. */
    private GSYBaseVideoPlayer fullPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) base = ((ContextWrapper) base).getBaseContext();
        if (mIfCurrentIsFullscreen || !(base instanceof Activity)) return this;
        try {
            fullPlayer = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fullPlayer.mIfCurrentIsFullscreen = true;
        fullPlayer.mUrl = mUrl;
        fullPlayer.mTitle = mTitle;
        fullPlayer.mPlayTag = mPlayTag;
        fullPlayer.mPlayPosition = mPlayPosition;
        fullPlayer.mLooping = mLooping;
        fullPlayer.mVideoAllCallBack = mVideoAllCallBack;
        if (fullPlayer.mBackButton != null) {
            fullPlayer.mBackButton.setVisibility(VISIBLE);
            fullPlayer.mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        if (fullPlayer.mFullscreenButton != null) fullPlayer.mFullscreenButton.setOnClickListener(v -> clearFullscreenLayout());
        ((ViewGroup) ((Activity) base).findViewById(android.R.id.content)).addView(fullPlayer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handOver(this, fullPlayer);
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setFullWindowPlayer(this);
        return fullPlayer;
    }

    @Override
    protected void clickStartIcon() {
        if (fullPlayer != null) fullPlayer.clickStartIcon();
        else super.clickStartIcon();
    }

    /** Back from the fullscreen window to this player. */
    public void clearFullscreenLayout() {
        if (fullPlayer == null) return;
        ((ViewGroup) fullPlayer.getParent()).removeView(fullPlayer);
        handOver(fullPlayer, this);
        fullPlayer = null;
        mIfCurrentIsFullscreen = false;
        GSYVideoManager.instance().setFullWindowPlayer(null);
    }

    /** The play state, and the shared player with its picture where from holds it, go to the other player. */
    private static void handOver(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == from) {
            manager.setListener(to);
            View texture = to.mTextureViewContainer == null ? null : to.mTextureViewContainer.getChildAt(0);
            if (texture instanceof TextureView && ((TextureView) texture).isAvailable()) {
                manager.setDisplay(new Surface(((TextureView) texture).getSurfaceTexture()));
            }
        }
        to.setStateAndUi(from.mCurrentState);
    }

    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Leaves the fullscreen window. */
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }
}
