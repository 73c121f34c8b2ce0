/*
 * Draws up to three caption lines in a view whose height follows its text. addDanmu keeps one
 * entry per key in an insertion-ordered map and moves a re-sent key to the end, so the last entry
 * is the newest. Both onMeasure and onDraw build a fresh StaticLayout for each caption at the
 * current width, so the measured height and the drawn text agree. Drawing starts from the bottom
 * edge with the newest caption.
 */
package net.dravator.uisdk.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caption.CaptionMessage;

/** Shows the meeting captions: the latest line of each caption key, newest at the bottom. */
public class DanmakuView extends View {
    private static final int MAX_LINES = 3;
    /**
     * Insertion order is oldest first; the first key is the one trimmed.
     */
    private final Map<String, CaptionMessage> captions = new LinkedHashMap<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** A caption with a key already shown replaces that line. */
    public void addDanmu(CaptionMessage message) {
        // Removed before put because put alone would keep an existing key in its old position.
        captions.remove(message.getKey());
        captions.put(message.getKey(), message);
        // With four keys present, the oldest one is dropped.
        while (captions.size() > MAX_LINES) {
            captions.remove(captions.keySet().iterator().next());
        }
        // The height depends on the captions, so a new line requests a new measure as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }

    public void clear() {
        captions.clear();
        invalidate();
    }

    private StaticLayout layout(CaptionMessage c, int width) {
        // A sender becomes a prefix, so sender A and message hi give "A: hi"; a null sender shows
        // the message alone.
        String text = (c.getFrom() == null ? "" : c.getFrom() + ": ") + c.getMessage();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    }

    /** As tall as the captions, each wrapped to the width (a wrap_content height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (CaptionMessage c : captions.values()) {
            height += layout(c, width).getHeight();
        }
        // resolveSize keeps the sum within an AT_MOST limit and uses the exact size when the spec
        // is EXACTLY.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /** Newest at the bottom, each caption wrapped to the view's width. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<CaptionMessage> shown = new ArrayList<>(captions.values());
        int y = getHeight();
        // Goes from newest to oldest, stacking each caption above the previous one, so any caption
        // that does not fit is cut off at the top.
        for (int i = shown.size() - 1; i >= 0; i--) {
            StaticLayout layout = layout(shown.get(i), getWidth());
            y -= layout.getHeight();
            canvas.save();
            canvas.translate(0, y);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
