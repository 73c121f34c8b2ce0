/*
 * Binds the type name com.dravator.basic.common.service.AliRtcService to AliRtcServiceImp as a
 * PROVIDER route in group rtc_ali, so the providers map resolves that name to this class; nothing
 * happens when the map is null.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.rtc.AliRtcServiceImp

class `ARouter$$Providers$$module_rtc_ali` : IProviderGroup {

    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.run {
            put("com.dravator.basic.common.service.AliRtcService", RouteMeta.build(RouteType.PROVIDER, AliRtcServiceImp::class.java, "/rtc_ali/service/AliRtcService", "rtc_ali", null, -1, Integer.MIN_VALUE))
        }

    }
}
