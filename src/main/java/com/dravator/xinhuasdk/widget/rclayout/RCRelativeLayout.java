/*
 * A RelativeLayout whose only addition is setRadius, which rounds the corners through the view
 * outline.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The round-cornered card container of list rows, here a plain RelativeLayout.
 */
public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rounds the corners (px); 0 leaves them square. */
    public void setRadius(int radius) {
        // The outline uses the view's current size whenever it is asked, so it follows resizes.
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Outline clipping, which also cuts the children, is on only for a positive radius.
        setClipToOutline(radius > 0);
    }
}
