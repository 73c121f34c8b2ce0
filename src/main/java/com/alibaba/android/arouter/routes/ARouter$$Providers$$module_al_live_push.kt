/*
 * Registers the live-push provider under the full name of the AliLivePushService interface, so a
 * lookup by that interface resolves to AliLivePushServiceImp.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.push.service.AliLivePushServiceImp

class `ARouter$$Providers$$module_al_live_push` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.run {
            // This path must equal the key the al_live_push group registers, since the provider is
            // found through that group.
            put("com.dravator.basic.common.service.AliLivePushService", RouteMeta.build(RouteType.PROVIDER, AliLivePushServiceImp::class.java, "/al_live_push/service/AliLivePushServiceImp", "al_live_push", null, -1, Integer.MIN_VALUE))
        }
    }
}
