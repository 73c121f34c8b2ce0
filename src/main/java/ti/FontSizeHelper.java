package ti;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/** The page's text zoom for the setting WORD_SIZE (0 smallest .. 4 largest, 2 normal). */
public final class FontSizeHelper {
    private static final int[] ZOOM = {80, 90, 100, 115, 130};

    private FontSizeHelper() {
    }

    public static void applyFontSize(int wordSize, WebView webView, Context context) {
        webView.getSettings().setTextZoom(ZOOM[Math.max(0, Math.min(ZOOM.length - 1, wordSize))]);
    }
}
