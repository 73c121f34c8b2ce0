/*
 * Glide request listener for saving a long-pressed image. A failed load shows a save-failed toast.
 * Both callbacks return false, so Glide still runs the target's own handling. The fragment
 * reference is stored but not read here.
 */
package com.dravator.basic.core.base;

import android.graphics.Bitmap;

import util.ToastUtils2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BitmapLoadListener implements RequestListener<Bitmap> {
    private final BaseWebViewFragment fragment;

    public BitmapLoadListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ToastUtils2.show("保存失败");
        return false;
    }

}
