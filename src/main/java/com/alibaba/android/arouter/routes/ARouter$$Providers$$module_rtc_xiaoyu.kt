/*
 * Keys XiaoYuServiceImpl under the type name com.dravator.basic.common.service.XiaoYuProvider; its
 * RouteMeta path, /xiaoyu/XiaoYuService, is the same string the xiaoyu group uses as the map key
 * for this class.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.collaborative.service.XiaoYuServiceImpl

class `ARouter$$Providers$$module_rtc_xiaoyu` : IProviderGroup {

    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.run {
            put("com.dravator.basic.common.service.XiaoYuProvider", RouteMeta.build(RouteType.PROVIDER, XiaoYuServiceImpl::class.java, "/xiaoyu/XiaoYuService", "xiaoyu", null, -1, Integer.MIN_VALUE))
        }

    }
}
