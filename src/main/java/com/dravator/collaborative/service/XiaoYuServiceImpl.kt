/*
 * Exposes the XiaoYu token kept by XiaoYuManager through the routed XiaoYuProvider; init does
 * nothing.
 */
package com.dravator.collaborative.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.XiaoYuProvider
import xiaoyu.XiaoYuManager

@Route(path = "/xiaoyu/XiaoYuService")
class XiaoYuServiceImpl: XiaoYuProvider {
    override fun init(context: Context?) {
        // ignore
    }

    override fun getToken(): String? {
        return XiaoYuManager.getToken()
    }
}
