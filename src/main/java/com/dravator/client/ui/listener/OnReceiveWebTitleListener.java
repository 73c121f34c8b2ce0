package com.dravator.client.ui.listener;

/** Told the title of the page that a client fragment loaded. */
public interface OnReceiveWebTitleListener {
    void onReceiveTitle(String title);
}
