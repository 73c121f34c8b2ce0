package util;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops a second click on any view within half a second of the last one. */
public abstract class ViewClickAction implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;
    private long lastClick = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onViewClick(view);
        }
    }

    public abstract void onViewClick(View view);
}
