/*
 * A ViewPager that can be frozen: while locked it neither intercepts nor handles touches, so
 * paging stops. An IllegalArgumentException from the base interception is caught and reported as
 * not intercepted.
 */
package net.dravator.uisdk.share.imageselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * Public and unsynchronised, and read on every touch event.
     */
    public boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }
 
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the event to the child view.
        if (!locked)
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
