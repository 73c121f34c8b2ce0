/*
 * Sends a state code to the web page, and for codes 1 and 0 also runs the native show or hide
 * handler.
 */
package mi;

import com.dravator.basic.core.base.BaseWebViewFragment;

/** Tells the page (its onPageState) that it was paused (0), became visible (1) or is destroyed (2). */
public class JsPageStateBridge {
    private BaseWebViewFragment fragment;
    private Runnable onShow;
    private Runnable onHide;

    public JsPageStateBridge(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void notifyPageState(int state) {
        if (fragment != null) {
            // Checking window.onPageState first means a page without that function gets no call.
            fragment.evaluateJavascript("javascript:window.onPageState && onPageState(" + state + ")");
        }
        Runnable handler = state == 1 ? onShow : state == 0 ? onHide : null;
        if (handler != null) {
            handler.run();
        }
    }

    public void setHandlers(Runnable onShow, Runnable onHide) {
        this.onShow = onShow;
        this.onHide = onHide;
        // Clearing both handlers also drops the fragment. After that no state reaches the page,
        // and setting new handlers does not bring the fragment back.
        if (onShow == null && onHide == null) {
            fragment = null;
        }
    }
}
