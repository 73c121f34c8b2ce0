/*
 * A FrameLayout that adds no behaviour of its own; its three constructors only pass their
 * arguments on to FrameLayout's, the (Context, AttributeSet) one being the form that XML inflation
 * calls.
 */
package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the gallery-layout video cells. */
public class GalleryVideoGroup extends FrameLayout {
    public GalleryVideoGroup(Context context) {
        super(context);
    }

    public GalleryVideoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryVideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
