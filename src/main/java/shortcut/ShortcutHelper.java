/*
 * Builds a view intent aimed at the calling activity's own class, copies over the extras it can,
 * and pushes it as a dynamic shortcut whose id is contentId. The class cannot be instantiated; its
 * one method is static.
 */
package shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/** A launcher shortcut that opens the page again: the activity with its text and flag extras (a shortcut holds no others). */
public final class ShortcutHelper {
    private ShortcutHelper() {
    }

    public static void addShortcut(Activity activity, String contentId) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(activity, activity.getClass());
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Only String and Boolean values are copied; numbers, parcelables and other types
                // are dropped from the shortcut's intent.
                Object value = extras.get(key);
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                }
            }
        }
        // An activity with a null or empty title falls back to contentId as the short label.
        CharSequence label = activity.getTitle() == null || activity.getTitle().length() == 0 ? contentId : activity.getTitle();
        ShortcutManagerCompat.pushDynamicShortcut(activity, new ShortcutInfoCompat.Builder(activity, contentId)
                .setShortLabel(label).setIntent(intent).build());
    }
}
