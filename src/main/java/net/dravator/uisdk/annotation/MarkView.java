package net.dravator.uisdk.annotation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** One checkable item of the annotation toolbars. */
public class MarkView extends RelativeLayout {
    public MarkView(Context context) {
        super(context);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
