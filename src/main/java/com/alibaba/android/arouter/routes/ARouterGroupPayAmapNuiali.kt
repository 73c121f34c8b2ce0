/*
 * Holds one ARouter group class for each of five provider groups, each registering a single
 * provider route. Every key must equal the path that the provider index gives for the same
 * service, since a lookup by interface goes through this route.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import net.dravator.amap.AMapLocationServiceImpl
import net.dravator.amap.SystemLocationServiceImpl
import net.dravator.nuiali.NuiAliServiceImpl
import net.dravator.pay.ali.AlipayServiceImpl
import net.dravator.pay.wx.WXPayServiceImpl

class `ARouter$$Group$$payali` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // put on a null map does nothing, so a null map registers nothing.
        map?.put("/payali/PayAliService", RouteMeta.build(RouteType.PROVIDER, AlipayServiceImpl::class.java, "/payali/payaliservice", "payali", null, -1, -2147483648))
    }
}

class `ARouter$$Group$$paywx` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        map?.put("/paywx/PayWXService", RouteMeta.build(RouteType.PROVIDER, WXPayServiceImpl::class.java, "/paywx/paywxservice", "paywx", null, -1, -2147483648))
    }
}

class `ARouter$$Group$$amap` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // The amap and system groups both register location services, each in its own group and
        // path.
        map?.put("/amap/service/AMapLocationService", RouteMeta.build(RouteType.PROVIDER, AMapLocationServiceImpl::class.java, "/amap/service/amaplocationservice", "amap", null, -1, -2147483648))
    }
}

class `ARouter$$Group$$system` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        map?.put("/system/service/SystemLocationService", RouteMeta.build(RouteType.PROVIDER, SystemLocationServiceImpl::class.java, "/system/service/systemlocationservice", "system", null, -1, -2147483648))
    }
}

class `ARouter$$Group$$nuiali` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // The key keeps the capital L of NuiALiService, matching the provider index; only the
        // third argument is lower case.
        map?.put("/nuiali/NuiALiService", RouteMeta.build(RouteType.PROVIDER, NuiAliServiceImpl::class.java, "/nuiali/nuialiservice", "nuiali", null, -1, -2147483648))
    }
}
