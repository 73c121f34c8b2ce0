/*
 * Registers the one "rtc_ali" provider route, mapping /rtc_ali/service/AliRtcService to
 * AliRtcServiceImp, with the same priority -1 and extra value as every other route here.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.rtc.AliRtcServiceImp

class `ARouter$$Group$$rtc_ali` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        map.put("/rtc_ali/service/AliRtcService", RouteMeta.build(RouteType.PROVIDER, AliRtcServiceImp::class.java, "/rtc_ali/service/alirtcservice", "rtc_ali", null, -1, -2147483648));
    }
}
