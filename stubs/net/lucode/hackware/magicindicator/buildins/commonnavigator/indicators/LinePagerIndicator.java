/* Stand-in for MagicIndicator (not served): a line under the selected title, in the first colour given. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineHeight;
    private int mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mLineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ViewGroup titles = getParent() instanceof ViewGroup ? (ViewGroup) ((ViewGroup) getParent()).getChildAt(0) : null;
        if (titles == null || mSelected >= titles.getChildCount()) return;
        View title = titles.getChildAt(mSelected);
        canvas.drawRect(title.getLeft(), 0, title.getRight(), getHeight(), mPaint);
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }
}
