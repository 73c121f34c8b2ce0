package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Provider "/rtc_ali/service/AliRtcService": hands a push message on to the app's router. */
public interface AliRtcService extends IProvider {
    void handlePushMessage(Activity activity, String message);
}
