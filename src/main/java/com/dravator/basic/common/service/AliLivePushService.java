package com.dravator.basic.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Provider "/al_live_push/service/AliLivePushServiceImp": opens the camera live push from its settings as JSON. */
public interface AliLivePushService extends IProvider {
    void openLivePushActivity(String json);
}
