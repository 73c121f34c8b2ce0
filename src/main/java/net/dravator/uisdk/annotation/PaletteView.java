/*
 * Draws annotation strokes in two stacked child DrawViews, either from the user's own touches or
 * from line records received from elsewhere, depending on mode (0 send, 1 receive). Touch events
 * pass through touchDown, touchMove and touchUp, which grow frontPath and a LineData, call
 * invalidate and let onDraw hand the pending paths to the child views. A finished line is copied
 * into localLines and given to drawListener. Remote lines enter through addRemoteLine and
 * drawLine, which fill remotePath or eraserPath for the next onDraw. In send mode, ids in
 * receiptLineIds and a 5-second check loop on messageHandler remove local lines, and each pen
 * setting change first ends any stroke in progress through sendCancelEvent.
 */
package net.dravator.uisdk.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.log.L;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ainemo.util.JsonUtil;

import share.LineData;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import util.LineIdGenerator;
import util.ListUtil;

public class PaletteView extends ViewGroup {

    /**
     * backView receives the live local stroke and remote eraser lines; frontView receives remote
     * lines, the live eraser path and, in send mode, the redrawn local lines.
     */
    public DrawView backView;
    public DrawView frontView;
    //画出历史轨迹和自己当前轨迹的画笔
    public Paint frontPaint;
    //画出历史轨迹和自己当前轨迹的路径
    public Path frontPath;
    //画出当前触摸的路径（用来处理橡皮擦）
    public Path eraserTouchPath;
    //画出远端的用户笔迹
    public Paint remotePaint;
    //画出橡皮擦本地全部笔迹的画笔
    public Paint eraserPaint;
    //画出远端用户轨迹的路径
    public Path remotePath;
    //画出橡皮擦轨迹的路径
    public Path eraserPath;
    //是否处于自己绘制的模式
    public boolean enableDraw = true;
    //0发送模式 1接收模式
    public int mode = 0;
    //画笔颜色默认 #2081bf
    public int penColor = Color.parseColor("#2081bf");
    //画笔粗细默认 18px
    public int penWidth = 18;
    //橡皮擦模式
    public boolean eraserMode = false;
    //横竖屏切换的画笔大小调整值
    public float lineWidthRate = 1.0f;

    //本端正在画的线
    public LineData currentLine;
    //本端画的线
    public Map<String, LineData> localLines;
    //云端回执的线的id
    public Set<String> receiptLineIds;
    //远端画的线
    public Map<String, LineData> remoteLines;

    /**
     * 本端画的每条线的监听
     */
    public OnLineDrawnListener drawListener;

    /**
     * PaletteView body的点击事件的监听
     */
    public OnContentClickListener contentClickListener;

    /**
     * down事件记录，用于判断点击事件
     */
    public float downXInScreen;
    public float downYInScreen;

    /**
     * Last raw screen position of the gesture, set by touchMove while a line is open and by
     * touchUp every time; isTapGesture and sendCancelEvent read it.
     */
    public float xInScreen;
    public float yInScreen;

    /**
     * These sizes are only stored by setContentSize and returned by the getters; nothing in this
     * class draws with them.
     */
    public int contentWidth;
    public int contentHeight;

    public int originalWidth;
    public int originalHeight;

    //正常绘制线条的Xfermode
    public PorterDuffXfermode srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    //线与上下文混合Xfermode（擦除线）
    public PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Drives the periodic checkNeedClearLocalLine loop; checkMessage is a template whose copies
     * setMode posts.
     */
    public MessageHandler messageHandler;
    public Message checkMessage;

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public static interface OnLineDrawnListener {
        public void onLineDrawn(LineData lineData);
    }

    public static interface OnContentClickListener {
        public void onContentClick(boolean enableDraw);
    }

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs checkNeedClearLocalLine for every message it receives, whatever its what value. It
     * holds the view only through a WeakReference, so a delayed message does not keep the view
     * reachable, and a message that arrives after the view is collected does nothing.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<PaletteView> viewRef;

