package net.dravator.eedsrm.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The radio and story player: the standard mk player with the item's cover shown while it is not playing. */
public class MkAudioVideoPlayer extends MkStandardVideoPlayer {
    public MkAudioVideoPlayer(Context context) {
        super(context);
    }

    public MkAudioVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadCoverImage(String url, int placeholder) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholder).error(placeholder).into(cover);
        setThumbImageView(cover);
    }
}
