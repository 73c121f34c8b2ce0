/*
 * Shows a live page in a web view: it loads the URL passed under the "web_url" argument once
 * during setup and shows a progress bar while the page loads. A back press finishes the activity
 * at once, without stepping through web history.
 */
package com.dravator.basic.news.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.news.R;

@Route(path = "/news/WebLiveDetailFragment")
public class WebLiveDetailFragment extends BaseWebViewFragment {

    public ProgressBar progressBar;

    public String url;

    @Override
    public int getContentView() {
        return R.layout.fragment_web_live_detail;
    }

    private void bindViews(View view) {
        progressBar = view.findViewById(R.id.progress_bar);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        bindViews(contentView);

        // Lets ARouter fill any autowired fields of this fragment before the arguments are read.
        ARouter.getInstance().inject(this);

        webView = contentView.findViewById(R.id.webView);

        initData();
    }

    public void initData() {
        url = getArguments().getString("web_url");
        loadPage();
    }

    private void loadPage() {
        webView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the press counts as handled here, after the activity has been told to
        // finish.
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar hides at progress 100 or above and shows below it; the page-finished callback
        // also hides it.
        progressBar.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }
}
