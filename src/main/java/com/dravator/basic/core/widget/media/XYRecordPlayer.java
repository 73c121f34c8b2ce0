package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's voice-recording player view: the GSY standard player.
 */
public class XYRecordPlayer extends StandardGSYVideoPlayer {
    public XYRecordPlayer(Context context) {
        super(context);
    }

    public XYRecordPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
