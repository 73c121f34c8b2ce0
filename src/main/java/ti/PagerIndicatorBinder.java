/*
 * Forwards the pager's selected page to the indicator through a page-change callback; scroll
 * offsets and scroll state are not passed on, only page selections. Each call registers another
 * callback.
 */
package ti;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Keeps an indicator on the page that a ViewPager2 shows. */
public final class PagerIndicatorBinder {
    private PagerIndicatorBinder() {
    }

    public static void bind(MagicIndicator indicator, ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
