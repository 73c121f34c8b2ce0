package toolbar;

import net.dravator.uisdk.share.whiteboard.message.PenType;

/** Pen and clear events of an annotation toolbar. */
public interface SharePopup {
    void onPenChanged(PenType pen, int color);

    void onClearMark();
}
