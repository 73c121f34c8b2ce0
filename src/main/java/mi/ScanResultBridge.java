package mi;

import android.webkit.JavascriptInterface;

import com.dravator.basic.core.base.BaseWebViewFragment;

import org.json.JSONObject;

/** The page's "appJSBridge": starts a scan and hands its result to the page's onScanResult. */
public class ScanResultBridge {
    private final BaseWebViewFragment fragment;

    public ScanResultBridge(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void scan() {
        fragment.requireActivity().runOnUiThread(fragment::jsBridgeScan);
    }

    public void onScanResult(String result) {
        fragment.evaluateJavascript("javascript:onScanResult(" + JSONObject.quote(result) + ")");
    }
}
