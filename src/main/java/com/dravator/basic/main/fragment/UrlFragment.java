/*
 * Builds a web page on the base web view fragment. When its widget is set up, it reads the address
 * from a parcelled "web_bean" argument, falls back to the "web_url" string, and loads the address
 * if it found one.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.model.others.WebBean;

/** A web page (route "/main/UrlFragment"): loads the "web_bean" page's address, else the "web_url" one. */
@Route(path = "/main/UrlFragment")
public class UrlFragment extends BaseWebViewFragment {
    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Missing arguments become an empty bundle, so both lookups below yield null and no page
        // loads, rather than the calls throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        WebBean bean = args.getParcelable("web_bean");
        pageUrl = bean != null ? bean.getUrl() : args.getString("web_url");
        if (pageUrl != null) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onWebViewPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
    }

    @Override
    public void onProgressChanged(int i) {
    }
}
