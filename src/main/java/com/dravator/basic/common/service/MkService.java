package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Provider "/mk/service/MkService": the Mongolian media module, opened from the host's services. */
public interface MkService extends IProvider {
    void open(Context context);
}
