/*
 * Glide target that receives the decoded bitmap of a long-pressed image, writes it to the device
 * album as a JPEG and shows a saved toast. It holds no bitmap, so clearing needs no work.
 */
package com.dravator.basic.core.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import util.ToastUtils2;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapSaveTarget extends CustomTarget<Bitmap> {
    private final BaseWebViewFragment fragment;

    public BitmapSaveTarget(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG);
        ToastUtils2.show("保存成功");
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
