/*
 * Draws a MagicIndicator page indicator. Each setter stores the count, radius or a colour and
 * redraws. onPageSelected moves the highlight to the chosen page. Scroll progress and
 * attach/detach change nothing, so the highlight jumps on selection instead of sliding.
 */
package com.dravator.basic.core.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/** A row of dots, one a page, centred; the selected page's dot in the circle colour, the others in the unselected one. */
public class CircleNavigator extends View implements IPagerNavigator {
    /**
     * One paint, recoloured for each dot as it is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int radius;
    private int circleColor;
    private int unSelectColor;
    /**
     * Starts at 0, so the first dot is highlighted until a page is selected.
     */
    private int selected;

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot centres sit four radii apart, leaving a gap of two radii between dots.
        int spacing = radius * 4;
        // Centres the row: width 200, three dots, radius 5 give spacing 20 and centres at 80, 100
        // and 120.
        float x = (getWidth() - (circleCount - 1) * spacing) / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == selected ? circleColor : unSelectColor);
            canvas.drawCircle(x + i * spacing, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only redraws; the number of dots still comes from setCircleCount.
     */
    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
