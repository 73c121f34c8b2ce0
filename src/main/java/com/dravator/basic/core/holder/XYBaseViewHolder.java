package com.dravator.basic.core.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** A news card's row: its views by id and its context. */
public class XYBaseViewHolder extends BaseViewHolder {
    public final Context mContext;

    public XYBaseViewHolder(@NonNull View view) {
        super(view);
        mContext = view.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setVisibility(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    /** Loads url into the image view id, with its placeholder and error pictures. */
    public void setImgView(int id, String url, int placeholder, int error) {
        ImageView image = getView(id);
        Glide.with(image).load(url).placeholder(placeholder).error(error).into(image);
    }
}
