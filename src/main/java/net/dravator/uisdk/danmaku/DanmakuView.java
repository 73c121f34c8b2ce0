package net.dravator.uisdk.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows the meeting captions. */
public class DanmakuView extends View {
    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
