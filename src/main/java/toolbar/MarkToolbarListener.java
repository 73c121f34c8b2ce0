package toolbar;

import net.dravator.uisdk.share.whiteboard.message.PenType;

/** The screen-share toolbar's own events besides pen and clear. */
public interface MarkToolbarListener extends SharePopup {
    void onMarkStarted(PenType pen, int color);

    void onMarkStopped();

    void onBackToApp();

    void onStopShare();
}
