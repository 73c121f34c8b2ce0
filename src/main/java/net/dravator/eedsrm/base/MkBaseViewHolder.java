/*
 * Holds one RecyclerView row and provides chained setters that each fill one child view and return
 * this holder. Child views are found once by id and kept in a SparseArray, so repeated binds skip
 * findViewById. Image setters load through Glide with a preload image and, mostly, corners rounded
 * by 10 pixels. The multi-line text setters for MongolTextView pass through ellipsizeEnd, which
 * shows the full text and then cuts it after one layout pass.
 */
package net.dravator.eedsrm.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.studymongolian.mongollibrary.MongolLayout;

import java.io.File;
import java.util.List;

import adapter.CommentAdapter;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;

public class MkBaseViewHolder extends BaseViewHolder {
    /**
     * Per-holder cache from view id to child view, filled lazily by getView.
     */
    private SparseArray<View> views;
    View itemView;
    /**
     * Last line limit passed to ellipsizeEnd; the layout listener uses its own captured parameter
     * instead.
     */
    private int mShowLine = -1;                 //显示的行数
    /**
     * Shared across calls; each layout callback recomputes it before use.
     */
    private boolean showEllipsis = false;       // 是否显示省略号

    public MkBaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    //按指定的行数手动截取手动添加省略号，addOnGlobalLayoutListener
    private void ellipsizeEnd(final MongolTextView textView, final int mShowLine, final String data) {
        // Null views and null or empty text are ignored, leaving whatever text the recycled view
        // already shows.
        if (textView == null || TextUtils.isEmpty(data)) return;
        this.mShowLine = mShowLine;
        textView.setText(data); //第一次显示，不判断省略
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // The line count is only known after layout, so the cut is deferred to the next global
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked case with limit 2: five laid-out lines give ellipsis; one line lowers the
                // limit to 1, and the text stays whole; zero lines (not yet measured) set the
                // limit to 0, and nothing is cut.
                int showLine = mShowLine;
                try {
                    int lineCount = textView.getLineCount();
                    System.out.println(":> ### lineCount = " + lineCount);
                    if (textView.getLineCount() > 0) {
                        if (textView.getLineCount() < showLine) {
                            showLine = textView.getLineCount();
                        }
                    }
                    if (lineCount > showLine) {
                        showEllipsis = true;
                    } else {
                        showLine = lineCount;
                        showEllipsis = false;
                    }
                    if (showEllipsis) {
                        MongolLayout layout = textView.getLayout();
                        int sumBytes = 0;
                        // Adds the character length of each kept line, e.g. lines spanning 0–12
                        // and 12–25 give 25, so the first 25 characters of data are kept before
                        // the marker is appended.
                        for (int i = 0; i < showLine; i++) {
                            int start = layout.getLineStart(i);
                            int end = layout.getLineEnd(i);
                            sumBytes += end - start;
                        }
                        System.out.println(":> ### sum = " + sumBytes);
                        // Indexes into data directly, which matches the layout because the view's
                        // text was set to data just above.
                        String newStr = data.substring(0, sumBytes) + "᠁";
                        textView.setText(newStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Removing the listener makes the cut run once; the setText above triggers
                    // another layout, which must not cut again.
                    ViewTreeObserver obs = textView.getViewTreeObserver();
                    obs.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches rows itself; it always
     * builds a plain MkBaseViewHolder, whatever type T the caller expects.
     */
    public static <T extends MkBaseViewHolder> T getHolder(Context context, ViewGroup parent, int resViewId) {
        View view = LayoutInflater.from(context).inflate(resViewId, parent, false);
        return (T) new MkBaseViewHolder(view);
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public <T extends View> T getView(@IdRes int viewId) {
        // A null result is also stored, so an id missing from the row is searched again on every
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public MkBaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    public MkBaseViewHolder setBackgroundColor(@IdRes int viewId, Drawable backgroundColor) {
        // The view must be a RelativeLayout, or the cast fails; despite the parameter name, any
        // Drawable is set as the background.
        RelativeLayout relativeLayout = getView(viewId);
        relativeLayout.setBackground(backgroundColor);
        return this;
    }

    public MkBaseViewHolder setCircleImageView(Context mContext, @IdRes int viewId, String imagePath) {
        ImageView imageView = getView(viewId);
        // Glide shows the placeholder while loading, the error image on failure, and the fallback
        // image when imagePath is null.
        Glide.with(mContext)
                .load(imagePath)
                .placeholder(R.mipmap.mk_image_preload)
                .error(R.mipmap.mk_image_preload)
                .fallback(R.mipmap.mk_image_preload)
                .transform(new RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public MkBaseViewHolder setCommonText(@IdRes int viewId, String text, int color) {
        MongolTextView textView = getView(viewId);
        textView.setTextColor(color);
        textView.setText(text);
        return this;
    }

    public MkBaseViewHolder setCommonTextColor(@IdRes int viewId, int color) {
        MongolTextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public MkBaseViewHolder setCoverImageView(Context mContext, @IdRes int viewId, String imagePath) {
        ImageView imageView = getView(viewId);
        // With no fallback set, Glide shows the error image for a null path.
        Glide.with(mContext)
                .load(imagePath)
                .centerCrop()
                .placeholder(R.mipmap.mk_banner_preload)
                .error(R.mipmap.mk_banner_preload)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public MkBaseViewHolder setImageType(@IdRes int viewId, int visibility) {
        ImageView imageView = getView(viewId);
        imageView.setVisibility(visibility);
        return this;
    }

    public MkBaseViewHolder setImageView(int viewId, @DrawableRes int resourceId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

    public MkBaseViewHolder setImageView(Context mContext, @IdRes int viewId, String imagePath) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext)
                .load(imagePath)
                .centerCrop()
                .placeholder(R.mipmap.mk_image_preload)
                .error(R.mipmap.mk_image_preload)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public MkBaseViewHolder setImageView(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public MkBaseViewHolder setLiveHeadPhotoImageView(Context mContext, @IdRes int viewId, String imagePath) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext)
                .load(imagePath)
                .placeholder(R.mipmap.mk_live_picture)
                .error(R.mipmap.mk_live_picture)
                .fallback(R.mipmap.mk_live_picture)
                .transform(new RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public MkBaseViewHolder setLocalCoverImageView(Context mContext, @IdRes int viewId, String localPath) {
        // Looks for a cover image next to the audio file, e.g. "/music/a.mp3" becomes
        // "/music/a.jpg"; every ".mp3" in the path is replaced.
        localPath = localPath.replace(".mp3", ".jpg");
        File file = new File(localPath);
        // Without that file the ImageView shows the preload image instead of any image from a
        // recycled row.
        if (file.exists()) {
            ImageView imageView = (ImageView) getView(viewId);
            Glide.with(mContext)
                    .load(file)
                    .placeholder(R.mipmap.mk_photo_preload)
                    .error(R.mipmap.mk_photo_preload)
                    .fallback(R.mipmap.mk_photo_preload)
                    .transform(new RoundedCorners(10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            ImageView imageView = (ImageView) getView(viewId);
            // Clearing cancels any Glide request still pending for this reused view, so a late
            // load cannot replace the preload image.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.mk_photo_preload);
        }
        return this;
    }

    public MkBaseViewHolder setMusicRoundCoverImageView(Context mContext, @IdRes int viewId, String localPath) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext)
                .load(localPath)
                .placeholder(R.mipmap.mk_default_cover)
                .error(R.mipmap.mk_default_cover)
                .fallback(R.mipmap.mk_default_cover)
                .transform(new RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public MkBaseViewHolder setOneLineText(@IdRes int viewId, String text) {
        MongolTextView textView = getView(viewId);
        //first show 1 row,if large 1 row whatever it appears ellipsis
        ellipsizeEnd(textView, 1, text);
        return this;
    }

    public MkBaseViewHolder setRecyclerViewAdapter(Context mContext, int rvViewId, List<String> commentData) {
        // A new adapter and layout manager are created on every bind, listing the comment strings
        // vertically.
        CommentAdapter commentAdapter = new CommentAdapter(R.layout.mk_item_input_comment, commentData);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvCommentList = getView(rvViewId);
        rvCommentList.setLayoutManager(manager);
        rvCommentList.setAdapter(commentAdapter);
        return this;
    }

    public MkBaseViewHolder setRoundHeadPhotoImageView(Context mContext, @IdRes int viewId, String imagePath) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext)
                .load(imagePath)
                .placeholder(R.mipmap.mk_photo_preload)
                .error(R.mipmap.mk_photo_preload)
                .fallback(R.mipmap.mk_photo_preload)
                .transform(new RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public MkBaseViewHolder setRoundLocalImageView(Context mContext, @IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = getView(viewId);
        Glide.with(mContext)
                .load(resId)
                .placeholder(R.mipmap.mk_photo_preload)
                .error(R.mipmap.mk_photo_preload)
                .fallback(R.mipmap.mk_photo_preload)
                .transform(new RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * set span value
     * @param viewId view id
     * @param keyword keyword
     * @param text long string
     * @return view holder
     */
    public MkBaseViewHolder setSpanText(@IdRes int viewId, String keyword, String text) {
        // Only the first occurrence is colored; a keyword not found gives start -1, and setSpan
        // throws, which is swallowed so the text shows uncolored.
        int start = text.indexOf(keyword);
        // Example: keyword "ab" in "xxabyy" gives start 2 and end 4.
        int end = start + keyword.length();
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BB2719")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        MongolTextView textView = getView(viewId);
        textView.setLineSpacing(10, 1.5f);
        textView.setText(spannableString);
        return this;
    }

    public MkBaseViewHolder setSpecialText(@IdRes int viewId, String text) {
        MongolTextView textView = getView(viewId);
        textView.setLineSpacing(10, 1.1f);
        // Unlike setText, this setter applies no text color, and it fills the gravity before the
        // eight-line cut.
        textView.setGravity(Gravity.FILL);
        //first show 8 row,if large 8 row whatever it appears ellipsis
        ellipsizeEnd(textView, 8, text);
        return this;
    }

    public MkBaseViewHolder setText(@IdRes int viewId, String text, int color) {
        MongolTextView textView = getView(viewId);
        textView.setTextColor(color);
        textView.setLineSpacing(10, 1.2f);
        //first show 8 row,if large 8 row whatever it appears ellipsis
        ellipsizeEnd(textView, 8, text);
        return this;
    }

    public MkBaseViewHolder setTextView(@IdRes int viewId, String value) {
        TextView textView = getView(viewId);
        textView.setText(value);
        return this;
    }

    public MkBaseViewHolder setTextViewColor(@IdRes int viewId, String value, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        textView.setText(value);
        return this;
    }

    public MkBaseViewHolder setTwoLineText(@IdRes int viewId, String text) {
        MongolTextView textView = getView(viewId);
        //first show 2 row,if large 2 row whatever it appears ellipsis
        ellipsizeEnd(textView, 2, text);
        return this;
    }

    public MkBaseViewHolder setTwoLineTextColor(@IdRes int viewId, String text, int color) {
        MongolTextView textView = getView(viewId);
        textView.setTextColor(color);
        //first show 2 row,if large 2 row whatever it appears ellipsis
        ellipsizeEnd(textView, 2, text);
        return this;
    }

    /**
     * Sets the full text without any line cut, unlike the ellipsizing setters.
     */
    public MkBaseViewHolder setCommonText(@IdRes int viewId, String text) {
        MongolTextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
