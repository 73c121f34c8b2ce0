/*
 * A plain View subclass used as a video cell's frame; it has no drawing or state of its own, so
 * its look is whatever its layout or callers set.
 */
package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The frame drawn around a video cell. */
public class CellRectView extends View {
    public CellRectView(Context context) {
        super(context);
    }

    public CellRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
