/*
 * Gives an image view rounded corners in two ways: setRadius rounds all four through the view
 * outline, and the per-corner setters store radii that draw() turns into a clip path before
 * drawing the view.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for avatars and covers. */
public class RCImageView extends ImageView {
    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rounds the corners (px); 0 leaves them square. */
    public void setRadius(int radius) {
        // The outline reads the view's size each time it is asked, so it follows later resizes.
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Outline clipping is on only for a positive radius.
        setClipToOutline(radius > 0);
    }

    /** Each corner's radius (px): top left, top right, bottom right, bottom left; the image is clipped to them. */
    private final float[] corners = new float[4];
    private final android.graphics.Path clip = new android.graphics.Path();

    public void setTopLeftRadius(int radius) {
        setCorner(0, radius);
    }

    public void setTopRightRadius(int radius) {
        setCorner(1, radius);
    }

    public void setBottomRightRadius(int radius) {
        setCorner(2, radius);
    }

    public void setBottomLeftRadius(int radius) {
        setCorner(3, radius);
    }

    private void setCorner(int corner, int radius) {
        corners[corner] = radius;
        // Redraws, so draw() rebuilds the clip with the new radius.
        invalidate();
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        clip.reset();
        // Path wants an x and y radius per corner, in the same top-left, top-right, bottom-right,
        // bottom-left order, so each stored radius is written twice; all zeros give a square clip.
        float[] radii = {corners[0], corners[0], corners[1], corners[1], corners[2], corners[2], corners[3], corners[3]};
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radii, android.graphics.Path.Direction.CW);
        // Clips before super.draw, so the background and the image are both cut to the corners.
        canvas.clipPath(clip);
        super.draw(canvas);
    }

    /** The colour of the image's border line. */
    public void setStrokeColor(int color) {
        // Fills the background, which draw() clips to the same corners as the image.
        setBackgroundColor(color);
    }
}
