package net.dravator.uisdk.annotation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The annotation toolbar of the shared content. */
public class MarkToolbar extends LinearLayout {
    public MarkToolbar(Context context) {
        super(context);
    }

    public MarkToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
