/*
 * Registers one activity route, ReporterConnectionActivity, for the "reporter" group; a null map
 * ends the call early, and a prior entry under the same key would be overwritten.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.reporter.ui.activity.ReporterConnectionActivity

class `ARouter$$Group$$reporter` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        map.put("/reporter/ReporterConnectionActivity", RouteMeta.build(RouteType.ACTIVITY, ReporterConnectionActivity::class.java, "/reporter/reporterconnectionactivity", "reporter", null, -1, -2147483648));
    }
}
