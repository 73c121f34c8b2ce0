/*
 * Lays out images in a three-column grid, at most nine, sizing each from the screen width rather
 * than the view's own. setSingleImageRatio and setDetailed affect the next setAdapter, and the
 * ratio also resizes an already shown single image.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.dravator.basic.core.adapter.NineGridViewClickAdapter;
import com.dravator.basic.dao.model.response.shot.ImageInfo;

import util.ImageLoader;

/** Up to nine images in rows of three (thumbnails); a single image takes the whole width at its own ratio. */
public class NineGridView extends GridLayout {
    private float singleImageRatio = 1;
    private boolean detailed;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        removeAllViews();
        int count = Math.min(9, adapter.images.size());
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < count; i++) {
            ImageInfo info = adapter.images.get(i);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // On a 1080 px screen, several images get 360 px squares; one image is 1080 wide and
            // 1080/ratio high, 720 at ratio 1.5.
            int side = count == 1 ? width : width / 3;
            addView(image, new LayoutParams(new android.view.ViewGroup.LayoutParams(side, count == 1 ? (int) (side / singleImageRatio) : side)));
            // A single image or a detailed grid loads the full path, other grids the thumbnail
            // path.
            ImageLoader.loadImage(0, getContext(), image, count == 1 || detailed ? info.getPath() : info.getPath_s());
        }
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
        if (getChildCount() == 1) {
            android.view.ViewGroup.LayoutParams params = getChildAt(0).getLayoutParams();
            // Recomputes the only child's height from its width, as setAdapter does.
            params.height = (int) (params.width / ratio);
            getChildAt(0).setLayoutParams(params);
        }
    }

    /** On a detail page the grid shows the full images rather than the thumbnails. */
    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }
}
