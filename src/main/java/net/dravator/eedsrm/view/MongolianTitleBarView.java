/*
 * Vertical title text view in its own asset font. It draws the same way as MongolianTextView:
 * measurement is swapped, text wraps to the canvas height, and each wrapped line is drawn as one
 * column rotated 90 degrees.
 */
package net.dravator.eedsrm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MongolianTitleBarView extends AppCompatTextView {

    public MongolianTitleBarView(Context context) { super(context); init(); }
    public MongolianTitleBarView(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public MongolianTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init();}

    private void init() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MGQ8200.ttf");
        setTypeface(typeface);
    }

    public TextPaint textPaint;

    public void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        if (angle != 0){
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Colour and drawable state are copied onto the view's paint before the layout is built
        // from it.
        textPaint = getPaint();

        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        // It is named as a width because it becomes the wrap width; the canvas height is the
        // length available to each rotated line.
        int mViewWidth = canvas.getHeight();
        float lineHeight = getTextSize();
        String strInfo = getText().toString();

        StaticLayout sLayout = new StaticLayout(strInfo, textPaint, mViewWidth, Layout.Alignment.ALIGN_NORMAL , 1, 0, false);
        int lineCount = sLayout.getLineCount();

        for (int i = 0; i < lineCount; i++) {
            int lineStart = sLayout.getLineStart(i);
            // getLineStart for the index after the last line returns the text length, so the final
            // line is complete.
            int lineEnd = sLayout.getLineStart(i+1);
            String line = strInfo.substring(lineStart,lineEnd);
            drawRotatedText(canvas, line, i * lineHeight, 0, textPaint, 90f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs go in swapped and the size comes out swapped, so the text is measured horizontally
        // and the view reports the transposed size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
