/*
 * Adds the "reporter_connect" group's only route, a provider backed by ReporterConnectServiceImp;
 * the key prefix and the group argument both use that exact underscored spelling.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.reporter.service.ReporterConnectServiceImp

class `ARouter$$Group$$reporter_connect` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        map.put("/reporter_connect/service/ReporterConnectService", RouteMeta.build(RouteType.PROVIDER, ReporterConnectServiceImp::class.java, "/reporter_connect/service/reporterconnectservice", "reporter_connect", null, -1, -2147483648));
    }
}
