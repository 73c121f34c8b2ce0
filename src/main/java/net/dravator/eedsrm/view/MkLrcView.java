/*
 * Draws parsed lyrics as vertical columns and keeps the line matching a MediaPlayer's position
 * highlighted and scrolled into view. Each onDraw finds currentIndex from the playback position,
 * draws every line, updates the horizontal scroll, then schedules the next draw 100 ms later, so
 * the view polls the player for as long as it keeps being drawn. setMediaPlayer and setLrcText
 * must supply a player and a non-empty list before the first draw, because both are read without
 * checks.
 */
package net.dravator.eedsrm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import lrc.LrcParser;

import java.util.List;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.bean.MkLrcBean;

public class MkLrcView extends View {
    public Paint normalPaint;
    public Paint highlightPaint;

    public int lrcTextColor;
    public int highLineTextColor;
    public int textSize;
    public int lineSpacing;

    public int viewWidth;
    public int viewHeight;

    /**
     * Index 0 and the last entry are read as the earliest and latest start times.
     */
    public List<MkLrcBean> lrcList;
    public int currentIndex;
    public MediaPlayer mediaPlayer;
    /**
     * Line index the scroll last settled on; updateScroll animates from this index toward
     * currentIndex.
     */
    public int scrolledIndex = 0;

    public MkLrcView(Context context) { this(context, null); }
    public MkLrcView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public MkLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MkLrcView);
        lrcTextColor = ta.getColor(R.styleable.MkLrcView_lrcTextColor, Color.GRAY);
        highLineTextColor = ta.getColor(R.styleable.MkLrcView_highLineTextColor, Color.BLUE);
        float sp = getContext().getResources().getDisplayMetrics().scaledDensity;
        float dp = getContext().getResources().getDisplayMetrics().density;
        // Defaults are 16sp text and 30dp line spacing, converted to pixels; at density 3 the
        // spacing is 90 px.
        textSize = ta.getDimensionPixelSize(R.styleable.MkLrcView_textSize, (int) (sp * 16));
        lineSpacing = ta.getDimensionPixelSize(R.styleable.MkLrcView_lineSpacing, (int) (dp * 30));
        ta.recycle();
        initPaints();
    }

    public final void initPaints() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MQG8F02.ttf");
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(lrcTextColor);
        normalPaint.setTextSize(textSize);
        normalPaint.setTypeface(typeface);
        normalPaint.setTextAlign(Paint.Align.LEFT);
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highLineTextColor);
        highlightPaint.setTextSize(textSize);
        highlightPaint.setTypeface(typeface);
        highlightPaint.setTextAlign(Paint.Align.LEFT);
    }

    public MkLrcView setMediaPlayer(MediaPlayer mp) { mediaPlayer = mp; return this; }
    public MkLrcView setLrcText(String text) { lrcList = LrcParser.parse(text); return this; }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is cached on the first draw where both values are non-zero and is not refreshed
        // afterwards.
        if (viewWidth == 0 || viewHeight == 0) { viewWidth = getMeasuredWidth(); viewHeight = getMeasuredHeight(); }
        getCurrentPosition();
        drawLrc(canvas);
        updateScroll();
        postInvalidateDelayed(100);
    }

    private void getCurrentPosition() {
        int dur = mediaPlayer.getCurrentPosition();
        long pos = dur;
        if (pos < lrcList.get(0).getStart() || dur > 600000) {
            currentIndex = 0;
        } else if (pos > lrcList.get(lrcList.size() - 1).getStart()) {
            currentIndex = lrcList.size() - 1;
        } else {
            // Otherwise the last line whose start..end range contains pos wins; if pos falls in a
            // gap between lines, currentIndex keeps its previous value.
            for (int i = 0; i < lrcList.size(); i++) {
                if (pos >= lrcList.get(i).getStart() && pos <= lrcList.get(i).getEnd()) { currentIndex = i; }
            }
        }
    }

    public final void drawLrc(Canvas canvas) {
        for (int i = 0; i < lrcList.size(); i++) {
            if (currentIndex == i) {
                drawRotatedText(canvas, lrcList.get(i).getLrc(), viewWidth / 10 + lineSpacing * i, viewHeight / 10, highlightPaint, 90f);
            } else {
                drawRotatedText(canvas, lrcList.get(i).getLrc(), viewWidth / 10 + lineSpacing * i, viewHeight / 10, normalPaint, 90f);
            }
        }
    }

    public void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        // Rotating about the text origin turns the line into a vertical column; the reverse
        // rotation restores the canvas for the next line.
        if (angle != 0) { canvas.rotate(angle, x, y); }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) { canvas.rotate(-angle, x, y); }
    }

    public MkLrcView reset() { scrolledIndex = 0; currentIndex = 0; invalidate(); return this; }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports the measured height as the width and the width as the height, to fit the rotated
        // columns.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public final void updateScroll() {
        // delta is the time since the current line started. Within the first 500 ms the scroll
        // moves linearly from scrolledIndex's column to currentIndex's: with spacing 90,
        // scrolledIndex 2, currentIndex 3 and delta 250 it gives 180 + 90*250/500 = 225.
        long lineTime = lrcList.get(currentIndex).getStart();
        long delta = mediaPlayer.getCurrentPosition() - lineTime;
        int scrollDuration = 500;
        float offset;
        if (delta > scrollDuration) {
            offset = currentIndex * lineSpacing;
        } else {
            int begin = scrolledIndex * lineSpacing;
            int end = (currentIndex - scrolledIndex) * lineSpacing;
            offset = begin + end * (float) delta / scrollDuration;
        }
        setScrollX((int) offset);
        // Once the offset reaches the current column, scrolledIndex catches up so that the next
        // animation starts from there.
        if (getScrollX() == currentIndex * lineSpacing) { scrolledIndex = currentIndex; }
    }
}
