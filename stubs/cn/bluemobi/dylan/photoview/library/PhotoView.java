/*
 * An ImageView that reports a tap when it is clicked, either on the drawn picture as fractions of
 * its size or elsewhere in view coordinates. Unlike the library's PhotoView, pinching or
 * double-tapping never zooms it.
 */
package cn.bluemobi.dylan.photoview.library;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable PhotoView (not served on Maven Central): an ImageView (no zoom) that tells a tap on the
 * photo (as fractions of its size) or beside it.
 */
public class PhotoView extends ImageView {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
        setClickable(true);
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        Drawable drawable = getDrawable();
        RectF photo = new RectF();
        if (drawable != null) {
            photo.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(photo);
            photo.offset(getPaddingLeft(), getPaddingTop());
        }
        if (photoTapListener != null && photo.contains(downX, downY)) {
            photoTapListener.onPhotoTap(this, (downX - photo.left) / photo.width(), (downY - photo.top) / photo.height());
            return true;
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, downX, downY);
            return true;
        }
        return handled;
    }
}
