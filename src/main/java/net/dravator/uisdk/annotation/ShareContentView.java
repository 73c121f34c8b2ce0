/*
 * Hosts a shared-image view, a MarkToolbar and an annotation PaletteView inflated from one layout,
 * and routes touches between them: gestures that start on the toolbar go through normal dispatch,
 * others go to the palette while drawing is enabled and to the image view otherwise. Annotation
 * lines received as JSON go to the palette through lineSender, and each one gets a receipt sent
 * back after a delay. When the image view reports an auto flip, markLayout is captured as a bitmap
 * and its pixels are pushed to the native content data source as a video frame. The palette is set
 * to receive mode and starts with drawing off.
 */
package net.dravator.uisdk.annotation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.log.L;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ainemo.sdk.model.BaseMessage;
import com.ainemo.sdk.model.LineMessage;
import com.ainemo.sdk.model.ReceiptMessage;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.util.JsonUtil;

import share.IndicatorAdapter;
import share.LineData;
import share.LinePresenter;
import share.LineSender;
import share.ShareActionListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import net.dravator.uisdk.share.imageselector.ImageParams;
import net.dravator.xiaoyu.R;

import io.reactivex.functions.Consumer;

import vulture.module.call.nativemedia.NativeDataSourceManager;

import util.BitmapLoader;
import util.DensityUtil;
import density.DensityUtils;
import util.ScreenUtil;

public class ShareContentView extends RelativeLayout implements View.OnClickListener, ShareImageView.ShareImageEventListener {
    public ShareImageView shareImageView;
    public GridView indicatorGrid;
    public IndicatorAdapter indicatorAdapter;
    /**
     * Created only in initPopup; before that it is null.
     */
    public ApiResult sharePopup;
    public RelativeLayout markLayout;
    public ShareActionListener shareActionListener;
    public LineSender lineSender;
    /**
     * Pixels of the last frame built by putFrame, kept whether or not the frame was sent.
     */
    public byte[] lastFrameBytes;
    /**
     * Counts frames actually handed to the native source; used to log every tenth one.
     */
    public long frameCount;

    public boolean isToolbarEnabled() {
        return toolbar.isPenMode();
    }

    public void setEnableAnnotation(boolean enable) {
        paletteView.setEnableDraw(enable);
    }

