/*
 * Stand-in for mongol-library's MongolTextView (net.studymongolian:mongol-library, not served): a plain view that
 * lays its text out with a StaticLayout and draws it turned a quarter clockwise, as vertical Mongolian runs.
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class MongolTextView extends View {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private float spacingAdd;
    private float spacingMult = 1f;
    private int gravity = Gravity.TOP;
    private StaticLayout layout;

    public MongolTextView(Context context) {
        this(context, null);
    }

    public MongolTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            String given = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (given != null) text = given.startsWith("@") ? context.getString(attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android", "text", 0)) : given;
        }
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        layout = null;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
        invalidate();
    }

    /**
     * Gravity is only stored here; nothing in this view places the text by it, unlike the
     * library's view.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setLineSpacing(float add, float mult) {
        spacingAdd = add;
        spacingMult = mult;
        layout = null;
        invalidate();
    }

    /** The text's lines, each a vertical column, wrapped at the view's height. */
    public MongolLayout getLayout() {
        return new MongolLayout(layout());
    }

    public int getLineCount() {
        return layout().getLineCount();
    }

    private StaticLayout layout() {
        int height = getHeight() > 0 ? getHeight() - getPaddingTop() - getPaddingBottom() : 10_000;
        if (layout == null || layout.getWidth() != Math.max(1, height)) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, height))
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(spacingAdd, spacingMult).build();
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 10_000
                : MeasureSpec.getSize(heightMeasureSpec);
        StaticLayout measured = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, height))
                .setLineSpacing(spacingAdd, spacingMult).build();
        int width = measured.getHeight() + getPaddingLeft() + getPaddingRight();
        int used = 0;
        for (int i = 0; i < measured.getLineCount(); i++) used = Math.max(used, (int) Math.ceil(measured.getLineWidth(i)));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(used + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() - getPaddingRight(), getPaddingTop());
        canvas.rotate(90);
        layout().draw(canvas);
        canvas.restore();
    }
}
