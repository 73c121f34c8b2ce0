package util;

import android.text.Html;

/** Text that the backend sends with HTML entities and tags, as plain text. */
public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static String format(String text) {
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
