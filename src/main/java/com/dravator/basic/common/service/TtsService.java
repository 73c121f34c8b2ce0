package com.dravator.basic.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The read-aloud service of the larger program (found through ARouter); state 1: it is reading. */
public interface TtsService extends IProvider {
    int getState();
}
