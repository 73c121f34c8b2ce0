package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import com.dravator.basic.core.CoreApplication;

/**
 * The floating window's player: plays a live or a video on from where the page left it, and keeps the content and
 * the position in CoreApplication so that the page resumes there.
 */
public class FloatPlayerView extends FrameLayout {
    private final XYVideoPlayer player;
    private boolean live;

    public FloatPlayerView(Context context) {
        super(context);
        player = new XYVideoPlayer(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.getFullscreenButton().setVisibility(GONE); // the window has no full screen
    }

    /** url of the content id (of contentType) with its title, from position ms; a live plays from its start. */
    public void setPlayInfo(String url, String id, int contentType, String title, long position, boolean isLive) {
        live = isLive;
        CoreApplication.instance().setContentId(id);
        CoreApplication.instance().setCurrentPosition(position);
        player.setUpLazy(url, false, null, null, title);
        player.setLive(isLive);
        if (!isLive) player.setSeekOnStart(position);
        player.startPlayLogic();
    }

    @Override
    protected void onDetachedFromWindow() {
        int position = player.getCurrentPositionWhenPlaying();
        if (!live && position > 0) CoreApplication.instance().setCurrentPosition(position);
        super.onDetachedFromWindow();
    }
}
