/*
 * An annotation layer that draws lines into an offscreen bitmap and copies it to the screen. The
 * bitmap is square, with sides equal to the larger screen dimension, and is created the first time
 * drawLines or drawPathOnBitmap is called. Strokes build up in it until clearBitmap erases the
 * pixels or recycleBitmap frees the bitmap; the next draw call then creates a new, empty one. In
 * drawLines, entries whose color is transparent erase the pixels under them instead of painting.
 */
package net.dravator.uisdk.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.log.L;
import android.util.AttributeSet;
import android.view.View;

import share.LineData;

import java.util.Iterator;
import java.util.Map;

import util.ScreenUtil;

public class DrawView extends View {

    /**
     * 画图的bitmap
     */
    public Bitmap bitmap;

    /**
     * SRC replaces the destination pixels with the paint's color and alpha instead of blending;
     * CLEAR wipes them to transparent.
     */
    public PorterDuffXfermode srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    public PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Wraps bitmap and is recreated together with it.
     */
    public Canvas canvas;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清空画布。清空后在重新调用绘制会以清空后的画布继续绘制
     */
    public void clearBitmap() {
        if (bitmap != null) {
            // Keeps the bitmap and canvas and resets only their pixels, so later draws continue on
            // the same bitmap.
            bitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

    /**
     * 提供给本地调用绘制线条的方法
     */
    public void drawLines(Paint paint, float scaleRatio, Map<String, LineData> dataMap) {
        L.i("DrawView", "drawLine for config, width:" + getWidth() + ",height:" + getHeight());
        //bitmap的width，height取屏幕width，height中较大的一个
        if (bitmap == null) {
            int width = ScreenUtil.getScreenWidth(getContext());
            int height = ScreenUtil.getScreenHeight(getContext());
            // Example: on a 1080 x 2340 screen size is 2340, giving a 2340 x 2340 ARGB_8888 bitmap
            // of 2340 * 2340 * 4 = 21,902,400 bytes that covers either orientation.
            int size = Math.max(height, width);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        // Entries are drawn in the map's iteration order, and each one paints over those before
        // it.
        Iterator<LineData> iterator = dataMap.values().iterator();
        while (iterator.hasNext()) {
            LineData next = iterator.next();
            Path path = new Path();
            // The caller's paint is changed here; its color, mode, alpha and width stay as set by
            // the last entry after the method returns.
            paint.setColor(next.color);
            if (next.color == Color.TRANSPARENT) {
                paint.setXfermode(clearMode);
                paint.setAlpha(0);
            } else {
                paint.setXfermode(srcMode);
                // setAlpha runs after setColor and overrides the color's alpha. Width 3 is fully
                // opaque, width 18 is about half (127 of 255), and any other width keeps the alpha
                // that came with the color.
                if (next.width == 3) {
                    paint.setAlpha(255);
                }
                if (next.width == 18) {
                    paint.setAlpha(127);
                }
            }
            // The stroke width is scaled but the points are not: width 18 at a ratio of 1.5 gives
            // a 27 px stroke.
            paint.setStrokeWidth(next.width * scaleRatio);
            for (int i = 0; i < next.points.size(); i++) {
                Point point = next.points.get(i);
                // The first point starts the path and each later point adds a straight segment, so
                // a one-point entry has no segment.
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            L.i("DrawView", "draw line, color:" + next.color
                    + ", width:" + next.width + ", points:" + next.points.size() + "" + next.label);
            canvas.drawPath(path, paint);
            path.reset();
        }
        invalidate();
    }

    /**
     * 提供给本地调用绘制路径的方法
     */
    public void drawPathOnBitmap(Paint paint, Path path) {
        if (bitmap == null) {
            int width = ScreenUtil.getScreenWidth(getContext());
            int height = ScreenUtil.getScreenHeight(getContext());
            int size = Math.max(height, width);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        // The path is drawn with the paint exactly as the caller configured it.
        canvas.drawPath(path, paint);
        invalidate();
    }

    public void recycleBitmap() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Clearing the reference makes the next draw call allocate a fresh bitmap instead of
            // using a recycled one.
            bitmap = null;
        }
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            // The bitmap is drawn at the view's origin without scaling, and any part beyond the
            // view's bounds is clipped.
            canvas.drawBitmap(this.bitmap, 0, 0, null);
        }
    }
}