    /**
     * Each JSON string is parsed into a LineMessage and passed to lineSender; a string that fails
     * to parse or add is skipped and the rest are still handled.
     */
    public void receiveAnnotationLines(List<String> lineJsons, long delayMs) {
        for (String lineJson : lineJsons) {
            try {
                LineMessage line = JsonUtil.toObject(lineJson, LineMessage.class);
                lineSender.addLine(line);

                //延迟后发送回执
                Observable.just(0).delay(delayMs, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        ReceiptMessage message = new ReceiptMessage(line.getCid());
                        NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(message));
                    }
                });
            }catch (Exception e) {
                L.e("ShareContentView", "receiveAnnotationLines error:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void clearPalette() {
        // Clears all stored lines and both drawing layers, then resets the toolbar's selection and
        // state.
        paletteView.clearAll();
        toolbar.clearSelection();
        toolbar.reset();
    }

    /**
     * 将截图传送给视频通道
     */
    public void putFrame(String dataSourceId, Bitmap bmp) {
        // The array is sized by getByteCount, so an ARGB_8888 bitmap of 1280 x 720 gives 1280 *
        // 720 * 4 = 3,686,400 bytes, filled in the bitmap's own pixel layout.
        ByteBuffer buffer = ByteBuffer.allocate(bmp.getByteCount());
        bmp.copyPixelsToBuffer(buffer);
        byte[] data = buffer.array();
        lastFrameBytes = data;
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        try {
            // Frames go out only with a data source id and a size DensityUtils accepts; otherwise
            // the pixels are only kept in lastFrameBytes.
            if(dataSourceId != null && DensityUtils.isValidSize(width, height)) {
                NativeDataSourceManager.putContentData2(dataSourceId, data, data.length,
                        width, height, 0, 0, 0, true);

                // Logs frames 0, 10, 20 and so on, counted before the increment.
                if(frameCount % 10 == 0) {
                    L.i("ShareContentView","putContentData2, frameCount : " + frameCount
                            + ", sourceId : " + dataSourceId + ", width : " + width + ", height : " + height);
                }

                frameCount ++;
            }
        }catch (Exception e) {
            // A failure in the native call is printed and that frame is dropped.
            e.printStackTrace();
        }
        // clear only resets the buffer's position and limit; the array held in lastFrameBytes is
        // left as it is.
        buffer.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void disableToolbarTouch() {
        // Removes whatever touch listener the toolbar has, including the one enableToolbarTouch
        // sets.
        toolbar.setOnTouchListener(null);
    }

    /** The toolbar follows touches again through the popup that initPopup attached. */
    @SuppressLint("ClickableViewAccessibility")
    public void enableToolbarTouch() {
        toolbar.setOnTouchListener(sharePopup);
    }

    public void dismissPopup() {
        toolbar.dismissPopup();
    }

    @Override
    public void onClick(View v) {

    }

    public void setIndicatorCount(List<ImageParams> imgs) {
        // One indicator item per image with the first selected; the grid is 12 dp wide per image
        // and 50 px high, so 5 images give 60 dp.
        indicatorAdapter.setItems(new int[imgs.size()]);
        indicatorAdapter.setSelectedIndex(0);
        indicatorGrid.setLayoutParams(
                new LinearLayout.LayoutParams(imgs.size() * DensityUtil.dpToPx(12f), 50));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i("ShareContentView", "onConfigurationChanged, orientation " + newConfig.orientation);
        // Rotation redraws the stored lines.
        if(paletteView != null) {
            paletteView.redrawAll();
        }


        // A visible markLayout goes back to MATCH_PARENT, so the global layout listener in
        // initView can trim the new size to even numbers again.
        if(markLayout.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams params = markLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            markLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onAutoFlip() {

        //画面已经准备好，将数据传送给视频通道
        Bitmap bmp = BitmapLoader.fromView(markLayout);
        String sourceId = NemoSDK.getInstance().getDataSourceId();

        putFrame(sourceId, bmp);

    }

    public ShareContentView(Context context) {
        this(context, null);
    }

    public ShareContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public boolean isTouchingPalette = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.d("ShareContentView", "dispatchTouchEvent : " + event.getAction());
        // Where a gesture goes is decided once, on DOWN, by whether it lands on the toolbar; the
        // flag then holds for its MOVE events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInToolbar(event)) {
                isTouchingPalette = true;
            }else{
                isTouchingPalette = false;
            }
        }

        // The UP or CANCEL that ends a toolbar gesture still goes to the toolbar.
        boolean toolbarGesture = isTouchingPalette;
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouchingPalette = false;
        }

        if (toolbarGesture) {
            return super.dispatchTouchEvent(event);
        }else if (isPaletteMode()) {
            // Palette and image view get the event directly, without offsetting its coordinates;
            // the palette is chosen only while drawing is enabled.
            paletteView.onTouchEvent(event);
        }else{
            shareImageView.onTouchEvent(event);
        }

        // Touches outside the toolbar are consumed here after the manual routing above.
        return true;

    }

    public PaletteView paletteView;

    public MarkToolbar toolbar;

    public PaletteView getPaletteView() {
        return paletteView;
    }

    public void setShareImages(ArrayList<ImageParams> paths) {
        shareImageView.loadImages(paths);
    }

    public void setShareActionListener(ShareActionListener actionListener) {
        this.shareActionListener = actionListener;
        // Each call builds a new LinePresenter bound to this palette, the toolbar and the
        // listener.
        LinePresenter linePresenter = new LinePresenter(paletteView);
        linePresenter.bind(toolbar, shareActionListener);
    }

    public void initPopup(Activity context) {
        sharePopup = new ApiResult(context, ScreenUtil.getScreenParams((Activity)context));
        // Callbacks from the popup: a touch up enables drawing while the toolbar is in pen mode,
        // and a long press disables drawing if it was on in pen mode.
        sharePopup.attach(toolbar, 0, new ApiResult.CompletionSignal() {
            @Override
            public void onTouchUp(View view, MotionEvent event) {
                if(toolbar.isPenMode()) {
                    paletteView.setEnableDraw(true);
                }
            }

            @Override
            public void onTouchDown(View view, MotionEvent event) {
                L.i("ShareContentView", "onTouchDown");
            }

            @Override
            public void onLongPress(View view, MotionEvent event) {
                //如果是画笔模式，长按切换模式
                if(paletteView.isDrawEnabled() && toolbar.isPenMode()) {
                    paletteView.setEnableDraw(false);
                }
            }
        });
    }

    public void resetToolbar() {
        toolbar.reset();
    }

    public void setFragmentManager(FragmentManager manager) {

    }

    public void disablePalette() {
        // Besides stopping drawing, the palette is made not enabled, not focusable and not
        // clickable; enablePalette reverses all four.
        paletteView.setEnabled(false);
        paletteView.setFocusable(false);
        paletteView.setClickable(false);
        paletteView.setEnableDraw(false);
    }

    public void clearShareView() {
        shareImageView.resumeAutoFlip();
    }

    public void enablePalette() {
        paletteView.setEnabled(true);
        paletteView.setFocusable(true);
        paletteView.setClickable(true);
        paletteView.setEnableDraw(true);
    }

    public void clearShareImage() {
        shareImageView.pauseAutoFlip();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_call_share_content, this);

        shareImageView = findViewById(R.id.share_content_civ);
        shareImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        shareImageView.setOnClickListener(this);
        shareImageView.setShareImageEventListener(this);
        markLayout = findViewById(R.id.share_image_mark_rl);
        indicatorGrid = findViewById(R.id.share_list_indicate);

        // Starts with one indicator until setIndicatorCount sets the real count.
        indicatorAdapter = new IndicatorAdapter(context, new int[]{1});
        indicatorGrid.setAdapter(indicatorAdapter);
        indicatorAdapter.setSelectedIndex(0);
        shareImageView.setCircleIndicatorListener(i -> onIndicatorChanged(i));

        toolbar = findViewById(R.id.share_content_mt);
        toolbar.setToolbarType(1);

        paletteView = findViewById(R.id.share_palette_view);
        // Receive mode: remote lines are drawn, and receipts do not clear local lines.
        paletteView.setMode(1);
        paletteView.setOnDrawListener(line -> onLineDrawn(line));
        paletteView.setOnContentClickListener(enableDraw -> onContentClicked(enableDraw));
        // This replaces the listener set above, so clicks go to onShareClick and onClick is not
        // used.
        shareImageView.setOnClickListener(v -> onShareClick(v));

        lineSender = new LineSender(paletteView);

        // Drawing starts off, so touches outside the toolbar reach the image view until drawing is
        // enabled.
        disablePalette();

        markLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = markLayout.getWidth();
                int height = markLayout.getHeight();
                //保证宽高是偶数
                if (width % 2 != 0 || height % 2 != 0) {
                    L.i("ShareContentView", "contentLayout size: " + width + ", " + height);
                    // Each odd side loses one pixel, e.g. 1081 x 1921 becomes 1080 x 1920; the new
                    // params cause another layout, which finds both sides even and changes
                    // nothing.
                    if(width % 2 != 0) {
                        width -= 1;
                    }
                    if(height % 2 != 0) {
                        height -= 1;
                    }
                    ViewGroup.LayoutParams params = markLayout.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    L.i("ShareContentView", "reset contentLayout size: " + width + ", " + height);
                    markLayout.setLayoutParams(params);
                }
            }
        });
    }

    public boolean isPaletteMode() {
        return paletteView.isDrawEnabled();
    }

    public final void onIndicatorChanged(int index) {
        indicatorAdapter.setSelectedIndex(index);
    }

    public static void onLineDrawn(LineData lineData) {
    }

    public static void onContentClicked(boolean enableDraw) {

    }

    public final void onShareClick(View v) {
        // Reports the click with whether the toolbar is in pen mode; without a listener it does
        // nothing.
        if(shareActionListener != null) {
            shareActionListener.onShareContentClicked(toolbar.isPenMode());
        }
    }

    public void release() {
        // Lines and toolbar are cleared before the image view is released.
        clearPalette();
        shareImageView.release();
        shareImageView.destroyDrawingCache();
    }

    public void onMessage(String strMsg) {
        BaseMessage message = JsonUtil.toObject(strMsg, BaseMessage.class);

        // Only messages of type 2 clear the palette; a null parse result is ignored.
        if(message != null && message.getType() == 2) {
            paletteView.clearAll();
        }
    }

    public boolean isTouchInToolbar(MotionEvent event) {
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + toolbar.getWidth();
        int bottom = top + toolbar.getHeight();

        // Raw screen coordinates are compared with the toolbar's bounds on screen. Points on
        // the edges count as outside.
        return  eventX > left && eventX < right
                && eventY > top && eventY < bottom;
    }

    public void setMarkbarVisiable(int visiable) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it to the toolbar
        // only.
        toolbar.setVisibility(visiable);
    }
}
