/*
 * Registers MkServiceImpl under the type name com.dravator.basic.common.service.MkService, with
 * route path /mk/service/MkService in group mk, the same group name the mk root entry uses; a null
 * map is skipped.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.module.mk.MkServiceImpl

class `ARouter$$Providers$$module_mk` : IProviderGroup {

    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.run {
            put("com.dravator.basic.common.service.MkService", RouteMeta.build(RouteType.PROVIDER, MkServiceImpl::class.java, "/mk/service/MkService", "mk", null, -1, Integer.MIN_VALUE))
        }

    }
}
