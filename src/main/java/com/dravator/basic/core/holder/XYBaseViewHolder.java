/*
 * Wraps a list row's root view for the news cards, finding child views by id and keeping the
 * view's context, from which getActivity is derived. The image helpers load URLs with Glide into
 * child image views; setImgBlur also paints a blurred copy of the loaded picture as the view's
 * background when blurring is switched on.
 */
package com.dravator.basic.core.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ok.AppAgentUtils;

/** A news card's row: its views by id and its context. */
public class XYBaseViewHolder extends BaseViewHolder {
    public final Context mContext;
    private int searchTextColor;

    public XYBaseViewHolder(@NonNull View view) {
        super(view);
        // The context is taken once from the row view and kept for getContext and getActivity.
        mContext = view.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        // Returns null when the row's context is not itself an Activity.
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setVisibility(int id, boolean visible) {
        // false hides the view with GONE, so it also gives up its layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    /** The colour that a searched word takes in this row (the larger program's search lists mark it). */
    public void setSearchTextColor(int color) {
        searchTextColor = color;
    }

    /** The cards' corner radius (dp). */
    public float getRadius() {
        return 4f;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    /** Loads url into the image view id, with its placeholder and error pictures. */
    public void setImgView(int id, String url, int placeholder, int error) {
        ImageView image = getView(id);
        Glide.with(image).load(url).placeholder(placeholder).error(error).into(image);
    }

    /** As setImgView, with a blurred copy of the picture behind it where blur is on (ok.AppAgentUtils). */
    public void setImgBlur(int id, String url, int placeholder) {
        ImageView image = getView(id);
        // The same placeholder serves as the error picture.
        Glide.with(image).load(url).placeholder(placeholder).error(placeholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide show the error picture as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only bitmap-backed results are blurred; any other drawable leaves the background
                // unchanged. The blur uses the app's scale and a radius of 25.
                if (AppAgentUtils.isBlurEnabled() && resource instanceof BitmapDrawable) {
                    image.setBackground(new BitmapDrawable(image.getResources(),
                            ImageUtils.fastBlur(((BitmapDrawable) resource).getBitmap(), AppAgentUtils.getBlurScale(), 25f)));
                }
                // Returning false leaves Glide to set the picture itself, so the sharp image sits
                // over the blurred background.
                return false;
            }
        }).into(image);
    }

    public void setImgBlur(int id, String url) {
        // Uses the default 16:9 placeholder for both loading and error.
        setImgBlur(id, url, com.dravator.basic.core.R.drawable.vc_default_image_16_9);
    }
}
