/*
 * Connects the twelve keys of a DTMF pad to a listener and to the pad's text line, and hides the
 * pad. The text keeps every key typed until dismiss clears it; hide only makes the pad GONE.
 */
package callui;

import android.view.View;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

/** The DTMF key pad (layout dtmf): each key is sent and added to the pad's text. */
public class DtmfController {
    public interface KeyListener {
        void onKey(String key);
    }

    /**
     * Works in pairs with VALUES by index; for example, index 10 (dtmf_s) sends "*" and index 11
     * (dtmf_p) sends "#". Both arrays must keep the same length and order.
     */
    private static final int[] KEYS = {R.id.dtmf_0, R.id.dtmf_1, R.id.dtmf_2, R.id.dtmf_3, R.id.dtmf_4,
            R.id.dtmf_5, R.id.dtmf_6, R.id.dtmf_7, R.id.dtmf_8, R.id.dtmf_9, R.id.dtmf_s, R.id.dtmf_p};
    private static final String[] VALUES = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#"};
    private final View view;
    private final TextView text;

    public DtmfController(View view, KeyListener listener) {
        this.view = view;
        text = view.findViewById(R.id.dtmf_text);
        for (int i = 0; i < KEYS.length; i++) {
            // A per-key local lets each click lambda capture its own key.
            String key = VALUES[i];
            view.findViewById(KEYS[i]).setOnClickListener(v -> {
                // The key is shown before the listener gets it.
                text.append(key);
                listener.onKey(key);
            });
        }
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not visible.
     */
    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Closes the pad and forgets what was typed. */
    public void dismiss() {
        text.setText("");
        hide();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
