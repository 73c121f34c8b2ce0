/*
 * Puts the single "mk" provider route, backed by MkServiceImpl, into the supplied map under
 * /mk/service/MkService, and returns at once when the map is null.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.module.mk.MkServiceImpl

class `ARouter$$Group$$mk` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        map.put("/mk/service/MkService", RouteMeta.build(RouteType.PROVIDER, MkServiceImpl::class.java, "/mk/service/mkservice", "mk", null, -1, -2147483648));
    }
}
