/*
 * The GSY standard player with a centre-cropped cover set as its thumb image. A tap on the cover
 * starts playback only when thumb play is on and playing is not switched off. Both flags are read
 * at tap time, so they can change after setup. loadCoverImage fills the cover through Glide.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The advert card's player: a cover that starts the video on a tap (thumb play), unless playing is switched off. */
public class AdvertVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView coverImage;
    private boolean thumbPlay;
    private boolean unPlay;
    private boolean detailed;
    private int playButtonPosition;
    private int networkBgStatus;

    public AdvertVideoPlayer(Context context) {
        super(context);
    }

    public AdvertVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The cover is built after the standard setup, then handed to setThumbImageView.
        super.init(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setOnClickListener(v -> {
            // thumbPlay true with unPlay false plays; any other pair ignores the tap.
            if (thumbPlay && !unPlay) startPlayLogic();
        });
        setThumbImageView(coverImage);
    }

    public void loadCoverImage(String url, int res) {
        // res serves as both placeholder and error image, so it shows while loading and after a
        // failed load.
        Glide.with(getContext()).load(url).placeholder(res).error(res).into(coverImage);
    }

    public ImageView getmCoverImage() {
        return coverImage;
    }

    public ViewGroup getSurface_container() {
        // The player's texture container, for callers that place or size the video surface.
        return mTextureViewContainer;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setUnPlay(boolean unPlay) {
        this.unPlay = unPlay;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    public void setPlayButtonPosition(int playButtonPosition) {
        this.playButtonPosition = playButtonPosition;
    }

    public void setNetworkBgStatus(int visibility) {
        networkBgStatus = visibility;
    }
}
