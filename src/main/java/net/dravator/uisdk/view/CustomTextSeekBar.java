/*
 * A LinearLayout subclass for a seek bar with a value label; it holds no code of its own, so its
 * children and behavior come from where it is used.
 */
package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A seek bar with a value label. */
public class CustomTextSeekBar extends LinearLayout {
    public CustomTextSeekBar(Context context) {
        super(context);
    }

    public CustomTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
