/*
 * Reuses TopicHorizontalItemHolder's binding and swaps only the cell background for no-stroke
 * drawables.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;

import adapters.TopicHorizontalAdapter;

public class TopicHorizontalItemNoStrokeHolder extends TopicHorizontalItemHolder {

    public TopicHorizontalItemNoStrokeHolder(TopicHorizontalAdapter adapter) {
        super(adapter);
    }

    /**
     * The no-stroke background has rounded and zero-corner variants, chosen by the same
     * rounded-image setting as the parent.
     */
    @Override
    public int getItemBgRes(){
        if(BaseApplication.instance().isRoundImg()) {
            return R.drawable.shape_horizontal_video_bg_no_stroke;
        }else {
            return R.drawable.shape_horizontal_video_bg_no_stroke_corners_0;
        }
    }
}
