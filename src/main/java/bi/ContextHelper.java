/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
 */
package bi;

import android.content.Context;

/** Sizes of the system bars. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when there is no such resource, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
