/*
 * Shows a list of images as pages in a flipper that the user swipes through, plus a repeating
 * callback loop that runs while flipping is on. loadImages decodes each ImageParams entry and
 * rotates it when an orientation is set. It keeps each bitmap in bitmaps, adds one inflated item
 * view per image, then posts autoFlipRunnable. Once more than one child exists, touches go to a
 * GestureDetector: a horizontal fling sets the matching in/out animations and moves to the next or
 * previous child. The in-animation listeners keep currentIndex in step and notify the indicator
 * listener, and release undoes loadImages.
 */
package net.dravator.uisdk.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.log.L;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import net.dravator.uisdk.share.imageselector.ImageParams;
import net.dravator.xiaoyu.R;

import util.BitmapLoader;

public class ShareImageView extends ViewFlipper implements GestureDetector.OnGestureListener{

    public static final String TAG = "ShareImageView";

    /**
     * Page index reported to the indicator; it changes only when an in-animation ends, wrapping
     * between 0 and imageCount - 1.
     */
    public int currentIndex;
    /**
     * Number of bitmaps held after loadImages; release resets it to 0.
     */
    public int imageCount;
    public CircleIndicatorListener circleIndicatorListener;

    public LayoutInflater layoutInflater;
    public Animation leftInAnimation;
    public Animation leftOutAnimation;
    public Animation rightInAnimation;
    public Animation rightOutAnimation;
    public GestureDetector gestureDetector;

    /**
     * While true, autoFlipRunnable keeps rescheduling itself and calling onAutoFlip.
     */
    public boolean autoFlipping;
    public List<ImageParams> imageParams;
    /**
     * Bitmaps shown by the item views, kept so release can recycle them.
     */
    public List<Bitmap> bitmaps;

    public Runnable autoFlipRunnable;

    public OnClickListener clickListener;

    /**
     * Gate checked first in onFling; pauseAutoFlip clears it and resumeAutoFlip sets it.
     */
    public boolean flingEnabled = true;

    public ShareImageEventListener shareImageEventListener;

    public ShareImageView(Context context) {
        this(context, null);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run here because loadImages and onTouchEvent use the inflater, animations, detector
        // and runnable it creates.
        initViews();
    }

