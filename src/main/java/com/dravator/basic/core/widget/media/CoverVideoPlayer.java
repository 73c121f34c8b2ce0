/*
 * The GSY standard player with a centre-cropped ImageView set as its thumb during init.
 * loadCoverImage fills that view through Glide. The getters expose the cover and the texture
 * container to callers.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** A video player that shows a cover image until it plays (carousel pages). */
public class CoverVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView coverImage;

    public CoverVideoPlayer(Context context) {
        super(context);
    }

    public CoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    public void loadCoverImage(Context context, String url) {
        // Glide ties the request to the given context's lifecycle. With no placeholder, the cover
        // stays empty until the image arrives.
        Glide.with(context).load(url).into(coverImage);
    }

    public ImageView getThumbImage() {
        return coverImage;
    }

    public ViewGroup getSurface_container() {
        // The parent player's texture container, where the video surface is placed.
        return mTextureViewContainer;
    }
}
