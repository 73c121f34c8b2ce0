package net.dravator.uisdk.view.floatmic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The floating microphone state panel. */
public class FloatMicView extends RelativeLayout {
    public FloatMicView(Context context) {
        super(context);
    }

    public FloatMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
