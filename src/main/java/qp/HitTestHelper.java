package qp;

import com.tencent.smtt.sdk.WebView;

/** Whether the last touch of the page hit an image. */
public final class HitTestHelper {
    private HitTestHelper() {
    }

    public static boolean isImageHit(WebView webView) {
        WebView.HitTestResult result = webView.getHitTestResult();
        return result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
    }
}
