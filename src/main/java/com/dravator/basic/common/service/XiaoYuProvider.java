package com.dravator.basic.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Provider "/xiaoyu/XiaoYuService": the video-conference token of the group login. */
public interface XiaoYuProvider extends IProvider {
    String getToken();
}
