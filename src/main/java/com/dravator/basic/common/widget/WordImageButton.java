package com.dravator.basic.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A control whose face is placeholder art: it shows its word, its content description, under its image. The word is
 * drawn in android:textColor, else dark grey. It has no button frame, as a plain ImageView; it is an ImageButton and an
 * ImageView for the code.
 */
public class WordImageButton extends AppCompatImageButton {
    private Paint paint;

    public WordImageButton(Context context) {
        this(context, null);
    }

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(a.getColor(0, 0xFF333333));
        a.recycle();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /** The word's colour, for a button made in code. */
    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The image keeps its size where the given padding has room for the word under it, image and word centred. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (paint == null) { // while the view is being made
            super.setPadding(left, top, right, bottom);
            return;
        }
        int above = Math.max(0, (top + bottom - room()) / 2);
        super.setPadding(left, above, right, Math.max(room(), top + bottom - above));
    }

    /** The word's height. */
    private int room() {
        return (int) Math.ceil(paint.getFontSpacing());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence word = getContentDescription();
        int wide = word == null ? 0 : (int) Math.ceil(paint.measureText(word.toString()) + paint.getTextSize());
        if (getMeasuredWidth() < wide) setMeasuredDimension(resolveSize(wide, widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) return;
        float baseline = getHeight() - getPaddingBottom() + room() - paint.descent();
        canvas.drawText(word.toString(), getScrollX() + getWidth() / 2f, getScrollY() + baseline, paint);
    }
}