        public MessageHandler(PaletteView paletteView) {
            viewRef = new WeakReference<>(paletteView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            L.i("AnnotationView", "checkNeedClearLocalLine ");
            if(viewRef.get() != null) {
                viewRef.get().checkNeedClearLocalLine();
            }
        }
    }

    /**
     * 检查是否需要清理本地的笔迹
     */
    public final void checkNeedClearLocalLine() {
        L.i("AnnotationView","checkNeedClearLocalLine");
        // Runs only in send mode with stored local lines, and only then posts the next check 5
        // seconds later; once the map is empty or the mode changes, the loop stops until setMode
        // posts again.
        if(mode == 0 && localLines.size() > 0) {
            Set<String> needClearIds = new HashSet<>();
            for(Map.Entry<String, LineData> entry : localLines.entrySet()) {
                // A line is due once it is more than 10 seconds old, counted from the timestamp
                // set in touchUp. With checks every 5 seconds, a line finished 2 s before a check
                // is 2, 7 and 12 s old at successive checks and is cleared at the third.
                if(System.currentTimeMillis() - entry.getValue().timestamp > 10 * 1000) {
                    needClearIds.add(entry.getValue().id);
                }
            }
            if(needClearIds.size() > 0) {
                // Expired lines are handled like receipts from the other side: the ids go into
                // receiptLineIds and drawLocalLines removes them and redraws.
                clearReceiptLines(needClearIds);
            }
            Message message = new Message();
            message.what = 1000;
            messageHandler.sendMessageDelayed(message, 5000);
        } else {
            L.i("AnnotationView","mode is not send only or local lines is empty!");
        }
    }

    public void clearAll() {
        L.i("AnnotationView", "clearAll");
        // Ending the open stroke first means the line it finishes is put into localLines before
        // the maps are cleared below.
        sendCancelEvent();
        backView.clearBitmap();
        backView.recycleBitmap();
        frontView.clearBitmap();
        frontView.recycleBitmap();

        localLines.clear();
        receiptLineIds.clear();
        remoteLines.clear();
    }

    /**
     * 重新画笔迹
     */
    public void redrawAll() {
        // With no lines stored, nothing is cleared or redrawn.
        if(localLines.size() > 0 || remoteLines.size() > 0) {
            backView.clearBitmap();
            backView.recycleBitmap();
            frontView.clearBitmap();
            frontView.recycleBitmap();
            // Send mode keeps only local lines and draws them on frontView with remotePaint, as
            // drawLocalLines does; receive mode puts local lines on backView with frontPaint and
            // remote lines on frontView.
            if(mode == 0) {
                frontView.drawLines(remotePaint, lineWidthRate, localLines);
            } else {
                backView.drawLines(frontPaint, lineWidthRate, localLines);
                frontView.drawLines(remotePaint, lineWidthRate, remoteLines);
            }
        }
    }

    /**
     * 清理某条收据id的线
     * @param id
     */
    public void clearReceiptLine(String id) {
        L.i("AnnotationView","clearReceiptLine:" + id);
        // In receive mode the id is not recorded at all.
        if(mode != 0) {
            L.i("AnnotationView","current mode is not local!");
            return;
        }
        // The id is kept even when no local line has it yet, so a later drawLocalLines can still
        // remove a line whose receipt came first.
        receiptLineIds.add(id);
        drawLocalLines();
    }

    /**
     * 清理多条收据id的线
     * @param ids
     */
    public void clearReceiptLines(Set<String> ids) {
        L.i("AnnotationView","clearReceiptLines:" + JsonUtil.toJson(ids));
        if(mode != 0) {
            L.i("AnnotationView","current mode is not local!");
            return;
        }
        receiptLineIds.addAll(ids);
        drawLocalLines();
    }

