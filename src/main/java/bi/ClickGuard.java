package bi;

import android.os.SystemClock;

/** Drops a tap that follows the last accepted one within 500 ms. */
public final class ClickGuard {
    private static long lastClick;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
