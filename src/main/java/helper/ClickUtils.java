package helper;

import android.os.SystemClock;
import android.view.View;

/** Clicks that ignore a second tap within half a second. */
public final class ClickUtils {
    private ClickUtils() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        final long[] last = {0};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] < 500) return;
            last[0] = now;
            listener.onClick(v);
        });
    }

    /** True for a tap within half a second of the last accepted one. */
    public static boolean isFastClick() {
        return bi.ClickGuard.isFastClick();
    }

    private static final java.util.Map<Integer, Long> lastClicks = new java.util.HashMap<>();

    /** As isFastClick, kept apart for each view id. */
    public static boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.put(id, now);
        return last != null && now - last < 500;
    }
}
