package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** One participant's video cell. */
public class VideoCell extends RelativeLayout {
    public VideoCell(Context context) {
        super(context);
    }

    public VideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
