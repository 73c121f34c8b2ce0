package text;

import android.content.Context;
import android.graphics.Typeface;

/** The type face of the app's body text. */
public final class TextHelper {
    private TextHelper() {
    }

    public static Typeface getTextStyle(Context context) {
        return Typeface.DEFAULT;
    }
}
