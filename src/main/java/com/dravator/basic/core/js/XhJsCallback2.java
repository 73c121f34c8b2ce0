package com.dravator.basic.core.js;

import android.content.Context;

import com.dravator.basic.core.base.BaseWebViewFragment;

/** Carries out the JS bridge's calls on its web fragment. */
public class XhJsCallback2 {
    private BaseWebViewFragment fragment;

    public XhJsCallback2(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseWebViewFragment getFragment(XhJsCallback2 callback) {
        return callback.fragment;
    }

    public static Context getContext(XhJsCallback2 callback) {
        return callback.fragment.getContext();
    }

    public void release() {
        fragment = null;
    }
}
