/*
 * Reads and sets the page of the ViewPager2 that CarouselView3 holds under viewPager2_carousel, so
 * a caller can turn the carousel to a given page.
 */
package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.carousel.CarouselView3;

/** A carousel turned by page number (the speed banner's pager). */
public class CarouselView4 extends CarouselView3 {
    public CarouselView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewPager2 pages() {
        // Looked up on each call instead of kept in a field.
        return findViewById(R.id.viewPager2_carousel);
    }

    public int getCurrentItem() {
        return pages().getCurrentItem();
    }

    /**
     * With smooth false the pager jumps to the page without animating.
     */
    public void setCurrentPage(int page, boolean smooth) {
        pages().setCurrentItem(page, smooth);
    }
}
