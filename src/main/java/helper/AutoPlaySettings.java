package helper;

import android.content.Context;

import bi.SpHelper;

/** The user's setting that stops carousels and videos from playing by themselves (default preferences, off). */
public final class AutoPlaySettings {
    private AutoPlaySettings() {
    }

    public static boolean isAutoPlayDisabled(Context context) {
        return SpHelper.getBoolean(context, "AUTO_PLAY_DISABLED");
    }
}
