package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.carousel.CarouselView3;

/** A carousel inside a list card: reset() stops its turning before the card is bound again. */
public class OnScreenCarouselView extends CarouselView3 {
    public OnScreenCarouselView(Context context) {
        super(context);
    }

    public OnScreenCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        stopAutoPlay();
    }
}
