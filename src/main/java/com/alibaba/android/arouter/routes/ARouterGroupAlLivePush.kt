/*
 * Registers the routes of the al_live_push group: the live push activity and the push service
 * provider.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.push.service.AliLivePushServiceImp
import com.dravator.push.ui.activity.AliLivePushActivity

class `ARouter$$Group$$al_live_push` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is skipped.
        if (map == null) return
        map.put("/al_live_push/activity/AliLivePushActivity", RouteMeta.build(RouteType.ACTIVITY, AliLivePushActivity::class.java, "/al_live_push/activity/alilivepushactivity", "al_live_push", null, -1, -2147483648));
        // The key equals the path in the provider index, so a lookup by the AliLivePushService
        // interface finds this entry.
        map.put("/al_live_push/service/AliLivePushServiceImp", RouteMeta.build(RouteType.PROVIDER, AliLivePushServiceImp::class.java, "/al_live_push/service/alilivepushserviceimp", "al_live_push", null, -1, -2147483648));
    }
}