    /**
     * 加载图片到ViewFlipper
     *
     * @param imageParams 要显示的图片集合
     */
    public void loadImages(ArrayList<ImageParams> imageParams) {
        this.imageParams = imageParams;
        currentIndex = 0;
        autoFlipping = true;
        // The list is created once and reused, so calling loadImages again without release appends
        // to the bitmaps and views already held.
        if (bitmaps == null)
            bitmaps = new ArrayList<>();
        if (null != this.imageParams && this.imageParams.size() > 0) {
            for (ImageParams params : this.imageParams) {
                Log.d(TAG, params.toString());
                final Bitmap b = BitmapLoader.decodeBitmap(params.path,params.w,params.h);
                View item = layoutInflater.inflate(R.layout.call_shareimg_item, this, false);
                ImageView img = (ImageView) item.findViewById(R.id.img_view_share);

                // A non-zero orientation is applied as degrees of rotation; only the rotated copy
                // is stored and shown, so the decoded original is recycled right after.
                if(params.orientation != 0){
                    Matrix matrix = new Matrix();
                    matrix.setRotate(params.orientation);
                    final Bitmap bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);//创建新的图片
                    bitmaps.add(bitmap);
                    img.setImageBitmap(bitmap);
                    b.recycle();
                }else{
                    bitmaps.add(b);
                    img.setImageBitmap(b);
                }
                addView(item);
            }
            // Counted from bitmaps, which also holds anything kept from an earlier load that was
            // not released.
            imageCount = bitmaps.size();
        }
        // Posted even when imageParams is null or empty; the runnable then stops at its
        // bitmaps.size() check, since 0 is not greater than the displayed index 0.
        post(autoFlipRunnable);
    }

    public void pauseAutoFlip() {
        flingEnabled = false;
    }

    public void resumeAutoFlip() {
        flingEnabled = true;
    }

    /**
     * 初始化界面元素
     */
    public final void initViews() {
        gestureDetector = new GestureDetector(getContext(), this);
        layoutInflater = LayoutInflater.from(getContext());
        leftInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
        leftInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Left-in means the next page: with imageCount 3, index 2 becomes 3 and wraps to
                // 0.
                currentIndex++;

                if (currentIndex > imageCount - 1) {
                    currentIndex = 0;
                }
                if (circleIndicatorListener != null) {
                    circleIndicatorListener.onPageSelected(currentIndex);
                }
                post(autoFlipRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Layout is requested as the new page starts to slide in, and the loop is
                // re-posted so callbacks continue during the transition.
                requestLayout();
                post(autoFlipRunnable);
            }

        });
        rightInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Right-in means the previous page: index 0 becomes -1 and wraps to imageCount -
                // 1.
                currentIndex--;

                if (currentIndex < 0)
                    currentIndex = imageCount - 1;
                if (circleIndicatorListener != null) {
                    circleIndicatorListener.onPageSelected(currentIndex);
                }
                post(autoFlipRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                requestLayout();
                post(autoFlipRunnable);
            }

        });
        autoFlipRunnable = new Runnable() {
            @Override
            public void run() {
                // Pending copies are removed first because loadImages and the animation listeners
                // also post this runnable, so each run leaves one scheduled copy.
                removeCallbacks(autoFlipRunnable);
                // Repeats every 100 ms while flipping is on and there are more bitmaps than the
                // displayed child index; with none loaded the loop ends.
                if (autoFlipping && bitmaps != null && bitmaps.size() > getDisplayedChild()) {
                    if (shareImageEventListener != null) {
                        shareImageEventListener.onAutoFlip();
                    }
                    postDelayed(autoFlipRunnable, 100);
                }
            }
        };
    }

    public void release() {
        L.i(TAG, "release");
        // Views are removed and the runnable cancelled before the bitmaps are recycled, so no item
        // view is left holding a recycled bitmap.
        removeAllViews();
        removeCallbacks(autoFlipRunnable);
        imageCount = 0;
        currentIndex = 0;
        autoFlipping = true;

        if (null != bitmaps && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }

        if (null != imageParams) {
            // This is the same list object that was passed to loadImages, so the caller's list is
            // emptied too.
            imageParams.clear();
        }
    }

    public void setShareImageEventListener(ShareImageEventListener shareImageEventListener) {
        this.shareImageEventListener = shareImageEventListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here makes onTouchEvent claim the gesture, so the later fling and tap
        // events still reach this view.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!flingEnabled) {
            return false;
        }
        // Only horizontal travel over 120 pixels counts, and velocity is ignored: a start x of 400
        // and an end x of 250 give 150 and show the next page, while an end x of 550 gives -150
        // and shows the previous one.
        if (e1.getX() - e2.getX() > 120) {
            // 向左滑动，显示下一张
            setInAnimation(leftInAnimation);
            setOutAnimation(leftOutAnimation);
            showNext();
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            // 向右滑动，显示上一张
            setInAnimation(rightInAnimation);
            setOutAnimation(rightOutAnimation);
            showPrevious();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Clicks are delivered from here because the detector consumes touches while several pages
        // exist.
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures are handled only with more than one page; with one or none, touches take the
        // normal view path, so the registered click listener fires there.
        if (getChildCount() > 1) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 圆点指示器监听，用于切换时改变圆点选中
     */
    public void setCircleIndicatorListener(CircleIndicatorListener listener) {
        circleIndicatorListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Kept here as well so onSingleTapUp can call it when the detector handles touches.
        clickListener = listener;
        super.setOnClickListener(listener);
    }

    public interface CircleIndicatorListener {
        void onPageSelected(int selectedIndex);
    }

    public interface ShareImageEventListener {
        void onAutoFlip();
    }

}
