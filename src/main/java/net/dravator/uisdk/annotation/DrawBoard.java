/*
 * A freehand drawing view. Each touch gesture starts a Path on finger down, extends it with
 * straight segments on every move and stores it in the list when the finger lifts. onDraw redraws
 * every stored path and then the one in progress with a single shared paint: round, anti-aliased,
 * red, stroke only. Because the paint is shared, changing its color or width changes every stroke
 * already drawn.
 */
package net.dravator.uisdk.annotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawBoard extends View {

    public Paint paint;
    /**
     * Finished strokes in drawing order; later strokes are painted over earlier ones.
     */
    public List<Path> paths;
    public Path currentPath;

    public DrawBoard(Context context) {
        this(context, null);
    }

    public DrawBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Called from the constructor, so paths and paint exist before the first touch or draw.
     */
    public final void initPaint() {
        setBackgroundColor(Color.TRANSPARENT);
        paths = new ArrayList<>();
        paint = new Paint();
        //抗锯齿、防抖动
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        //设置画笔风格。此处表示圆润的风格
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔样式
        //画笔所画出来的图形样式/**@param ROUND 结尾处为圆头 把线段每个端点改为半径为线条宽度一半的半圆来绘制 **/
        paint.setStrokeCap(Paint.Cap.ROUND);
        // STROKE draws only the outline of each path, so a looped stroke is not filled.
        paint.setStyle(Paint.Style.STROKE);

        //设置画笔颜色
        paint.setColor(Color.RED);
    }


    @Override
    public void onDraw(Canvas canvas) {
        //绘制之前画好的图形
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paint);
        }
        //绘制正在画的图形
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so events from a second finger do not match any case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下时 新建Path 设置起点
                currentPath = new Path();
                currentPath.moveTo(event.getX(), event.getY());

                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动时 执行lineTo
                currentPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                //手指抬起时 保存起来
                paths.add(currentPath);

                break;
        }
        // Invalidating after each event redraws the stroke as the finger moves.
        invalidate();
        // Returning true consumes DOWN, which the view needs in order to keep receiving MOVE and
        // UP.
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

}
