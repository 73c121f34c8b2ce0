/*
 * Text view that draws its text as vertical columns in an asset font. It is measured with width
 * and height swapped, wraps the text to the canvas height, and draws each wrapped line rotated 90
 * degrees, one column per line.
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

public class MongolianTextView extends AppCompatTextView {

    public MongolianTextView(Context context) { super(context); init();}
    public MongolianTextView(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public MongolianTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init();}

    public TextPaint textPaint;

    private void init() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MQG8F02.ttf");
        setTypeface(typeface);
    }

    public void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        if (angle != 0){ canvas.rotate(angle, x, y); }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) { canvas.rotate(-angle, x, y); }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // super.onDraw is not called, so only these rotated lines are painted.
        textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        float lineHeight = getTextSize();
        String strInfo = getText().toString();

        // The canvas height is the wrap width, so each line fits the view's vertical extent.
        StaticLayout sLayout = new StaticLayout(strInfo, textPaint, canvas.getHeight(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        int lineCount = sLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = sLayout.getLineStart(i);
            // For the last line, getLineStart(lineCount) gives the text length, so the substring
            // reaches the end.
            int lineEnd = sLayout.getLineStart(i + 1);
            String lineText = strInfo.substring(lineStart, lineEnd);
            drawRotatedText(canvas, lineText, i * lineHeight, 0, textPaint, 90f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's constraints go to the superclass swapped and its result is swapped back, so
        // the text is measured as horizontal and reported rotated.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
