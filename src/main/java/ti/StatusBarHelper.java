package ti;

import android.app.Activity;

/** Lays the status bar out again after a full-screen view left. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void refresh(Activity activity) {
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
