/*
 * Holds the context, the image list and a showOnly flag for an image grid, all fixed at
 * construction; the list is kept by reference.
 */
package com.dravator.basic.core.adapter;

import android.content.Context;

import com.dravator.basic.dao.model.response.shot.ImageInfo;

import java.util.List;

/** The images that a NineGridView shows. */
public class NineGridViewClickAdapter {
    public final Context context;
    public final List<ImageInfo> images;
    public final boolean showOnly;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> images, boolean showOnly) {
        this.context = context;
        this.images = images;
        this.showOnly = showOnly;
    }
}
