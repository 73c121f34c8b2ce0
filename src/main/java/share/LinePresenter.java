/*
 * Registers itself as the toolbar's listener in bind, then turns each pen choice into a colour,
 * alpha and width on the palette and forwards clear, start and stop to the listener given to bind.
 * Before bind has run, the calls meant for that listener are dropped, while pen changes still
 * reach the palette.
 */
package share;

import android.graphics.Color;

import net.dravator.uisdk.annotation.MarkToolbar;
import net.dravator.uisdk.annotation.PaletteView;
import net.dravator.uisdk.share.whiteboard.message.PenType;

import toolbar.MarkToolbarListener;

/**
 * Joins the image-share annotation toolbar to the palette: a pen sets the palette's pen (brush: width 3 opaque;
 * highlighter: width 18 half transparent; eraser: the transparent colour), and starting, stopping and clearing
 * go to the call screen's ShareActionListener.
 */
public class LinePresenter implements MarkToolbarListener {
    private final PaletteView paletteView;
    private ShareActionListener actionListener;

    public LinePresenter(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    public void bind(MarkToolbar toolbar, ShareActionListener actionListener) {
        this.actionListener = actionListener;
        toolbar.setListener(this);
    }

    @Override
    public void onPenChanged(PenType pen, int color) {
        if (pen == PenType.ERASER) {
            paletteView.setPenColor(Color.TRANSPARENT, 0);
            paletteView.setFrontPenWidth(18);
        } else if (pen == PenType.TRANSLUCENT) {
            // OR-ing in 0xFF000000 sets the colour's own alpha byte to full, so only the second
            // argument sets transparency; 0x00FF0000 becomes 0xFFFF0000 drawn at alpha 127.
            paletteView.setPenColor(0xFF000000 | color, 127);
            paletteView.setFrontPenWidth(18);
        } else {
            paletteView.setPenColor(0xFF000000 | color, 255);
            paletteView.setFrontPenWidth(3);
        }
    }

    @Override
    public void onClearMark() {
        if (actionListener != null) {
            actionListener.onClearAnnotation();
        }
    }

    @Override
    public void onMarkStarted(PenType pen, int color) {
        // The pen is applied before the annotation opens, so the first stroke already uses the
        // toolbar's current pen.
        onPenChanged(pen, color);
        if (actionListener != null) {
            actionListener.onOpenAnnotation();
        }
    }

    @Override
    public void onMarkStopped() {
        if (actionListener != null) {
            actionListener.onPauseAnnotation();
        }
    }

    /**
     * Left empty: leaving for the app and stopping the share get no handling from this presenter.
     */
    @Override
    public void onBackToApp() {
    }

    @Override
    public void onStopShare() {
    }
}
