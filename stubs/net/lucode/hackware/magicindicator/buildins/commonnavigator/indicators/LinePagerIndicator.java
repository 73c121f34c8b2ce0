/*
 * Draws a bar as wide as the selected title, lineHeight tall, its bottom yOffset above the view's
 * bottom, redrawn on each selection.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** Stand-in for MagicIndicator's LinePagerIndicator: a line of the first colour under the selected title. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float yOffset;
    private float lineHeight;
    private View selected;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFD81E06);
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        selected = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected == null) return;
        float bottom = getHeight() - yOffset;
        float left = selected.getLeft() - ((View) selected.getParent()).getScrollX();
        canvas.drawRect(left, bottom - lineHeight, left + selected.getWidth(), bottom, paint);
    }
}
