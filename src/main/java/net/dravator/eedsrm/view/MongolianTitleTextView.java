/*
 * Text view in an asset font that paints its normal text layout through a transposing canvas
 * transform, with width and height swapped during measurement.
 */
package net.dravator.eedsrm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MongolianTitleTextView extends AppCompatTextView {

    public MongolianTitleTextView(Context context) { super(context); init();}
    public MongolianTitleTextView(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public MongolianTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init();}

    public TextPaint textPaint;

    private void init() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Menksoft2012_TDmirror.ttf");
        setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        // Together these steps transpose the layout: a point (x, y) lands at (y + top padding, x +
        // left padding). With width 100 and zero padding, (30, 10) goes to (10, 30). Because it is
        // a reflection, each glyph is also mirrored.
        canvas.save();
        canvas.translate(getWidth(), 0);
        canvas.rotate(90);
        canvas.translate(0, getWidth());
        canvas.scale(1, -1);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Draws the layout TextView built while measuring; super.onDraw is not called.
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
