/*
 * Registers five providers with ARouter, keyed by the full names of their service interfaces:
 * Alipay and WeChat pay, AMap and system location, and NuiAli.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import net.dravator.amap.AMapLocationServiceImpl
import net.dravator.amap.SystemLocationServiceImpl
import net.dravator.nuiali.NuiAliServiceImpl
import net.dravator.pay.ali.AlipayServiceImpl
import net.dravator.pay.wx.WXPayServiceImpl

class `ARouter$$Providers$$module_pay_amap_nuiali` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        // run skips every put when the map is null.
        providers?.run {
            // Each path and group must match the single route that the group class of the same
            // name registers. ARouter resolves a provider through that group, so a changed path
            // here needs the same change there.
            put("com.dravator.basic.common.service.PayAliService", RouteMeta.build(RouteType.PROVIDER, AlipayServiceImpl::class.java, "/payali/PayAliService", "payali", null, -1, Integer.MIN_VALUE))
            put("com.dravator.basic.common.service.PayWXService", RouteMeta.build(RouteType.PROVIDER, WXPayServiceImpl::class.java, "/paywx/PayWXService", "paywx", null, -1, Integer.MIN_VALUE))
            put("com.dravator.basic.common.service.AMapLocationService", RouteMeta.build(RouteType.PROVIDER, AMapLocationServiceImpl::class.java, "/amap/service/AMapLocationService", "amap", null, -1, Integer.MIN_VALUE))
            put("com.dravator.basic.common.service.SystemLocationService", RouteMeta.build(RouteType.PROVIDER, SystemLocationServiceImpl::class.java, "/system/service/SystemLocationService", "system", null, -1, Integer.MIN_VALUE))
            // The path keeps the capital L of NuiALiService, as the nuiali group's key does.
            put("com.dravator.basic.common.service.NuiAliService", RouteMeta.build(RouteType.PROVIDER, NuiAliServiceImpl::class.java, "/nuiali/NuiALiService", "nuiali", null, -1, Integer.MIN_VALUE))
        }
    }
}
