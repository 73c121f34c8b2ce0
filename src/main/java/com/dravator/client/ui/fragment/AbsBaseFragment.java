package com.dravator.client.ui.fragment;

import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.client.ui.listener.OnReceiveWebTitleListener;

/** A client page: a web page that tells its listener the titles it receives. */
public abstract class AbsBaseFragment extends BaseWebViewFragment {
    private OnReceiveWebTitleListener titleListener;

    public void setOnReceiveWebTitleListener(OnReceiveWebTitleListener listener) {
        titleListener = listener;
    }

    @Override
    public void onTitleReceived(String title) {
        if (titleListener != null) {
            titleListener.onReceiveTitle(title);
        }
    }
}
