/*
 * Adds one provider entry keyed by the type name
 * com.dravator.basic.common.service.ReporterConnectService and pointing at
 * ReporterConnectServiceImp; the path /reporter_connect/service/ReporterConnectService and group
 * reporter_connect live only inside the RouteMeta, since the map is keyed by the type name.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.reporter.service.ReporterConnectServiceImp

class `ARouter$$Providers$$module_reporter_connection` : IProviderGroup {

    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.run {
            put("com.dravator.basic.common.service.ReporterConnectService", RouteMeta.build(RouteType.PROVIDER, ReporterConnectServiceImp::class.java, "/reporter_connect/service/ReporterConnectService", "reporter_connect", null, -1, Integer.MIN_VALUE))
        }

    }
}
