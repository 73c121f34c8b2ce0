/*
 * Drives a screen share from one activity: startShare asks for capture, onActivityResult hands an
 * accepted result to RecordService and starts the content stream, and onReceiving shows the
 * floating toolbar or asks for overlay permission. The overlay is two windows, a full-screen
 * palette and the toolbar bar, that floatShown keeps added and removed together. The active flag
 * stops the toolbar reappearing after stopSharing.
 */
package net.dravator.uisdk.share.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjectionManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.ainemo.sdk.model.LineMessage;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.util.JsonUtil;

import net.dravator.uisdk.XyCallActivity;
import net.dravator.uisdk.share.whiteboard.message.PenType;
import net.dravator.xiaoyu.databinding.LayoutScreenShareFloatBinding;

import java.util.ArrayList;

import share.LineSender;
import toolbar.MarkToolbarListener;
import util.PermissionUtils;

/**
 * Sharing the screen: asks for the screen capture (request code 1234), keeps it in RecordService and starts the
 * content stream; while the stream runs, a floating toolbar with an annotation palette (layout
 * layout_screen_share_float) lies over other apps when drawing over them is allowed (request code 1235). Its
 * buttons go back to the call, stop the share, and draw.
 */
public class ScreenShareHelper implements MarkToolbarListener {
    private final Activity activity;
    private final WindowManager windowManager;
    private LayoutScreenShareFloatBinding floatBinding;
    private LineSender lineSender;
    private boolean active;
    private boolean floatShown;

    public ScreenShareHelper(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }

    public void startShare() {
        MediaProjectionManager manager =
                (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), 1234);
    }

    public boolean isActive() {
        return active;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused capture or another request code does nothing, so active stays false.
        if (requestCode != 1234 || resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent service = new Intent(activity, RecordService.class);
        service.putExtra("resultCode", resultCode);
        service.putExtra("data", data);
        activity.startForegroundService(service);
        active = true;
        NemoSDK.getInstance().dualStreamStart(0, true);
    }

    /** The content stream runs: the floating toolbar shows, once drawing over other apps is allowed. */
    public void onReceiving() {
        // If permission has to be asked for, the toolbar appears later through onOverlayGranted,
        // which checks active because the share may have ended in between.
        if (Settings.canDrawOverlays(activity)) {
            showFloat();
        } else {
            PermissionUtils.requestOverlayPermission(activity);
        }
    }

    public void onOverlayGranted() {
        if (active) {
            showFloat();
        }
    }

    public void pauseSharing() {
        hideFloat();
    }

    public void resume() {
        if (active && Settings.canDrawOverlays(activity)) {
            showFloat();
        }
    }

    public void stopSharing() {
        // Clearing active first keeps onOverlayGranted and resume from showing the toolbar again;
        // stopping the service ends its capture.
        active = false;
        hideFloat();
        activity.stopService(new Intent(activity, RecordService.class));
    }

    public void release() {
        stopSharing();
    }

    /** Annotation lines from the far end, drawn on the floating palette. */
    public void sendMessages(ArrayList<String> messages) {
        // Lines arriving before the palette is first shown are dropped, since lineSender is
        // created with it.
        if (lineSender == null) {
            return;
        }
        for (String message : messages) {
            lineSender.addLine(JsonUtil.toObject(message, LineMessage.class));
        }
    }

    /** The palette over the whole screen, and its bar in a window of its own: the palette takes touches only while marking. */
    private void showFloat() {
        // WindowManager refuses a view that is already added, so a second call while shown returns
        // early.
        if (floatShown) {
            return;
        }
        if (floatBinding == null) {
            floatBinding = LayoutScreenShareFloatBinding.inflate(LayoutInflater.from(activity));
            floatBinding.shareScreenSsmt.setListener(this);
            floatBinding.toolbarFloatPv.setEnableDraw(false);
            lineSender = new LineSender(floatBinding.toolbarFloatPv);
            // The bar is taken out of the inflated root because a view with a parent cannot be
            // added as a window of its own; the root keeps only the palette.
            floatBinding.getRoot().removeView(floatBinding.shareScreenSsmt);
        }
        // The palette covers the screen but takes touches only while drawing is on, which starts
        // off, so touches reach the apps beneath.
        windowManager.addView(floatBinding.getRoot(), floatParams(WindowManager.LayoutParams.MATCH_PARENT,
                floatBinding.toolbarFloatPv.isDrawEnabled()));
        WindowManager.LayoutParams barParams = floatParams(WindowManager.LayoutParams.WRAP_CONTENT, true);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(floatBinding.shareScreenSsmt, barParams);
        floatShown = true;
    }

    /**
     * Neither window is focusable, so keys keep going to the app below; when not touchable,
     * FLAG_NOT_TOUCHABLE lets touches fall through the window.
     */
    private static WindowManager.LayoutParams floatParams(int size, boolean touchable) {
        return new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
                PixelFormat.TRANSLUCENT);
    }

    private void setMarking(boolean marking) {
        floatBinding.toolbarFloatPv.setEnableDraw(marking);
        // Switching drawing alone is not enough; the palette window's touch flag must change with
        // it, or the window would swallow or miss the strokes.
        windowManager.updateViewLayout(floatBinding.getRoot(), floatParams(WindowManager.LayoutParams.MATCH_PARENT, marking));
    }

    private void hideFloat() {
        if (floatShown) {
            windowManager.removeView(floatBinding.shareScreenSsmt);
            windowManager.removeView(floatBinding.getRoot());
            floatShown = false;
        }
    }

    @Override
    public void onPenChanged(PenType pen, int color) {
        // floatBinding is non-null here because this class becomes the toolbar's listener only in
        // showFloat, after inflating it.
        if (pen == PenType.ERASER) {
            floatBinding.toolbarFloatPv.setPenColor(Color.TRANSPARENT, 0);
        } else {
            // The color's alpha byte is forced to full and transparency passed apart: red
            // 0x00FF0000 becomes 0xFFFF0000, at 127 for the highlighter and 255 for the solid pen.
            floatBinding.toolbarFloatPv.setPenColor(0xFF000000 | color, pen == PenType.TRANSLUCENT ? 127 : 255);
        }
    }

    @Override
    public void onClearMark() {
        floatBinding.toolbarFloatPv.clearAll();
    }

    @Override
    public void onMarkStarted(PenType pen, int color) {
        // The pen is set before the palette starts taking touches, so the first stroke already
        // uses it.
        onPenChanged(pen, color);
        setMarking(true);
    }

    @Override
    public void onMarkStopped() {
        setMarking(false);
    }

    @Override
    public void onBackToApp() {
        // REORDER_TO_FRONT brings an existing call activity forward instead of starting a new one.
        activity.startActivity(new Intent(activity, XyCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    @Override
    public void onStopShare() {
        NemoSDK.getInstance().dualStreamStop(0);
    }
}