    /**
     * 画远端线
     * @param lineData
     */
    public void addRemoteLine(LineData lineData) {
        // Only receive mode accepts remote lines; in send mode the line is dropped.
        if(mode == 1) {
            if(drawLine(lineData, remotePaint, remotePath)) {
                // Stored under its id only when it was valid to draw, so a repeated id replaces
                // the earlier entry.
                remoteLines.put(lineData.id, lineData);
            }

            // A transparent remote line is also drawn with eraserPaint onto backView, so it erases
            // strokes there. It is kept in localLines as well, and is still added to remoteLines
            // if the first drawLine succeeded. Both calls draw the line from its first point.
            if(lineData.color == Color.TRANSPARENT) {
                drawLine(lineData, eraserPaint, eraserPath);
                localLines.put(lineData.id, lineData);
            }
        } else {
            L.i("AnnotationView", "current mode is not remote mode!");
        }
    }

    public int getFrontPenWidth() {
        return penWidth;
    }

    public float getLineWidthRate() {
        return lineWidthRate;
    }

    public void setLineWidthRate(float rate) {
        L.i("AnnotationView", "setLineWidthRate:" + rate);
        // Setting the same rate does nothing. The open stroke is ended first; the new rate reaches
        // frontPaint only through setFrontPenWidth, and redrawAll and drawLocalLines pass it to
        // the child views.
        if(lineWidthRate != rate) {
            lineWidthRate = rate;
            sendCancelEvent();
        }
    }

    /**
     * Builds path from the line's points, sets paint to the line's width and colour, then calls
     * invalidate so the next onDraw hands the path to a child view. A null line, fewer than two
     * points or a non-positive width returns false without touching path or paint. Since the path
     * is reset here and drained only in onDraw, a second call with the same path before that pass
     * replaces the first line.
     */
    public final boolean drawLine(LineData lineData, Paint paint, Path path) {
        if(lineData == null) {
            L.i("AnnotationView", "param line is null!");
            return false;
        }
        // At least two points are required, so there is a second point to draw a segment to
        // from the first one.
        if(ListUtil.isEmpty(lineData.points) || lineData.points.size() <= 1 || lineData.width <= 0) {
            L.i("AnnotationView", "line message is not include points or id is null:" + lineData.describe());
            return false;
        }

        path.reset();
        Point p = lineData.points.get(0);
        // The points are only read, so the same line can be drawn again later in full.
        path.moveTo(p.x, p.y);
        for(int i = 1; i < lineData.points.size(); i++) {
            Point point = lineData.points.get(i);
            path.lineTo(point.x, point.y);
        }
        // The recorded width is used as given; lineWidthRate is not applied here.
        paint.setStrokeWidth(lineData.width);
        paint.setColor(lineData.color);
        // A transparent colour marks an eraser line: CLEAR mode makes the stroke remove pixels
        // instead of painting them.
        if(lineData.color == Color.TRANSPARENT) {
            paint.setXfermode(clearXfermode);
            paint.setAlpha(0);
        } else {
            paint.setXfermode(srcXfermode);
            // For other colours setColor has already taken alpha from the colour, and two widths
            // override it: width 3 draws fully opaque and width 18 at 127, about half. A width of
            // 10 keeps the colour's own alpha.
            if(lineData.width == 3) {
                //点的时候不设置透明度
                paint.setAlpha(255);
            }
            if(lineData.width == 18) {
                paint.setAlpha(127);
            }
        }
        invalidate();
        return true;
    }

