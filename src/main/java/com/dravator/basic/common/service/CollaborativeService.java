package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Provider "/collaborative/CollaborativeService": the collaborative module's entries (conference join, task push, hub tab). */
public interface CollaborativeService extends IProvider {
    void startCall(Context context, String number);

    void handlePushMessage(Context context, String data);

    void openLinkageTab(int tabIndex);
}
