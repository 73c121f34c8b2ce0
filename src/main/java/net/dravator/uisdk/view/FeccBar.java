package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The far-end camera control bar. */
public class FeccBar extends LinearLayout {
    public FeccBar(Context context) {
        super(context);
    }

    public FeccBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeccBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