    /**
     * 画本端绘制好的笔迹
     */
    public final synchronized void drawLocalLines() {
        L.i("AnnotationView","drawLocalDrewLines");
        synchronized(this) {
            // Removes each receipted id that has a local line, deleting both entries; ids with no
            // matching line stay for a later call. Example: receipts {a, b} with localLines {a, c}
            // leave receipts {b} and lines {c}.
            if(receiptLineIds.size() > 0) {
                Iterator<String> iterator = receiptLineIds.iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    if (localLines.containsKey(id)) {
                        localLines.remove(id);
                        // Removal goes through the iterator so the set can shrink while it is
                        // being walked.
                        iterator.remove();
                    }
                }
            }
            // frontView is rebuilt from the remaining lines only, so removed lines vanish from it.
            frontView.clearBitmap();
            frontView.drawLines(remotePaint, lineWidthRate, localLines);
        }
    }

    public PaletteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Every constructor ends here; initState builds the child views, then the paints and the
        // handler, then the line maps.
        initState(context);
    }

    public final void initState(Context context) {
        initDrawViews(context);
        initPaints();
        initLineMaps();
    }

    public final void initLineMaps() {
        // Insertion order is kept, so redraws paint lines in the order they were added.
        localLines = new LinkedHashMap<>(16);
        receiptLineIds = new HashSet<>(16);
        remoteLines = new LinkedHashMap<>(16);
    }

    public final void initPaints() {
        // The local pen starts at penColor and penWidth * lineWidthRate, 18 * 1.0 = 18 px by
        // default, with round caps and joins.
        frontPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        frontPaint.setColor(penColor);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeWidth(penWidth * lineWidthRate);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStrokeJoin(Paint.Join.ROUND);
        //正常绘制模式
        frontPaint.setXfermode(srcXfermode);
        frontPath = new Path();

        // remotePaint gets its colour, width and alpha per line from drawLine.
        remotePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        remotePaint.setStrokeJoin(Paint.Join.ROUND);
        remotePaint.setStrokeCap(Paint.Cap.ROUND);
        remotePaint.setStyle(Paint.Style.STROKE);
        remotePath = new Path();

        // Starts with a fixed 30 px stroke; drawLine sets it to a remote eraser line's width, and
        // the touch eraser in onDraw then uses that width.
        eraserPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(30);
        eraserPaint.setStyle(Paint.Style.STROKE);
        //混合模式，线条为clearXfermode颜色透明色
        eraserPaint.setXfermode(clearXfermode);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setAlpha(0);
        eraserPath = new Path();

        eraserTouchPath = new Path();

        messageHandler = new MessageHandler(this);
        checkMessage = new Message();
        checkMessage.what = 1000;
    }

    public final void initDrawViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        // With splitting off, a second finger is not sent to another child as a separate event
        // stream.
        setMotionEventSplittingEnabled(false);

        // -2 is WRAP_CONTENT, but onLayout sizes both children to the whole palette anyway.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (-2, -2);
        frontView = new DrawView(context);
        frontView.setBackgroundColor(Color.TRANSPARENT);
        addView(frontView, layoutParams);

        // backView is added after frontView, so it is drawn on top of it.
        backView = new DrawView(context);
        backView.setBackgroundColor(Color.TRANSPARENT);
        addView(backView, layoutParams);
    }

    /**
     * 是否为点击操作
     */
    public final boolean isTapGesture() {
        // Touch slop is the platform distance a finger may wander before it counts as moving.
        // Example: with a slop of 16 px, a press at (100, 100) released at (110, 112) is a tap;
        // released at (100, 120) it is not, since dy is 20.
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float dx = Math.abs(downXInScreen - xInScreen);
        float dy = Math.abs(downYInScreen - yInScreen);
        if(dx <= touchSlop && dy <= touchSlop) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以画笔迹
     */
    public boolean isDrawEnabled() {
        return enableDraw;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While erasing, the whole touch path is drawn with the clearing eraserPaint onto
        // frontView on each pass.
        if(eraserMode && !eraserTouchPath.isEmpty()) {
            frontView.drawPathOnBitmap(eraserPaint, eraserTouchPath);
        }

        // frontPath is not reset here, so each pass draws the whole stroke so far onto backView;
        // touchUp resets it.
        if (!frontPath.isEmpty()) {
            backView.drawPathOnBitmap(frontPaint, frontPath);
        }

        // Remote and eraser paths are reset right after drawing, so each line set up by drawLine
        // is drawn once.
        if(!remotePath.isEmpty()) {
            frontView.drawPathOnBitmap(remotePaint, remotePath);
            remotePath.reset();
        }

        if(!eraserPath.isEmpty()) {
            backView.drawPathOnBitmap(eraserPaint, eraserPath);
            eraserPath.reset();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both children fill the palette from its own top-left corner.
        backView.layout(0, 0, right - left, bottom - top);
        frontView.layout(0, 0, right - left, bottom - top);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        backView.measure(widthMeasureSpec, heightMeasureSpec);
        frontView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isTouching = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.d("AnnotationView", "onTouchEvent, event : " + event.getAction() + ", rawX : " + event.getRawX()
                                 + ", rawY ; " + event.getRawY() + ", isTouching : " + isTouching
                                 + ", x : " + event.getX() + ", y : " + event.getY());

        // Masking drops the pointer index; secondary-finger actions such as POINTER_DOWN match no
        // case and are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN while a stroke is still open is ignored, so the open line is not
                // replaced.
                if (!isTouching) {

                    touchDown(event);

                    isTouching = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isTouching) {
                    touchMove(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isTouching) {
                    touchUp(event);

                    isTouching = false;
                    // A tap is also the view's click (the whiteboard's click brings the call's bars back).
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && isTapGesture()) {
                        performClick();
                    }
                }
                break;
        }
        // Always consumed, so the view keeps receiving the rest of the gesture even when drawing
        // is off.
        return true;
    }

    public final void sendCancelEvent() {
        Log.d("AnnotationView", "sendCancelEvent, isTouching " + isTouching + ", xInScreen : " + xInScreen + ", yInScreen : " + yInScreen);
        // Only an open stroke is ended: a synthetic CANCEL at the last screen position runs
        // touchUp, which, with drawing on, stores and reports the unfinished line like a normal
        // one, and isTouching is cleared.
        if (isTouching) {
            MotionEvent event = MotionEvent.obtain(1L,1L, MotionEvent.ACTION_CANCEL, xInScreen, yInScreen,0);
            onTouchEvent(event);
        }
    }

    public void setPenColor(int penColor, int alpha) {
        //和上次颜色不一致时，改变笔迹的颜色
        if (this.penColor != penColor || frontPaint.getAlpha() != alpha) {

            // The open stroke is finished before the paint changes.
            sendCancelEvent();

            this.penColor = penColor;
            frontPaint.setColor(penColor);
            frontPaint.setAlpha(alpha);
            // Transparent turns eraser mode on: local strokes then clear pixels and are recorded
            // with a transparent colour, which addRemoteLine on a receiving palette treats as an
            // eraser line.
            if(penColor == Color.TRANSPARENT) {
                frontPaint.setXfermode(clearXfermode);
                eraserMode = true;
            } else {
                frontPaint.setXfermode(srcXfermode);
                eraserMode = false;
            }
        }
    }

    /**
     * Records the press position for tap detection even with drawing off. With drawing on, it
     * starts a LineData with the current penWidth, penColor and a new id, and starts frontPath at
     * the press. Points are truncated to int view coordinates, so (10.7, 4.2) is stored as (10,
     * 4).
     */
    public final void touchDown(MotionEvent event) {
        //记录Down的位置，判断是否为点击事件
        downXInScreen = event.getRawX();
        downYInScreen = event.getRawY();
        L.i("AnnotationView","touchDown, xDownInScreen:" + downXInScreen + ", yDownInScreen:" + downYInScreen);
        if(enableDraw) {
            currentLine = new LineData(penWidth, penColor, LineIdGenerator.nextId());
            float xInView = event.getX();
            float yInView = event.getY();
            L.i("AnnotationView","touchDown, xInView:" + xInView + ", yInView:" + yInView);
            Point point = new Point((int) xInView, (int) yInView);
            currentLine.addPoint(point);

            //先重置路径，从按下的位置开始画
            frontPath.reset();
            frontPath.moveTo(xInView, yInView);


            // The eraser path is cleared on every press and only started in eraser mode, so a
            // normal stroke leaves it empty and onDraw skips it.
            eraserTouchPath.reset();
            //橡皮擦模式时
            if(eraserMode) {
                eraserTouchPath.moveTo(xInView, yInView);
            }
        }
    }

    public final void touchMove(MotionEvent event) {
        if(enableDraw) {
            float xInView = event.getX();
            float yInView = event.getY();

            L.i("AnnotationView","touchMove, xInView:" + xInView + ", yInView:" + yInView);

            // Without currentLine, as when drawing was turned on mid-gesture, the move is ignored
            // entirely, including the screen position used for taps.
            if(currentLine != null) {
                Point point = new Point((int) xInView, (int) yInView);
                currentLine.addPoint(point);
                frontPath.lineTo(xInView, yInView);
                //橡皮擦模式
                if(eraserMode) {
                    eraserTouchPath.lineTo(xInView, yInView);
                }
                //一定要刷新啊
                invalidate();

                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
            }
        }
    }

    /**
     * Stores the final screen position, then either finishes the open stroke or, when none is
     * open, treats the gesture as a possible tap on the content.
     */
    public final void touchUp(MotionEvent event) {
        xInScreen = event.getRawX();
        yInScreen = event.getRawY();
        if(enableDraw && currentLine != null) {
            float xInView = event.getX();
            float yInView = event.getY();

            L.i("AnnotationView","touchUp, xInView:" + xInView + ", yInView:" + yInView);

            Point point = new Point((int) xInView, (int) yInView);
            currentLine.addPoint(point);
            frontPath.lineTo(xInView, yInView);
            if(eraserMode) {
                //橡皮擦模式
                eraserTouchPath.lineTo(xInView, yInView);
            }

            //一定要刷新啊
            invalidate();

            // The timestamp is the finish time checkNeedClearLocalLine measures age from. The copy
            // is what gets stored and reported; currentLine is cleared so further moves are
            // ignored until the next press.
            currentLine.timestamp = System.currentTimeMillis();
            LineData lineData = currentLine.copy();
            currentLine = null;
            localLines.put(lineData.id, lineData);

            if(drawListener != null) {
                drawListener.onLineDrawn(lineData);
            }
            //橡皮擦模式下清空橡皮擦路径
            if(eraserMode) {
                eraserTouchPath.reset();
            }

            frontPath.reset();
            //发送端会立即清理已经收到回执的线
            if(mode == 0) {
                //发送方清理已回执线并画上不清理的线
                L.i("AnnotationView", "send only mode need clear line !");
                // In send mode the finished line moves from backView, where onDraw drew it live,
                // to frontView: drawLocalLines redraws all unreceipted local lines there and
                // backView is then cleared.
                drawLocalLines();
                L.i("AnnotationView", "draw back view!");
                backView.clearBitmap();
                L.i("AnnotationView", "clear front view!");
            }
        } else {
            // The click listener fires only when no stroke was finished and the finger stayed
            // within touch slop.
            if(isTapGesture() && contentClickListener != null) {
                contentClickListener.onContentClick(enableDraw);
            }
        }
    }

    public void setEnableDraw(boolean enable) {
        L.i("AnnotationView","setEnableDraw:" + enable);
        // The flag changes before the cancel, so a stroke open while disabling is not stored,
        // because touchUp then skips its drawing branch.
        if(enableDraw != enable) {
            enableDraw = enable;
            sendCancelEvent();
        }
    }

    /**
     * 设置模式
     * @param mode 0本端发送模式 1远端接收模式
     */
    public void setMode(int mode) {
        this.mode = mode;

        // Each call posts a fresh copy of checkMessage for 5 seconds later; in receive mode that
        // check does nothing and posts no follow-up.
        messageHandler.sendMessageDelayed(Message.obtain(checkMessage), 5000);
    }

    /**
     * 本端画笔宽度
     * @param width
     */
    public void setFrontPenWidth(int width) {
        L.i("AnnotationView","setFrontPenWidth, width:" + width + ", rate:" + lineWidthRate);
        sendCancelEvent();
        penWidth = width;
        // The paint takes width times lineWidthRate, so width 18 at rate 0.5 draws 9 px, while new
        // lines still record the unscaled penWidth.
        frontPaint.setStrokeWidth(penWidth * lineWidthRate);
        //先重置路径
        frontPath.reset();
    }

    public void setContentSize(int contentWidth, int contentHeight, int originalWidth, int originalHeight) {
        // Only stored here; the getters return the values unchanged.
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    public void setOnDrawListener(OnLineDrawnListener listener) {
        this.drawListener = listener;
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }
}
