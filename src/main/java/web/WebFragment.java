/*
 * Builds the fragment with its URL in the arguments and loads that URL when the base fragment sets
 * up its widgets.
 */
package web;

import android.os.Bundle;

import com.dravator.client.ui.fragment.AbsBaseFragment;
import com.tencent.smtt.sdk.WebView;

/** The O2O client's web page: loads the URL it was made with. */
public class WebFragment extends AbsBaseFragment {

    public static AbsBaseFragment newInstance(String url, Boolean judge) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("KEY_O2O_URL", url);
        // judge is unboxed here, so passing null throws.
        args.putBoolean("KEY_JUDGE", judge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // requireArguments throws if the fragment was made without arguments, so create it through
        // newInstance.
        loadUrl(requireArguments().getString("KEY_O2O_URL"));
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
    }

    @Override
    public void onProgressChanged(int i) {
    }
}
